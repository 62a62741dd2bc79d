// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentFormType extends TCComponentType {
	TCComponentFormType(TCSession session, String name) {
		super(session, name);
	}
}
