// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/** A button as wide as a date in its format, showing its date; clicking it asks for a new one ("" clears it). */
public class DateButton extends JButton {
	private final DateFormat format;
	private Date date;

	public DateButton(DateFormat format) {
		this.format = format;
		setText(format.format(new Date()));
		setPreferredSize(getPreferredSize());
		setDate((Date) null);
		addActionListener(e -> {
			String text = JOptionPane.showInputDialog(this, "", getText());
			if (text != null) {
				setDate(text);
			}
		});
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
		setText(date == null ? "" : format.format(date));
	}

	public void setDate(String text) {
		try {
			setDate(text == null || text.trim().isEmpty() ? null : format.parse(text.trim()));
		} catch (ParseException e) {
			setDate(date);
		}
	}
}
