/*
 * Standalone main that fills the bundled 项目检查表.xls template with 100 beans still at their default
 * values and writes the result to the directory named by the TEMP environment variable.
 */
package com.ixvedex.dongmu.plm.handlers.tmom007;

import com.ixvedex.dongmu.plm.util.ExcelUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileSystemView;

public class test {

	public static void main(String[] args) {
		FileSystemView.getFileSystemView();
		
		List<TMomExportProjBean> list = new ArrayList<TMomExportProjBean>();
		// The beans are left unset, so the output shows only the template layout repeated for 100
		// rows.
		for (int i = 0; i < 100; i++) {
			TMomExportProjBean bean = new TMomExportProjBean();
			list.add(bean);
		}
		
		InputStream is = test.class.getResourceAsStream("项目检查表.xls");
		String outExcelPath = System.getenv("TEMP") +"\\项目检查表.xls";
		ExcelUtil util = new ExcelUtil();
		try {
			util.writeExcel3(is, outExcelPath, list, 3);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
