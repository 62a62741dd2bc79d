/*
 * Tests the product statistics query and its Excel export. A web service endpoint is published at
 * WebService1.address() once for the class and stopped after all tests; one test stops it to make
 * the query fail, then publishes it again. The query helper fills model and dates, selects each
 * group in the MyComboBox and presses 查询. The export helper presses 导出报表 and returns the folder
 * chooser, whose approval or cancel decides whether a file is written. Results are checked in the
 * JTable model and in the workbook read back with ExcelUtil07.
 */
package com.ixvedex.dongmu.plm.handlers.tmom009;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvedex.dongmu.plm.HostTest;
import com.ixvedex.dongmu.plm.util.ExcelUtil07;
import com.ixvedex.dongmu.plm.util.MyComboBox;
import com.ixvedex.dongmu.plm.webservice.WebService1;
import com.teamcenter.rac.util.DateButton;

import java.awt.Window;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import examplehost.WebService1StandIn;

class StatisticsTest extends HostTest {
	/**
	 * Shared by all tests; any test that stops it must publish it again, since unpublish calls
	 * stop on it at the end.
	 */
	private static Endpoint service;

	@BeforeAll
	static void publish() {
		service = WebService1StandIn.publish(WebService1.address());
	}

	@AfterAll
	static void unpublish() {
		service.stop();
	}

	/** Opens the dialog, fills model and dates, ticks every group offered and queries. */
	private StatisticsDialog query(String model, String from, String to) throws Exception {
		run("StatisticsCommand", null);
		StatisticsDialog dialog = await(StatisticsDialog.class);
		all(dialog, JTextField.class).get(0).setText(model);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		all(dialog, DateButton.class).get(0).setDate(day.parse(from));
		all(dialog, DateButton.class).get(1).setDate(day.parse(to));
		MyComboBox groups = find(dialog, MyComboBox.class, null);
		// Runs on the event thread and waits for it; the popup is opened before each index is
		// selected and closed after the last.
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < groups.getItemCount(); i++) {
				groups.setPopupVisible(true);
				groups.setSelectedIndex(i);
			}
			groups.setPopupVisible(false);
		});
		click(dialog, "查询");
		return dialog;
	}

	/** Presses 导出报表 and waits for the folder chooser it opens. */
	private static JFileChooser export(StatisticsDialog dialog) throws Exception {
		// Clicks without waiting, so the test thread is free to poll for the chooser the button
		// opens.
		SwingUtilities.invokeLater(() -> find(dialog, javax.swing.JButton.class, "导出报表").doClick());
		JFileChooser chooser = null;
		// Up to 100 polls 50 ms apart; returns null if no showing window holds a JFileChooser by
		// then.
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && find(w, JFileChooser.class, null) != null) {
					chooser = find(w, JFileChooser.class, null);
				}
			}
		}
		return chooser;
	}

	/**
	 * Reads model values rather than rendered cells, each followed by ';': rows GX-100 and GX-101
	 * give "GX-100;GX-101;".
	 */
	private static String column(JTable table, int column) {
		StringBuilder values = new StringBuilder();
		for (int r = 0; r < table.getModel().getRowCount(); r++) {
			values.append(table.getModel().getValueAt(r, column)).append(';');
		}
		return values.toString();
	}

	@Test
	void queryShowsTheMatchingRowsAndExportWritesThem() throws Exception {
		StatisticsDialog dialog = query("GX-1", "2026-01-01", "2026-04-30");
		JTable table = find(dialog, JTable.class, null);
		assertEquals("GX-100;GX-101;", column(table, 0));
		assertEquals("2026-03-10 09:00:00;2026-04-02 10:00:00;", column(table, 9));

		File dir = newFolder("stat");
		JFileChooser files = export(dialog);
		SwingUtilities.invokeAndWait(() -> {
			files.setSelectedFile(dir);
			files.approveSelection();
		});
		awaitPrinted("[成功] 导出成功！");
		// The workbook is looked for in the chosen folder's parent, by a name starting with the
		// folder's name, a backslash and 产品统计.
		File[] written = dir.getParentFile().listFiles((d, name) -> name.startsWith(dir.getName() + "\\产品统计"));
		assertEquals(1, written.length);
		List<List<String>> rows = ExcelUtil07.readExcel(written[0]);
		assertEquals("型号", rows.get(0).get(0));
		assertEquals("GX-101", rows.get(2).get(0));
		assertEquals("赵强", rows.get(2).get(6));
		// A header row plus the two queried rows, so GX-101 sits at index 2.
		assertEquals(3, rows.size());
	}

	@Test
	void cancellingTheFolderChoiceExportsNothing() throws Exception {
		StatisticsDialog dialog = query("GX-1", "2026-01-01", "2026-04-30");
		JFileChooser files = export(dialog);
		SwingUtilities.invokeAndWait(files::cancelSelection);
		// An empty task queued after the cancel returns only after the events queued before it
		// have run.
		SwingUtilities.invokeAndWait(() -> { }); // after the button's action has run
		assertFalse(printed().contains("导出成功"));
		assertTrue(dialog.isShowing());
	}

	@Test
	void aFailedExportEndsItsProgressWindow() throws Exception {
		StatisticsDialog dialog = query("GX-1", "2026-01-01", "2026-04-30");
		// A path two levels down under a folder that does not exist, so writing there fails.
		File missing = new File(newFolder("stat"), "missing/sub");
		JFileChooser files = export(dialog);
		SwingUtilities.invokeAndWait(() -> {
			files.setSelectedFile(missing);
			files.approveSelection();
		});
		awaitPrinted("[错误！] 导出到Excel出错！请联系系统管理员！");
		// Gives the progress window time to close before any showing dialog titled 产品统计表 fails the
		// test.
		Thread.sleep(500);
		for (Window w : Window.getWindows()) {
			assertFalse(w.isShowing() && w instanceof javax.swing.JDialog && "产品统计表".equals(((javax.swing.JDialog) w).getTitle()));
		}
	}

	@Test
	void aQueryTheServiceCannotAnswerIsReported() throws Exception {
		service.stop();
		try {
			query("GX-1", "2026-01-01", "2026-04-30");
		} finally {
			// Republished in finally, so later tests and unpublish find a live endpoint even if
			// the query throws.
			service = WebService1StandIn.publish(WebService1.address());
		}
		assertTrue(printed().contains("[错误] 查询对象出错！请联系系统管理员！"));
	}

	@Test
	void aUserOutsideNbtmSeesOnlyTheOwnGroup() throws Exception {
		session.login("zhao");
		// A broad model prefix and date range, so the one group offered is what limits the table
		// to GX-101.
		StatisticsDialog dialog = query("GX", "2025-01-01", "2026-12-31");
		assertEquals(1, find(dialog, MyComboBox.class, null).getItemCount());
		assertEquals("GX-101;", column(find(dialog, JTable.class, null), 0));
	}

	@Test
	void aQueryThatMatchesNothingShowsAnEmptyTable() throws Exception {
		StatisticsDialog dialog = query("GX-1", "2027-01-01", "2027-12-31");
		// Dates in 2027 match nothing, and the table is left with zero rows.
		assertEquals(0, find(dialog, JTable.class, null).getModel().getRowCount());
	}

	@Test
	void consoleMainPrintsTheRows() throws Exception {
		com.ixvedex.dongmu.plm.webservice.test.main(new String[0]);
		assertTrue(printed().contains("\"XH\":\"HX-300\""));
	}
}
