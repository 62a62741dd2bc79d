/*
 * Checks the project check-list export from end to end. Each test runs ExportTaskReportCommand on
 * a selection and confirms the stage dialog. It then reads back the sheet attached to dataset
 * ds_check with ExcelUtil07 and compares cells. The export helper wraps that sequence for the
 * first stage of i_prj, so a test can first change the site through openSite and then only check
 * rows.
 */
package com.ixvedex.dongmu.plm.handlers.tmom006;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvedex.dongmu.plm.HostTest;
import com.ixvedex.dongmu.plm.util.ExcelUtil07;
import com.teamcenter.rac.kernel.TCComponentDataset;
import com.teamcenter.rac.kernel.TCComponentTcFile;

import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import net.sf.json.JSONObject;

class ExportTaskReportTest extends HostTest {

	/**
	 * Joins the cells of row r from column from up to, but not including, column to with '|';
	 * row(rows, 3, 0, 6) gives columns 0 to 5 of row 3.
	 */
	private static String row(List<List<String>> rows, int r, int from, int to) {
		return String.join("|", rows.get(r).subList(from, to));
	}

	@Test
	void theStageCheckListGoesIntoTheItemsDatasetMustRowsFirst() throws Exception {
		run("ExportTaskReportCommand", null, "i_prj");
		TMomExportTaskReportDialog dialog = await(TMomExportTaskReportDialog.class);
		JComboBox<?> stages = find(dialog, JComboBox.class, null);
		assertEquals("设计", stages.getItemAt(0).toString());
		assertEquals("验证", stages.getItemAt(1).toString());
		click(dialog, "确定");
		awaitPrinted("[提示] 生成项目点检表完成");

		TCComponentTcFile[] files = ((TCComponentDataset) session.getComponent("ds_check")).getTcFiles();
		assertEquals(1, files.length);
		List<List<String>> rows = ExcelUtil07.readExcel(files[0].getFmsFile());
		assertEquals("设计", rows.get(1).get(1));
		assertEquals("设计评审|2026-03-01 12:00|2026-02-28 17:30|complete|√|√", row(rows, 3, 0, 6));
		assertEquals("D-001-齿轮图纸|Demo User|完成|2026-02-27|", row(rows, 3, 6, 11));
		// Row 4 fills only columns 6 to 10, another item under the task named in row 3; its empty
		// fourth field means no date.
		assertEquals("DOC-000-设计说明|Demo User|未完成||√", row(rows, 4, 6, 11));
		assertEquals("文件评审|2026-04-01 18:00||in_progress|√|√", row(rows, 5, 0, 6));
		assertEquals("DOC-001-评审记录|Wang Wei|完成|2026-03-20|", row(rows, 5, 6, 11));
		assertEquals("评审记录", rows.get(6).get(0));
		assertEquals("", String.join("", rows.get(7)));
		assertEquals("试制|2026-05-01 18:00||not_started||√", row(rows, 8, 0, 6));
		assertEquals("试验报告", rows.get(9).get(0));
		assertEquals("REP-001-试验报告", rows.get(9).get(6));
		// Ten rows, indices 0 to 9, so nothing follows the 试验报告 row.
		assertEquals(10, rows.size());
	}

	/** Exports the first stage of i_prj and reads the check list written into its dataset. */
	private List<List<String>> export() throws Exception {
		run("ExportTaskReportCommand", null, "i_prj");
		click(await(TMomExportTaskReportDialog.class), "确定");
		awaitPrinted("[提示] 生成项目点检表完成");
		return ExcelUtil07.readExcel(((TCComponentDataset) session.getComponent("ds_check")).getTcFiles()[0].getFmsFile());
	}

	@Test
	void aSmartFolderOfTheProjectIsListedAndTwoTasksOfOneScheduleWriteEachRowOnce() throws Exception {
		openSite("demo", site -> {
			// Gives wt_design two tasks of one schedule, adds smart folder psf1 holding i_d1 to
			// pf1's project_data, and lets ProjectSmartFolder into the CheckList_P1_Types
			// preference.
			component(site, "wt_design").getJSONObject("refs").put("project_task_attachments", new String[] { "st_design", "st_doc" });
			component(site, "pf1").getJSONObject("refs").getJSONArray("project_data").add("psf1");
			site.getJSONArray("components").add(JSONObject.fromObject("{uid: 'psf1', type: 'ProjectSmartFolder', "
					+ "props: {object_name: '试制资料'}, refs: {project_data: ['i_d1']}}"));
			site.getJSONObject("preferences").getJSONArray("CheckList_P1_Types").add("ProjectSmartFolder");
		});
		List<List<String>> rows = export();
		// Rows 3 and 8 keep the places they have in the first test, so the second task added no
		// duplicate rows.
		assertEquals("设计评审", rows.get(3).get(0));
		assertEquals("试制", rows.get(8).get(0));
		// In one row: the folder name, then one or more empty cells, then D-001-齿轮图纸.
		assertTrue(rows.stream().anyMatch(r -> String.join("|", r).matches("试制资料\\|+D-001-齿轮图纸\\|.*")));
		// One row more than the ten of the first test, for the smart folder.
		assertEquals(11, rows.size());
	}

	@Test
	void anExportThatWritesNothingReportsOnlyItsError() throws Exception {
		run("ExportTaskReportCommand", null, "i_c100");
		click(await(TMomExportTaskReportDialog.class), "确定");
		assertTrue(printed().contains("[错误] 选择的对象不在工作列表中"));
		// Clearing project_ids on sch1 leaves the schedule of i_prj without a project.
		openSite("demo", site -> component(site, "sch1").getJSONObject("props").put("project_ids", ""));
		run("ExportTaskReportCommand", null, "i_prj");
		click(await(TMomExportTaskReportDialog.class), "确定");
		assertTrue(printed().contains("[错误] 当前时间表没有关联项目，请指派项目后再执行此操作"));
		// The completion message contains 完成, so neither run reached it.
		assertFalse(printed().contains("完成"));
	}

	@Test
	void aSelectionWithoutCheckListDatasetEndsInTheMessage() throws Exception {
		run("ExportTaskReportCommand", null, "i_p100");
		click(await(TMomExportTaskReportDialog.class), "确定");
		awaitPrinted("[错误] 没有找到点检表");
		assertTrue(printed().contains("[错误] 没有找到点检表"));
	}
}
