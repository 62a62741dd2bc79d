// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.aif;

import com.teamcenter.rac.kernel.TCSession;

public abstract class AbstractAIFApplication {
	private final TCSession session;

	protected AbstractAIFApplication(TCSession session) {
		this.session = session;
	}

	public TCSession getSession() {
		return session;
	}
}
