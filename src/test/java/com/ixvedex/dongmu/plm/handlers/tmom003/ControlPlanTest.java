/*
 * Checks the control-plan commands against the demo site and database. Import reads a workbook
 * under a revision into its master form. Export fills a template from that form and from database
 * rows, saves the file into the chosen folder and attaches it to the revision. Errors show as
 * printed message-box lines. The last test runs a conversion entry point on fixed drive paths.
 */
package com.ixvedex.dongmu.plm.handlers.tmom003;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvedex.dongmu.plm.HostTest;
import com.ixvedex.dongmu.plm.sql.util.SqlUtilT;
import com.ixvedex.dongmu.plm.util.ExcelUtil07;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentDataset;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ControlPlanTest extends HostTest {

	@Test
	void importWritesTheWorkbookIntoTheMasterForm() throws Exception {
		run("ControlPlanInputCommand", null, "r_c100");
		TCComponent form = session.getComponent("fm_c100");
		assertEquals("CP-2026-01", form.getStringProperty("tm2_kzjhbh"));
		assertEquals("2027", form.getStringProperty("tm2_cxnd"));
		assertEquals("", form.getStringProperty("tm2_cpjd"));
		// Array properties hold one entry per process row in workbook order: two rows here.
		assertArrayEquals(new String[] { "10", "20" }, form.getTCProperty("tm2_ljgybh").getStringArrayValue());
		assertArrayEquals(new String[] { "+0.1", "+0.1" }, form.getTCProperty("tm2_spc").getStringArrayValue());
		assertArrayEquals(new String[] { "-0.1", "-0.1" }, form.getTCProperty("tm2_xpc").getStringArrayValue());
		assertTrue(printed().contains("[提示] 写入控制计划信息到版本表单完成！"));
	}

	@Test
	void importWithoutWorkbookGivesTheErrorBox() throws Exception {
		run("ControlPlanInputCommand", null, "r_c200");
		assertTrue(printed().contains("[错误] 所选择的对象下没有控制计划的信息"));
		// A failed import writes nothing, so the array stays empty.
		assertEquals(0, session.getComponent("fm_c200").getTCProperty("tm2_ljgybh").getStringArrayValue().length);
	}

	/**
	 * Columns are the command, the first data row, the rows per process step and the row and
	 * column of the plan-number cell. For the first case, steps start at rows 13, 15 and 17, so
	 * the sheet has 13 + 3 × 2 = 19 rows.
	 */
	@ParameterizedTest
	@CsvSource({ "AiXinControlOutputCommand, 13, 2, 3, 3", "BoGeLaEnControlOutputCommand, 8, 1, 1, 2",
			"BoGeLaZhControlOutputCommand, 9, 1, 1, 2", "MaiGeLaControlOutputCommand, 7, 1, 1, 3" })
	void exportWritesTheFormHeaderAndTheDatabaseRowsIntoTheCustomerTemplate(String command, int firstRow, int step,
			int planNoRow, int planNoColumn) throws Exception {
		run(command, null, "r_c100");
		TMomControlPlanOutputAbstractDialog dialog = await(TMomControlPlanOutputAbstractDialog.class);
		File dir = newFolder("plan");
		// Fields are taken in add order: the file name first, then the folder.
		List<JTextField> fields = all(dialog, JTextField.class);
		fields.get(0).setText("plan");
		fields.get(1).setText(dir.getPath());
		click(dialog, "确定");

		// Joined with a backslash, the same way the job builds its output path.
		List<List<String>> rows = ExcelUtil07.readExcel(dir.getPath() + "\\plan.xlsx");
		assertEquals("CP-C100", rows.get(planNoRow).get(planNoColumn));
		assertEquals("10成形", rows.get(firstRow).get(0) + rows.get(firstRow).get(1));
		assertEquals("Q2", rows.get(firstRow + step).get(3));
		assertEquals("20烧结", rows.get(firstRow + 2 * step).get(0) + rows.get(firstRow + 2 * step).get(1));
		assertEquals(firstRow + 3 * step, rows.size());
		// After export the revision holds two attachments, and the exported dataset is expected
		// second, with its file present.
		TCComponent[] attached = session.getComponent("r_c100").getRelatedComponents("TC_Attaches");
		assertEquals(2, attached.length);
		assertTrue(((TCComponentDataset) attached[1]).getTcFiles()[0].getFmsFile().exists());
		assertTrue(printed().contains("[成功] 导出报表成功"));
	}

	@Test
	void aPlanWhoseRowsCannotBeSortedIsNotExported() throws Exception {
		try (Connection c = DriverManager.getConnection(SqlUtilT.setting("tc.url"), SqlUtilT.setting("tc.user"),
				SqlUtilT.setting("tc.password")); Statement st = c.createStatement()) {
			// A process number of '30A' is what stops this plan's rows from being sorted.
			st.execute("INSERT INTO TM2_CONTROLPLAN (PROCESSPUID,TYPE,TM2_GYBH,TM2_HH) VALUES ('mep_c100','TM2_PART','30A','1')");
			try {
				run("AiXinControlOutputCommand", null, "r_c100");
			} finally {
				// Removed in finally so the row is gone even when the run throws.
				st.execute("DELETE FROM TM2_CONTROLPLAN WHERE TM2_GYBH = '30A'");
			}
		}
		assertTrue(printed().contains("[失败] 导出控制报表失败"));
		// A plan that fails to export must not leave the output dialog open.
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			assertFalse(w instanceof TMomControlPlanOutputAbstractDialog && w.isShowing());
		}
	}

	@Test
	void exportOfAnythingButARevisionGivesTheErrorBox() throws Exception {
		// An item is passed where a revision is required.
		run("AiXinControlOutputCommand", null, "i_c100");
		assertTrue(printed().contains("[错误] 请选择版本对象"));
	}

	@Test
	void conversionMainWritesTheWorkbookThroughTheTemplates() throws Exception {
		String in = "F:\\Example（项目管理）\\示例项目\\新建文件夹 (2)\\生产控制计划模板4.xlsx";
		String out = "F:\\Example（项目管理）\\示例项目\\示例系统\\控制计划\\";
		// Overwrites the fixed input path with the demo workbook before the run.
		Files.copy(Paths.get(System.getProperty("site")).resolveSibling("files/control-plan.xlsx"), Paths.get(in),
				StandardCopyOption.REPLACE_EXISTING);
		test.main(new String[0]);
		List<List<String>> aixin = ExcelUtil07.readExcel(out + "123.xlsx");
		// Each output workbook keeps the same values at the cells of its own template.
		assertEquals("CP-2026-01", aixin.get(3).get(3));
		assertEquals("TT", aixin.get(1).get(3));
		assertEquals("20", aixin.get(15).get(0));
		assertEquals("20", ExcelUtil07.readExcel(out + "456.xlsx").get(8).get(0));
		assertEquals("20", ExcelUtil07.readExcel(out + "789.xlsx").get(9).get(0));
		assertEquals("CP-2026-01", ExcelUtil07.readExcel(out + "101112.xlsx").get(1).get(2));
	}
}
