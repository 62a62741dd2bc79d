// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import java.util.ArrayList;
import java.util.List;

public class TCComponentRole extends TCComponent {
	TCComponentRole(TCSession session, String uid, String type) {
		super(session, uid, type);
	}

	/** Users that are members of the group in this role. */
	public TCComponentUser[] getUsers(TCComponentGroup group) throws TCException {
		List<TCComponentUser> users = new ArrayList<>();
		for (TCComponent comp : session.components.values()) {
			if (comp instanceof TCComponentUser && references(comp.values.get("groups")).contains(group)
					&& references(comp.values.get("roles")).contains(this)) {
				users.add((TCComponentUser) comp);
			}
		}
		return users.toArray(new TCComponentUser[0]);
	}
}
