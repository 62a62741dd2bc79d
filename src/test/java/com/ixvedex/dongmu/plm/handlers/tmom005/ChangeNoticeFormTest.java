/*
 * Opens the change-notice form rendering through the host and edits it as a user would. A
 * right-click popup on the user table adds or deletes rows, a chooser window picks entries, and
 * the date button is set. Saving writes the table to the parallel arrays tm2_tz1 (display text)
 * and tm2_tz2 (ids), and writes the date to tm2_ssrq. Other tests load an edited site copy that
 * backs the table with a value list or drops the date, so that the save fails.
 */
package com.ixvedex.dongmu.plm.handlers.tmom005;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvedex.dongmu.plm.HostTest;
import com.ixvedex.dongmu.plm.util.CheckBoxTreeNode;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.stylesheet.AbstractRendering;
import com.teamcenter.rac.util.DateButton;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import examplehost.ExampleHost;

class ChangeNoticeFormTest extends HostTest {

	/** Right-clicks the table and presses the menu entry, as the user does. */
	private void menu(JTable table, String entry) throws Exception {
		// A button-3 release flagged as popup trigger, dispatched on the event thread and waited
		// for, so the popup exists before the windows are searched.
		SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK | MouseEvent.BUTTON3_MASK, 10, 10, 1, true,
				MouseEvent.BUTTON3)));
		JMenuItem item = null;
		for (Window w : Window.getWindows()) {
			// The popup may sit in any showing window, so every one is searched; the last matching
			// entry wins.
			JPopupMenu popup = w.isShowing() ? find(w, JPopupMenu.class, null) : null;
			for (MenuElement e : popup == null ? new MenuElement[0] : popup.getSubElements()) {
				if (entry.equals(((JMenuItem) e).getText())) {
					item = (JMenuItem) e;
				}
			}
		}
		JMenuItem pressed = item;
		// Posted without waiting, because an entry that opens a modal chooser would block a
		// waiting caller until it closed. The sleep gives the chooser time to show.
		SwingUtilities.invokeLater(() -> pressed.dispatchEvent(new MouseEvent(pressed, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), 0, 1, 1, 1, false)));
		Thread.sleep(300);
	}

	@Test
	void addingAUserChangingTheDateAndDeletingARowAreSavedToTheForm() throws Exception {
		TCComponent form = session.getComponent("fm_gg1");
		AbstractRendering rendering = ExampleHost.openForm(session, form);
		JTable table = find(rendering, JTable.class, null);
		// Rows show the display name with the user id in brackets.
		assertEquals("Wang Wei (wang)", table.getValueAt(0, 0));
		assertEquals("2026-06-01 08:00:00", find(rendering, DateButton.class, null).getText());

		menu(table, "添加");
		JTree tree = null;
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && find(w, JTree.class, null) != null) {
				tree = find(w, JTree.class, null);
			}
		}
		CheckBoxTreeNode root = (CheckBoxTreeNode) tree.getModel().getRoot();
		// Child 1 of the root is a group; its first child is the user added below.
		CheckBoxTreeNode manager = (CheckBoxTreeNode) root.getChildAt(1);
		tree.setSelectionPath(new TreePath(new Object[] { root, manager, manager.getChildAt(0) }));
		Window chooser = SwingUtilities.getWindowAncestor(tree);
		// The first click adds the selected user; the second closes the chooser.
		click(chooser, "确定");
		click(chooser, "取消");
		find(rendering, DateButton.class, null).setDate(new SimpleDateFormat("yyyy-MM-dd").parse("2026-07-15"));
		click(SwingUtilities.getWindowAncestor(rendering), "保存");

		// A new row is appended at the end, and both arrays keep the same row order.
		assertArrayEquals(new String[] { "Wang Wei (wang)", "Li Na (li)" }, form.getTCProperty("tm2_tz1").getStringArrayValue());
		assertArrayEquals(new String[] { "wang", "li" }, form.getTCProperty("tm2_tz2").getStringArrayValue());
		assertEquals("2026-07-15", new SimpleDateFormat("yyyy-MM-dd").format(form.getDateProperty("tm2_ssrq")));

		// Delete works on the selected row, so row 0 is selected first.
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		menu(table, "删除");
		click(SwingUtilities.getWindowAncestor(rendering), "保存");
		// The deleted first row is gone, and the added one remains.
		assertArrayEquals(new String[] { "Li Na (li)" }, form.getTCProperty("tm2_tz1").getStringArrayValue());
	}

	@Test
	void aListBackedTableSavesStoredValuesAndKeepsItsListEditor() throws Exception {
		openSite("demo", site -> {
			// Backs the form's first property with a value list and stores FE in it.
			site.getJSONObject("types").getJSONObject("TM2_GGTZDRevisionMaster").getJSONArray("props").getJSONObject(0)
					.put("lov", "TM2_material_lov");
			component(site, "fm_gg1").getJSONObject("props").put("tm2_tz1", new String[] { "FE" });
		});
		TCComponent form = session.getComponent("fm_gg1");
		AbstractRendering rendering = ExampleHost.openForm(session, form);
		JTable table = find(rendering, JTable.class, null);
		// The table shows the list's display text for the stored FE.
		assertEquals("铁基", table.getValueAt(0, 0));
		// Editing a cell before adding checks that adding a row leaves the column's list editor in
		// place.
		SwingUtilities.invokeAndWait(() -> table.editCellAt(0, 0));
		menu(table, "添加");
		Window chooser = null;
		for (Window w : Window.getWindows()) {
			// The value chooser is found by its dialog title.
			if (w.isShowing() && w instanceof java.awt.Dialog && "请输入工艺信息".equals(((java.awt.Dialog) w).getTitle())) {
				chooser = w;
			}
		}
		JComboBox<?> values = find(chooser, JComboBox.class, null);
		SwingUtilities.invokeAndWait(() -> values.setSelectedIndex(1));
		click(chooser, "确定");
		click(chooser, "取消");
		// The column keeps its list-backed DefaultCellEditor after the add.
		assertTrue(table.getColumnModel().getColumn(0).getCellEditor() instanceof DefaultCellEditor);
		SwingUtilities.invokeAndWait(() -> {
			if (table.isEditing()) {
				// Stops the open edit so that the cell's value is committed before saving.
				table.getCellEditor().stopCellEditing();
			}
		});
		click(SwingUtilities.getWindowAncestor(rendering), "保存");
		// Stored values are saved, not the display text: FE, then CU for index 1.
		assertArrayEquals(new String[] { "FE", "CU" }, form.getTCProperty("tm2_tz1").getStringArrayValue());
	}

	@Test
	void aFailedSaveIsShown() throws Exception {
		openSite("demo", site -> {
			// a notice form without its date
			site.getJSONObject("types").getJSONObject("TM2_GGTZDRevisionMaster").getJSONArray("props").remove(1);
			component(site, "fm_gg1").remove("dates");
		});
		AbstractRendering rendering = ExampleHost.openForm(session, session.getComponent("fm_gg1"));
		click(SwingUtilities.getWindowAncestor(rendering), "保存");
		// The failure is shown as an error box rather than thrown.
		assertTrue(printed().contains("[错误] 保存失败"));
	}
}
