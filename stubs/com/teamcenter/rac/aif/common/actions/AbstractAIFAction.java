// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.aif.common.actions;

import com.teamcenter.rac.aif.AbstractAIFApplication;

public abstract class AbstractAIFAction implements Runnable {
	protected AbstractAIFApplication application;

	public AbstractAIFAction(AbstractAIFApplication application, String name) {
		this.application = application;
	}
}
