// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.aif;

import java.awt.datatransfer.Clipboard;

public class AIFClipboard extends Clipboard {
	public AIFClipboard() {
		super("AIF");
	}
}
