package com.ixvedex.dongmu.plm.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import com.ixvedex.dongmu.plm.handlers.tmom007.TMomExportProjBean;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Writes reports into Excel templates (xls or xlsx).
 */
public class ExcelUtil {

	/**
	 * Writes the rows, cell by cell as text, into each named sheet of the template under its header
	 * row, and saves the workbook at outPath.
	 */
	public void writeExcel(String outPath, InputStream template, List<? extends List<?>> rows, String[] sheetNames)
			throws IOException {
		try (Workbook workbook = WorkbookFactory.create(template)) {
			for (String sheetName : sheetNames) {
				Sheet sheet = workbook.getSheet(sheetName);
				for (int r = 0; r < rows.size(); r++) {
					for (int c = 0; c < rows.get(r).size(); c++) {
						Object value = rows.get(r).get(c);
						setCell(sheet, r + 1, c, value == null ? "" : value.toString());
					}
				}
			}
			save(workbook, outPath);
		}
	}

	/**
	 * Writes one row per project from startRow of the template's first sheet: customer name and
	 * number, project name and id, administrator, start, planned finish, actual finish, state.
	 */
	public void writeExcel3(InputStream template, String outPath, List<TMomExportProjBean> beans, int startRow)
			throws IOException {
		try (Workbook workbook = WorkbookFactory.create(template)) {
			Sheet sheet = workbook.getSheetAt(0);
			for (int i = 0; i < beans.size(); i++) {
				TMomExportProjBean bean = beans.get(i);
				String[] values = { bean.getCustName(), bean.getCustNumber(), bean.getProjName(), bean.getProjCode(),
						bean.getPersion(), bean.getStartDate(), bean.getFinishDate(), bean.getActualFinish(),
						bean.getState() };
				for (int c = 0; c < values.length; c++) {
					setCell(sheet, startRow + i, c, values[c]);
				}
			}
			save(workbook, outPath);
		}
	}

	static void setCell(Sheet sheet, int r, int c, String value) {
		Row row = sheet.getRow(r) == null ? sheet.createRow(r) : sheet.getRow(r);
		Cell cell = row.getCell(c) == null ? row.createCell(c) : row.getCell(c);
		cell.setCellValue(value);
	}

	private static void save(Workbook workbook, String outPath) throws IOException {
		try (OutputStream out = new FileOutputStream(outPath)) {
			workbook.write(out);
		}
	}
}
