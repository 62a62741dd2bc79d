// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

/** Server methods: the two bypass switches of the site. */
public class TCUserService {
	private final TCSession session;

	TCUserService(TCSession session) {
		this.session = session;
	}

	public Object call(String method, Object[] args) throws TCException {
		if ("ORIGIN_set_bypass".equals(method)) {
			session.bypass = true;
		} else if ("ORIGIN_close_bypass".equals(method)) {
			session.bypass = false;
		} else {
			throw new TCException("no server method " + method);
		}
		return null;
	}
}
