// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentQueryType extends TCComponentType {
	TCComponentQueryType(TCSession session, String name) {
		super(session, name);
	}

	public TCComponent find(String queryName) throws TCException {
		return session.queries.get(queryName);
	}

	public void clearCache() throws TCException {
	}
}
