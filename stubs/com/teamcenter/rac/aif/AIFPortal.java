// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.aif;

public class AIFPortal {
	private static final AIFClipboard CLIPBOARD = new AIFClipboard();

	public static AIFClipboard getClipboard() {
		return CLIPBOARD;
	}
}
