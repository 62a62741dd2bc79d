// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import com.teamcenter.rac.aif.kernel.AIFComponentContext;

import java.util.List;

public class TCComponentContextList {
	private final List<AIFComponentContext> contexts;

	TCComponentContextList(List<AIFComponentContext> contexts) {
		this.contexts = contexts;
	}

	public int getListCount() throws TCException {
		return contexts.size();
	}

	public AIFComponentContext get(int i) throws TCException {
		return contexts.get(i);
	}
}
