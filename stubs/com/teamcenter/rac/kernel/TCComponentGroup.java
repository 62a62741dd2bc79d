// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentGroup extends TCComponent {
	TCComponentGroup(TCSession session, String uid, String type) {
		super(session, uid, type);
	}

	public String getFullName() throws TCException {
		Object fullName = values.get("full_name");
		return fullName == null ? toString() : fullName.toString();
	}

	/** Its sub-groups and roles. */
	public TCComponent[] getRolesAndGroups() throws TCException {
		return getReferenceListProperty("roles_and_groups");
	}
}
