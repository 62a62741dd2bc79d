/*
 * Tests the project check-list export of ExportProjCommand. The dialog's two date buttons bound
 * the schedule start dates and its text field names the output folder, and the .xls written there
 * is read back with Apache POI. A user not allowed to run the command gets only an error, and the
 * main method of test writes a blank sheet into the TEMP folder.
 */
package com.ixvedex.dongmu.plm.handlers.tmom007;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvedex.dongmu.plm.HostTest;
import com.teamcenter.rac.util.DateButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JTextField;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

class ExportProjTest extends HostTest {

	/**
	 * Formats each cell up to getLastCellNum with DataFormatter and ends each with '|', so nine
	 * cells give nine bars; a missing row gives an empty string.
	 */
	private static String row(Sheet sheet, int r) {
		StringBuilder cells = new StringBuilder();
		Row row = sheet.getRow(r);
		for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
			cells.append(new DataFormatter().formatCellValue(row.getCell(c))).append('|');
		}
		return cells.toString();
	}

	@Test
	void theSchedulesStartedInTheRangeBecomeRowsOfTheCheckList() throws Exception {
		run("ExportProjCommand", null);
		TMomExportProjDialog dialog = await(TMomExportProjDialog.class);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		List<DateButton> dates = all(dialog, DateButton.class); // 项目开始时间大于, then 小于
		dates.get(0).setDate(day.parse("2026-01-01"));
		dates.get(1).setDate(day.parse("2026-04-30"));
		File dir = newFolder("proj");
		find(dialog, JTextField.class, null).setText(dir.getPath());
		click(dialog, "确定");

		assertTrue(printed().contains("[提示] 导出项目检查表成功"));
		// The session's bypass flag is off again once the export is done.
		assertFalse(session.isBypass());
		try (Workbook workbook = WorkbookFactory.create(new File(dir.getPath() + "\\项目检查表.xls"))) {
			Sheet sheet = workbook.getSheetAt(0);
			assertEquals("客户名称", sheet.getRow(1).getCell(0).getStringCellValue());
			assertEquals("上汽|C-01|齿轮项目|PRJ-001|Demo User|2026-02-01 08:00|2026-06-30 18:00||设计(进行中)|", row(sheet, 2));
			assertEquals("大众|C-02|链轮项目|PRJ-002|Wang Wei|2026-03-15 08:00||2026-05-31 18:00|完成|", row(sheet, 3));
			// Row 4 is absent, so only the two schedules above started in the range.
			assertEquals("", row(sheet, 4));
		}
	}

	@Test
	void aUserNotListedGetsTheErrorBoxAndNoDialog() throws Exception {
		session.login("wang");
		run("ExportProjCommand", null);
		assertTrue(printed().contains("[错误] 你没有权限执行此操作！请联系管理员"));
		// Gives a dialog time to appear before the open windows are checked for one.
		Thread.sleep(300);
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			assertFalse(w instanceof TMomExportProjDialog && w.isShowing());
		}
	}

	@Test
	void blankCheckListMainWritesItsRowsUnderTheHeader() throws Exception {
		test.main(new String[0]);
		// This sheet is read from the folder named by the TEMP environment variable, and its
		// header sits one row lower than in the dialog export.
		try (Workbook workbook = WorkbookFactory.create(new File(System.getenv("TEMP") + "\\项目检查表.xls"))) {
			Sheet sheet = workbook.getSheetAt(0);
			assertEquals("客户名称", sheet.getRow(2).getCell(0).getStringCellValue());
			// Last row index 102; row 3 holds nine empty cells.
			assertEquals(102, sheet.getLastRowNum());
			assertEquals("|||||||||", row(sheet, 3));
		}
	}
}
