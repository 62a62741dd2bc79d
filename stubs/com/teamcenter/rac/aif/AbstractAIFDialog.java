// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.aif;

import javax.swing.JDialog;

public abstract class AbstractAIFDialog extends JDialog {
	public AbstractAIFDialog() {
		this(false);
	}

	public AbstractAIFDialog(boolean modal) {
		setModal(modal);
	}

	public void showDialog() {
		setVisible(true);
	}

	public void centerToScreen() {
		setLocationRelativeTo(null);
	}

	public void disposeDialog() {
		dispose();
	}
}
