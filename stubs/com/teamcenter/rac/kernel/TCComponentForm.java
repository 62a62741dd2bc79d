// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentForm extends TCComponent {
	TCComponentForm(TCSession session, String uid, String type) {
		super(session, uid, type);
	}
}
