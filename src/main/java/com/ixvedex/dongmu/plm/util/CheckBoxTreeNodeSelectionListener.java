package com.ixvedex.dongmu.plm.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Toggles the check mark of the node clicked in a tree of CheckBoxTreeNodes and repaints it; the
 * tree's own selection is left as it is.
 */
public class CheckBoxTreeNodeSelectionListener extends MouseAdapter {

	@Override
	public void mouseClicked(MouseEvent event) {
		JTree tree = (JTree) event.getSource();
		TreePath path = tree.getPathForLocation(event.getX(), event.getY());
		if (path != null && path.getLastPathComponent() instanceof CheckBoxTreeNode) {
			CheckBoxTreeNode node = (CheckBoxTreeNode) path.getLastPathComponent();
			node.setSelected(!node.isSelected());
			((DefaultTreeModel) tree.getModel()).nodeStructureChanged(node);
			tree.expandPath(path);
			tree.repaint();
		}
	}
}
