package com.ixvedex.dongmu.plm.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import com.ixvedex.dongmu.plm.handlers.tmom007.TMomExportProjBean;
import com.ixvedex.dongmu.plm.handlers.tmom008.TM2DesignBean;
import com.ixvedex.dongmu.plm.handlers.tmom008.TM2DocumentBean;
import com.ixvedex.dongmu.plm.handlers.tmom008.TM2PriceBean;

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
				writeRow(sheet, startRow + i, bean.getCustName(), bean.getCustNumber(), bean.getProjName(),
						bean.getProjCode(), bean.getPersion(), bean.getStartDate(), bean.getFinishDate(),
						bean.getActualFinish(), bean.getState());
			}
			save(workbook, outPath);
		}
	}

	/**
	 * Writes the workload into the template's three sheets from startRow, each row numbered: the
	 * drawings (number, name, revision, finished, by), the documents (id, name, revision, finished,
	 * by) and the price forms (drawing number, product, customer, date, by).
	 */
	public void writeExcel4(InputStream template, String outPath, List<TM2DesignBean> designs,
			List<TM2DocumentBean> documents, List<TM2PriceBean> prices, int startRow) throws IOException {
		try (Workbook workbook = WorkbookFactory.create(template)) {
			for (int i = 0; i < designs.size(); i++) {
				TM2DesignBean bean = designs.get(i);
				writeRow(workbook.getSheetAt(0), startRow + i, String.valueOf(i + 1), bean.getDrawingNo(),
						bean.getDrawingName(), bean.getRev(), bean.getFinishDate(), bean.getFinishName());
			}
			for (int i = 0; i < documents.size(); i++) {
				TM2DocumentBean bean = documents.get(i);
				writeRow(workbook.getSheetAt(1), startRow + i, String.valueOf(i + 1), bean.getID(), bean.getName(),
						bean.getRev(), bean.getFinishDate(), bean.getFinishName());
			}
			for (int i = 0; i < prices.size(); i++) {
				TM2PriceBean bean = prices.get(i);
				writeRow(workbook.getSheetAt(2), startRow + i, String.valueOf(i + 1), bean.getCustomerNo(),
						bean.getProductName(), bean.getCustomerName(), bean.getPriceDate(), bean.getPriceName());
			}
			save(workbook, outPath);
		}
	}

	private static void writeRow(Sheet sheet, int r, String... values) {
		for (int c = 0; c < values.length; c++) {
			setCell(sheet, r, c, values[c]);
		}
	}

	static void setCell(Sheet sheet, int r, int c, String value) {
		Row row = sheet.getRow(r) == null ? sheet.createRow(r) : sheet.getRow(r);
		Cell cell = row.getCell(c) == null ? row.createCell(c) : row.getCell(c);
		cell.setCellValue(value);
	}

	static void save(Workbook workbook, String outPath) throws IOException {
		try (OutputStream out = new FileOutputStream(outPath)) {
			workbook.write(out);
		}
	}
}
