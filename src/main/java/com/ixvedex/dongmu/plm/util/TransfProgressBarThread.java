package com.ixvedex.dongmu.plm.util;

/**
 * A ProgressBarThread ended by stopBar(), which may be called more than once and before the
 * window shows.
 */
public class TransfProgressBarThread extends ProgressBarThread {

	public TransfProgressBarThread(String title, String message) {
		super(title, message);
	}

	public void stopBar() {
		setBool(true);
	}
}
