/*
 * Renders every list entry with this one check box, resetting its colours, font, text and tick on
 * each call so that no entry keeps another's look. A CheckValue shows its value and checked flag.
 * Any other value shows its toString, or an empty string for null, and is left unticked.
 */
package com.ixvedex.dongmu.plm.util;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Draws a CheckValue as a check box, ticked as the value is.
 */
public class CheckListCellRenderer extends JCheckBox implements ListCellRenderer {

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		setComponentOrientation(list.getComponentOrientation());
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		setFont(list.getFont());
		if (value instanceof CheckValue) {
			setText(((CheckValue) value).value);
			setSelected(((CheckValue) value).checked);
		} else {
			setText(value == null ? "" : value.toString());
			setSelected(false);
		}
		return this;
	}
}
