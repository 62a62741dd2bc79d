// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.aif.kernel;

import com.teamcenter.rac.kernel.TCException;

/** A component as seen under a parent, through one relation of the parent. */
public class AIFComponentContext {
	private final InterfaceAIFComponent parent;
	private final InterfaceAIFComponent component;
	private final String context;

	public AIFComponentContext(InterfaceAIFComponent parent, InterfaceAIFComponent component, String context) {
		this.parent = parent;
		this.component = component;
		this.context = context;
	}

	public InterfaceAIFComponent getComponent() throws TCException {
		return component;
	}

	public InterfaceAIFComponent getParentComponent() throws TCException {
		return parent;
	}

	public String getContext() {
		return context;
	}
}
