/*
 * Renders every tree row with one shared panel holding a check box and a label, resetting them on
 * each call. The box is ticked from CheckBoxTreeNode.isSelected, and any other node shows
 * unticked.
 */
package com.ixvedex.dongmu.plm.util;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws a CheckBoxTreeNode as its check box beside the node's text.
 */
public class CheckBoxTreeCellRenderer extends JPanel implements TreeCellRenderer {

	protected JCheckBox check = new JCheckBox();
	protected JLabel label = new JLabel();

	public CheckBoxTreeCellRenderer() {
		setLayout(new BorderLayout());
		// The panel and the check box stay transparent, so the tree's background shows through
		// them.
		setOpaque(false);
		check.setOpaque(false);
		add(check, BorderLayout.WEST);
		add(label, BorderLayout.CENTER);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		check.setSelected(value instanceof CheckBoxTreeNode && ((CheckBoxTreeNode) value).isSelected());
		label.setText(String.valueOf(value));
		label.setFont(tree.getFont());
		// Only the label is painted, and only when the row is selected, in the look and feel's
		// tree selection colour.
		label.setOpaque(selected);
		label.setBackground(UIManager.getColor("Tree.selectionBackground"));
		return this;
	}
}
