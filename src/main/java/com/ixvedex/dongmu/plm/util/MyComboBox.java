package com.ixvedex.dongmu.plm.util;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Combo box of CheckValue entries where several can be ticked: the user choosing an entry from
 * the list ticks or unticks it.
 */
public class MyComboBox extends JComboBox {

	public MyComboBox() {
		addActionListener(e -> {
			Object item = getSelectedItem();
			if (item instanceof CheckValue && isPopupVisible()) {
				((CheckValue) item).checked = !((CheckValue) item).checked;
				repaint();
			}
		});
	}

	/** The values of the ticked entries, in list order. */
	public Vector<String> getComboVc() {
		Vector<String> ticked = new Vector<String>();
		for (int i = 0; i < getItemCount(); i++) {
			Object item = getItemAt(i);
			if (item instanceof CheckValue && ((CheckValue) item).checked) {
				ticked.add(((CheckValue) item).value);
			}
		}
		return ticked;
	}
}
