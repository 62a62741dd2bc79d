package com.ixvedex.dongmu.plm.util;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node with a check mark; checking or unchecking a node does the same to every node below
 * it.
 */
public class CheckBoxTreeNode extends DefaultMutableTreeNode {

	protected boolean isSelected = false;

	public CheckBoxTreeNode(Object userObject) {
		super(userObject);
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		this.isSelected = selected;
		for (int i = 0; i < getChildCount(); i++) {
			((CheckBoxTreeNode) getChildAt(i)).setSelected(selected);
		}
	}

	/** Raw, so that callers may take the children as any node type. */
	@SuppressWarnings("rawtypes")
	@Override
	public Enumeration children() {
		return super.children();
	}
}
