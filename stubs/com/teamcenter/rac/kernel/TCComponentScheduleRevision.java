// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentScheduleRevision extends TCComponent {
	TCComponentScheduleRevision(TCSession session, String uid, String type) {
		super(session, uid, type);
	}

	public TCComponentSchedule getSchedule() throws TCException {
		return (TCComponentSchedule) values.get("items_tag");
	}
}
