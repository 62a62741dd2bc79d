// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.stylesheet;

import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCException;

import javax.swing.JPanel;

/** The panel the host shows for a form; the host calls saveRendering when the user saves. */
public abstract class AbstractRendering extends JPanel {
	public AbstractRendering(TCComponent component) throws Exception {
	}

	public abstract void loadRendering() throws TCException;

	public abstract void saveRendering();
}
