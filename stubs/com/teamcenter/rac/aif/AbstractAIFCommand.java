// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.aif;

public abstract class AbstractAIFCommand {
	/** The subclasses do the command's work; the base has none of its own. */
	public void executeModal() throws Exception {
	}
}
