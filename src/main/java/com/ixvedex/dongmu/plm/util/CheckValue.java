package com.ixvedex.dongmu.plm.util;

/**
 * One entry of a MyComboBox: the value shown and whether it is ticked.
 */
public class CheckValue {
	public String value;
	public boolean checked = false;

	@Override
	public String toString() {
		return value;
	}
}
