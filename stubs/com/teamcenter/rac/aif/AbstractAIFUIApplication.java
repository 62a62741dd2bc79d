// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.aif;

import com.teamcenter.rac.aif.kernel.AIFComponentContext;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCSession;

/** An application with the user's selection: components, all seen under one parent (may be null). */
public abstract class AbstractAIFUIApplication extends AbstractAIFApplication {
	private final InterfaceAIFComponent[] targets;
	private final InterfaceAIFComponent parent;

	protected AbstractAIFUIApplication(TCSession session, InterfaceAIFComponent parent, InterfaceAIFComponent... targets) {
		super(session);
		this.parent = parent;
		this.targets = targets;
	}

	public InterfaceAIFComponent getTargetComponent() {
		return targets.length == 0 ? null : targets[0];
	}

	public InterfaceAIFComponent[] getTargetComponents() {
		return targets.clone();
	}

	public AIFComponentContext getTargetContext() throws TCException {
		return new AIFComponentContext(parent, getTargetComponent(), null);
	}
}
