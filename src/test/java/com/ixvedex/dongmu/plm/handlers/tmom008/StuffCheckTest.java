/*
 * Tests the staff workload export of StuffCheckCommand. The first test picks staff in the checkbox
 * tree window opened by 选择员工....., sets a date range and output folder, then reads the three
 * sheets of 员工考核表.xls back with Apache POI. Names can also be typed into the first text field, and
 * a name that matches no user is refused. A user not allowed to run the command gets only the
 * error box.
 */
package com.ixvedex.dongmu.plm.handlers.tmom008;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvedex.dongmu.plm.HostTest;
import com.ixvedex.dongmu.plm.util.CheckBoxTreeNode;
import com.teamcenter.rac.util.DateButton;

import java.awt.Window;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

class StuffCheckTest extends HostTest {

	/**
	 * Lists every row from index 2 on, skipping the two rows above, one line per row with each
	 * cell followed by '|'; getRow is not checked for null, so each such row must exist.
	 */
	private static String rows(Sheet sheet) {
		StringBuilder text = new StringBuilder();
		for (int r = 2; r <= sheet.getLastRowNum(); r++) {
			Row row = sheet.getRow(r);
			for (int c = 0; c < row.getLastCellNum(); c++) {
				text.append(new DataFormatter().formatCellValue(row.getCell(c))).append('|');
			}
			text.append('\n');
		}
		return text.toString();
	}

	@Test
	void theChosenStaffsReleasedWorkInTheRangeIsWritten() throws Exception {
		run("StuffCheckCommand", null);
		TM2StuffCheckDialog dialog = await(TM2StuffCheckDialog.class);
		// Clicks on the event thread without waiting, so the test thread can go on to look for the
		// staff picker.
		SwingUtilities.invokeLater(() -> find(dialog, JButton.class, "选择员工.....").doClick());
		JTree tree = null;
		// Polls 50 ms apart for up to 100 rounds, about five seconds, for a showing window other
		// than the dialog that holds a JTree; tree stays null if none appears.
		for (int i = 0; i < 100 && tree == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w != dialog && w.isShowing() && find(w, JTree.class, null) != null) {
					tree = find(w, JTree.class, null);
				}
			}
		}
		CheckBoxTreeNode root = (CheckBoxTreeNode) tree.getModel().getRoot();
		CheckBoxTreeNode designers = (CheckBoxTreeNode) root.getChildAt(0);
		assertEquals("设计员", designers.toString());
		designers.setSelected(true); // Demo User and Wang Wei
		click(SwingUtilities.getWindowAncestor(tree), "确定");

		// Field 0 holds the chosen names and field 2 the output folder.
		List<JTextField> fields = all(dialog, JTextField.class);
		assertEquals("Demo User, Wang Wei", fields.get(0).getText());
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		all(dialog, DateButton.class).get(0).setDate(day.parse("2026-01-01"));
		all(dialog, DateButton.class).get(1).setDate(day.parse("2026-03-31"));
		File dir = newFolder("stuff");
		fields.get(2).setText(dir.getPath());
		click(dialog, "确定");
		awaitPrinted("[提示] 导出工作量检查表成功");

		try (Workbook workbook = WorkbookFactory.create(new File(dir.getPath() + "\\员工考核表.xls"))) {
			// Each sheet numbers its lines from 1; sheet 0 holds both designers' items dated
			// inside January to March.
			assertEquals("1|D-101|壳体图|00|2026-2-10 09:00|Demo User|\n2|D-103|齿轮轴图|00|2026-3-05 14:00|Wang Wei|\n",
					rows(workbook.getSheetAt(0)));
			assertEquals("1|DOC-101|工艺说明|00|2026-2-20 10:00|Wang Wei|\n", rows(workbook.getSheetAt(1)));
			assertEquals("1|TH-001|齿轮|上汽|2026-3-01 10:00|Demo User|\n", rows(workbook.getSheetAt(2)));
		}
	}

	@Test
	void namesThatMatchNoUserAreRefusedAfterAnEarlierExport() throws Exception {
		File dir = newFolder("stuff");
		// Both runs write into one folder: the first names Demo User, the second a name no user
		// has.
		for (String name : new String[] { "Demo User", "Nobody" }) {
			run("StuffCheckCommand", null);
			TM2StuffCheckDialog dialog = await(TM2StuffCheckDialog.class);
			List<JTextField> fields = all(dialog, JTextField.class);
			fields.get(0).setText(name);
			fields.get(2).setText(dir.getPath());
			click(dialog, "确定");
			awaitPrinted("Nobody".equals(name) ? "[Error] 请选择员工" : "[提示] 导出工作量检查表成功");
		}
		assertTrue(printed().contains("[Error] 请选择员工"));
		// With limit -1 the split keeps a trailing empty piece, so pieces minus one counts the
		// success messages: exactly one, from the first run.
		assertEquals(1, printed().split("导出工作量检查表成功", -1).length - 1);
	}

	@Test
	void aUserNotListedGetsTheErrorBox() throws Exception {
		session.login("li");
		run("StuffCheckCommand", null);
		assertTrue(printed().contains("[错误] 你没有权限执行此操作！请联系管理员"));
	}
}
