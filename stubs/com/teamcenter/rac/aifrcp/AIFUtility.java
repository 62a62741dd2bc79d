// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.aifrcp;

import com.teamcenter.rac.aif.AbstractAIFUIApplication;

public class AIFUtility {
	private static AbstractAIFUIApplication current;

	public static AbstractAIFUIApplication getCurrentApplication() {
		return current;
	}

	/** The host sets the application the user works in. */
	public static void setCurrentApplication(AbstractAIFUIApplication app) {
		current = app;
	}
}
