/*
 * Opens a window with a three-row, four-column table of long sentences. It registers a renderer
 * that wraps each cell's text and grows every row to the height of its tallest cell, measured at
 * each column's current width.
 */
package com.ixvedex.dongmu.plm.handlers.tmom005;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

public class JTableAuto extends JFrame {

	public JTableAuto() {
		JTable tbl = new JTable(new String[][]{
				{
					"JTable 里单元格内容的显示器是 TableCellRenderer。",
					"默认的显示器（DefaultTableCellRenderer）继承 JLabel 所以不方便多行显示。",
					"要多行显示应该继承 JTextArea（参看下面的 TableCellTextAreaRenderer 类）。",
					"当然，别忘了调用 JTable.setDefaultRenderer() 登记你的显示器。"
				},
				{
					"JTable 里单元格内容的显示器是 TableCellRenderer。",
					"默认的显示器（DefaultTableCellRenderer）继承 JLabel 所以不方便多行显示。",
					"要多行显示应该继承 JTextArea（参看下面的 TableCellTextAreaRenderer 类）。",
					"当然，别忘了调用 JTable.setDefaultRenderer() 登记你的显示器。"
				},
				{
					"JTable 里单元格内容的显示器是 TableCellRenderer。",
					"默认的显示器（DefaultTableCellRenderer）继承 JLabel 所以不方便多行显示。",
					"要多行显示应该继承 JTextArea（参看下面的 TableCellTextAreaRenderer 类）。",
					"当然，别忘了调用 JTable.setDefaultRenderer() 登记你的显示器。"
				}
		}, "A B C D".split(" "));
		// Registering for Object.class covers every column here, because a table built from an
		// array reports Object as the class of each column.
		tbl.setDefaultRenderer(Object.class, new TableCellTextAreaRenderer());//多行显示单元格内容
		add(new JScrollPane(tbl));//JTable须设置在JScrollPane内
		setSize(800, 200);
		setVisible(true);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public static void main(String[] args) {
		new JTableAuto();
	}
}

/**
 * Cell renderer that wraps the text over several lines and makes the row as high as its tallest
 * cell.
 */
class TableCellTextAreaRenderer extends JTextArea implements TableCellRenderer {

	public TableCellTextAreaRenderer() {
		setLineWrap(true);
		setWrapStyleWord(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Each cell of the row is laid out at its column's width with unbounded height, so
		// getPreferredSize gives its wrapped height. The row takes the largest value; if column A
		// wraps to three lines and the rest to two, the row gets three lines of height.
		int height = 0;
		for (int c = 0; c < table.getColumnCount(); c++) {
			Object cell = table.getValueAt(row, c);
			setText(cell == null ? "" : cell.toString());
			setSize(table.getColumnModel().getColumn(c).getWidth(), Short.MAX_VALUE);
			height = Math.max(height, getPreferredSize().height);
		}
		// The height is set only when it differs, since setRowHeight repaints the table and calls
		// this renderer again; setting it unconditionally would keep repainting.
		if (height > 0 && table.getRowHeight(row) != height) {
			table.setRowHeight(row, height);
		}
		// After measuring, the component is reset to this cell's own text and width, because this
		// one instance is returned to paint every cell.
		setText(value == null ? "" : value.toString());
		setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		return this;
	}
}
