/*
 * Prints the UTF-16 length of a mixed string, which is 10 here.
 */
package com.ixvedex.dongmu.plm.util;

public class TEST {
	
	public static void main(String[] args)
	{
		String str="ni你好sfsf你好";
		
		System.out.println(str.length());

}
}
