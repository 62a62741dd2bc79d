package com.ixvedex.dongmu.plm.util;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Shows a small window with a title, a message and a running bar from start() until setBool(true).
 */
public class ProgressBarThread extends Thread {

	private final String title;
	private final String message;
	private volatile boolean finished = false;

	public ProgressBarThread(String title, String message) {
		this.title = title;
		this.message = message;
	}

	/** true ends the window; it may come before the window shows. */
	public void setBool(boolean finished) {
		this.finished = finished;
	}

	@Override
	public void run() {
		JDialog dialog = new JDialog();
		dialog.setTitle(title);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		dialog.add(new JLabel(message), BorderLayout.NORTH);
		dialog.add(bar, BorderLayout.CENTER);
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(!finished);
		while (!finished) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
		}
		dialog.dispose();
	}
}
