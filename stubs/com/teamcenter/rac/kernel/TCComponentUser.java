// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentUser extends TCComponent {
	TCComponentUser(TCSession session, String uid, String type) {
		super(session, uid, type);
	}

	public String getUserId() throws TCException {
		return (String) values.get("user_id");
	}

	public TCComponentGroup getLoginGroup() throws TCException {
		return (TCComponentGroup) values.get("login_group");
	}

	public TCComponentFolder getNewStuffFolder() throws TCException {
		return (TCComponentFolder) values.get("newstuff_folder");
	}

	@Override
	public String toString() {
		return values.get("user_name") + " (" + values.get("user_id") + ")";
	}
}
