package com.ixvedex.dongmu.plm.util;

import com.ixvedex.dongmu.plm.bean.TMomControlPlanBean;
import com.ixvedex.dongmu.plm.bean.TMomControlPlanSimpleBean;
import com.ixvedex.dongmu.plm.handlers.tmom006.TMomExportTaskReportBean;
import com.ixvedex.dongmu.plm.handlers.tmom006.TMomExportTaskReportFileBean;
import com.ixvedex.dongmu.plm.handlers.tmom006.TMomExportTaskReportOptionBean;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentDataset;
import com.teamcenter.rac.kernel.TCComponentDatasetType;
import com.teamcenter.rac.kernel.TCComponentItemRevision;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel 2007 (xlsx) reading and the control-plan writers.
 */
public class ExcelUtil07 {

	/** Every row read is padded to at least this many cells, the widest layout the readers use. */
	private static final int MIN_COLUMNS = 18;

	/**
	 * Header cells {row, column} of each layout, in this order: control type, plan number, key
	 * person, key phone, created, updated, SOR, part number, core team, customer engineering
	 * approval, customer part number, part name, supplier approval, customer quality approval,
	 * supplier, supplier code, change level, model year, customer approval, other approval,
	 * other approval 2.
	 */
	private static final int[][] AIXIN_HEADER = { { 1, 3 }, { 3, 3 }, { 3, 7 }, { 3, 9 }, { 3, 12 }, { 3, 15 },
			{ 5, 0 }, { 5, 3 }, { 5, 7 }, { 5, 12 }, { 7, 0 }, { 7, 3 }, { 7, 7 }, { 7, 12 }, { 9, 0 }, { 9, 3 },
			{ 9, 5 }, { 9, 7 }, { 9, 9 }, { 9, 12 }, { 9, 15 } };
	private static final int[][] BOGEHUANA_HEADER = { { 1, 0 }, { 1, 2 }, { 1, 4 }, { 1, 6 }, { 1, 8 }, { 1, 10 },
			{ 3, 0 }, { 3, 2 }, { 3, 4 }, { 3, 6 }, { 3, 8 }, { 3, 10 }, { 5, 0 }, { 5, 2 }, { 5, 4 }, { 5, 6 },
			{ 5, 8 }, { 5, 10 }, { 5, 12 }, { 5, 14 }, { 5, 16 } };
	private static final int[][] MAIGELA_HEADER = { { 1, 1 }, { 1, 3 }, { 1, 5 }, { 1, 7 }, { 1, 9 }, { 1, 11 },
			{ 2, 1 }, { 2, 3 }, { 2, 5 }, { 2, 7 }, { 2, 9 }, { 2, 11 }, { 3, 1 }, { 3, 3 }, { 3, 5 }, { 3, 7 },
			{ 4, 1 }, { 4, 3 }, { 4, 5 }, { 4, 7 }, { 4, 9 } };

	/**
	 * Row cells {row offset, column} of each layout (column -1: not written), in this order:
	 * process number, process name, machine, bubbled number, size, number, product, process,
	 * special class, tolerance, upper tolerance, lower tolerance, evaluation, sample size, sample
	 * frequency, responsible, control method, operation criteria, reaction plan, HBDYG, special.
	 */
	private static final int[][] AIXIN_ROW = { { 0, 0 }, { 0, 1 }, { 0, 2 }, { 0, 3 }, { 0, 4 }, { 0, 5 }, { 0, 6 },
			{ 0, 7 }, { 0, 8 }, { 0, 9 }, { 0, 10 }, { 1, 10 }, { 0, 11 }, { 0, 12 }, { 0, 13 }, { 0, 14 }, { 0, 15 },
			{ 0, 16 }, { 0, 17 }, { 0, -1 }, { 0, -1 } };
	private static final int[][] BOGEHUANA_ROW = { { 0, 0 }, { 0, 1 }, { 0, 2 }, { 0, 3 }, { 0, -1 }, { 0, 4 },
			{ 0, 5 }, { 0, 6 }, { 0, 7 }, { 0, 8 }, { 0, 9 }, { 0, 10 }, { 0, 11 }, { 0, 12 }, { 0, 13 }, { 0, 14 },
			{ 0, 15 }, { 0, 16 }, { 0, 17 }, { 0, -1 }, { 0, -1 } };
	private static final int[][] MAIGELA_ROW = { { 0, 0 }, { 0, 1 }, { 0, 2 }, { 0, 3 }, { 0, 4 }, { 0, 5 }, { 0, 6 },
			{ 0, 7 }, { 0, 8 }, { 0, 9 }, { 0, 10 }, { 0, 11 }, { 0, 12 }, { 0, 13 }, { 0, 14 }, { 0, 15 }, { 0, 16 },
			{ 0, 17 }, { 0, 18 }, { 0, 19 }, { 0, 20 } };

	public static List<List<String>> readExcel(String path) throws IOException {
		return readExcel(new File(path));
	}

	/**
	 * The first sheet as display texts: row i of the list is sheet row i, blank rows included,
	 * each padded with "" to at least MIN_COLUMNS cells.
	 */
	public static List<List<String>> readExcel(File file) throws IOException {
		List<List<String>> rows = new ArrayList<List<String>>();
		DataFormatter formatter = new DataFormatter();
		try (InputStream in = new FileInputStream(file); XSSFWorkbook workbook = new XSSFWorkbook(in)) {
			Sheet sheet = workbook.getSheetAt(0);
			for (int r = 0; r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				List<String> cells = new ArrayList<String>();
				int last = row == null ? 0 : Math.max(row.getLastCellNum(), 0);
				for (int c = 0; c < Math.max(last, MIN_COLUMNS); c++) {
					Cell cell = row == null ? null : row.getCell(c);
					cells.add(cell == null ? "" : formatter.formatCellValue(cell));
				}
				rows.add(cells);
			}
		}
		return rows;
	}

	/** Aixin layout: two sheet rows per record from row 13, the lower tolerance in the second. */
	public static void writeAixinControlPlanToExcel(TMomControlPlanBean bean, InputStream template, String outPath)
			throws IOException {
		writeControlPlan(bean, template, outPath, AIXIN_HEADER, AIXIN_ROW, 13, 2);
	}

	/** BorgWarner/Schaeffler layout with English headers: one row per record from row 8. */
	public static void writeBogehuanaControlPlanToExcel(TMomControlPlanBean bean, InputStream template, String outPath)
			throws IOException {
		writeControlPlan(bean, template, outPath, BOGEHUANA_HEADER, BOGEHUANA_ROW, 8, 1);
	}

	/** BorgWarner/Schaeffler layout with Chinese and English column headers: records from row 9. */
	public static void writeBogehuanaControlPlanToExcel2(TMomControlPlanBean bean, InputStream template, String outPath)
			throws IOException {
		writeControlPlan(bean, template, outPath, BOGEHUANA_HEADER, BOGEHUANA_ROW, 9, 1);
	}

	/** Magna layout: one row per record from row 7, with the HBDYG and special columns. */
	public static void writeMaigelaControlPlanToExcel(TMomControlPlanBean bean, InputStream template, String outPath)
			throws IOException {
		writeControlPlan(bean, template, outPath, MAIGELA_HEADER, MAIGELA_ROW, 7, 1);
	}

	private static void writeControlPlan(TMomControlPlanBean bean, InputStream template, String outPath,
			int[][] headerCells, int[][] rowCells, int firstRow, int rowsPerRecord) throws IOException {
		try (XSSFWorkbook workbook = new XSSFWorkbook(template)) {
			Sheet sheet = workbook.getSheetAt(0);
			String[] header = { bean.getControlType(), bean.getControlPlanNo(), bean.getKeyPersion(), bean.getKeyPhone(),
					bean.getCreateDateStr(), bean.getUpdateDateStr(), bean.getSorName(), bean.getPartNumber(),
					bean.getCoreTeam(), bean.getCustromEngineeringApprovalDateStr(), bean.getCustromPartNumber(),
					bean.getPartNameDesc(), bean.getSupplierApprovalDateStr(), bean.getCustromQuantyApprovalDateStr(),
					bean.getSupplier(), bean.getSupplierCode(), bean.getChangeLev(), bean.getMode(),
					bean.getCustromApprovalDateStr(), bean.getOtherApprovalDateStr(), bean.getOtherApprovalIfDateStr() };
			for (int i = 0; i < header.length; i++) {
				ExcelUtil.setCell(sheet, headerCells[i][0], headerCells[i][1], header[i]);
			}
			int r = firstRow;
			for (TMomControlPlanSimpleBean row : bean.getSimpleBeanList() == null
					? new ArrayList<TMomControlPlanSimpleBean>() : bean.getSimpleBeanList()) {
				String[] values = { row.getPartProcessNumber(), row.getProcessName(), row.getMachineDevice(),
						row.getBubbledPrintNo(), row.getSize(), row.getNo(), row.getProduct(), row.getProcess(),
						row.getSpecialClass(), row.getProductProcessSpecificationTolerance(),
						row.getUpProductProcessSpecificationTolerance(), row.getDownProductProcessSpecificationTolerance(),
						row.getEvaluationMeasurementTechnique(), row.getSampleSize(), row.getSampleFreq(), row.getResp(),
						row.getControlMethod(), row.getOperationCriteria(), row.getReactionPlan(), row.getHbdyg(),
						row.getSpecial() };
				for (int i = 0; i < values.length; i++) {
					if (rowCells[i][1] >= 0) {
						ExcelUtil.setCell(sheet, r + rowCells[i][0], rowCells[i][1], values[i]);
					}
				}
				r += rowsPerRecord;
			}
			ExcelUtil.save(workbook, outPath);
		}
	}

	/**
	 * Writes the check list from startRow of the template's first sheet, one row per file entry of
	 * each bean: name, planned and actual finish, state, must and key marks on the bean's first
	 * row; file name, person, file state, file finish and a mark for a file of another node on
	 * each. A blank bean gives an empty row. The stage of the option, if any, goes beside the
	 * 阶段 label in row 1.
	 */
	public void writeExcel2(InputStream template, String outPath, List<TMomExportTaskReportBean> beans, int startRow,
			TMomExportTaskReportOptionBean option) throws IOException {
		try (XSSFWorkbook workbook = new XSSFWorkbook(template)) {
			Sheet sheet = workbook.getSheetAt(0);
			if (option != null) {
				ExcelUtil.setCell(sheet, 1, 1, option.getDisNameDisplay());
			}
			int r = startRow;
			for (TMomExportTaskReportBean bean : beans) {
				String[] task = { bean.getName(), bean.getFinishDate(), bean.getActureFinishDate(), bean.getState(),
						bean.isMustNode() ? "√" : "", bean.isKeyNode() ? "√" : "" };
				for (int c = 0; c < task.length; c++) {
					ExcelUtil.setCell(sheet, r, c, task[c]);
				}
				for (TMomExportTaskReportFileBean file : bean.getFileName()) {
					String[] values = { file.getFileName(), file.getPersion(), file.getState(), file.getActureFinishDate(),
							file.isNotNode() ? "√" : "" };
					for (int c = 0; c < values.length; c++) {
						ExcelUtil.setCell(sheet, r, task.length + c, values[c]);
					}
					r++;
				}
			}
			ExcelUtil.save(workbook, outPath);
		}
	}

	/**
	 * Puts the file into an MSExcelX dataset attached (TC_Attaches) to the revision: with replace,
	 * into the attached one of the file's name if there is one, else into a new one.
	 */
	public static void setExcelToItem(TCSession session, TCComponentItemRevision rev, String path, boolean replace)
			throws IOException {
		String name = new File(path).getName().replaceFirst("\\.xlsx$", "");
		try {
			TCComponentDataset dataset = null;
			for (TCComponent comp : replace ? rev.getRelatedComponents("TC_Attaches") : new TCComponent[0]) {
				if ("MSExcelX".equals(comp.getType()) && name.equals(comp.getStringProperty("object_name"))) {
					dataset = (TCComponentDataset) comp;
					dataset.removeNamedReference("excel");
				}
			}
			if (dataset == null) {
				dataset = ((TCComponentDatasetType) session.getTypeComponent("Dataset")).create(name, "", "MSExcelX");
				rev.add("TC_Attaches", dataset);
			}
			dataset.setFiles(new String[] { path }, new String[] { "MSExcelX" }, new String[] { "Plain" },
					new String[] { "excel" });
		} catch (TCException e) {
			throw new IOException("cannot attach " + path, e);
		}
	}
}
