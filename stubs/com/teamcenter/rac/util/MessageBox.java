// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.util;

import java.awt.GraphicsEnvironment;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Prints "[title] message" to standard output, then shows it in a window unless headless. */
public class MessageBox {
	public static final int ERROR = 1;
	public static final int INFORMATION = 2;
	public static final int WARNING = 4;

	public static void post(String message, String title, int type) {
		System.out.println("[" + title + "] " + message);
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		SwingUtilities.invokeLater(() -> {
			int kind = type == ERROR ? JOptionPane.ERROR_MESSAGE
					: type == WARNING ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
			JDialog dialog = new JOptionPane(message, kind).createDialog(title);
			dialog.setModal(false);
			dialog.setVisible(true);
		});
	}
}
