// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentGroupType extends TCComponentType {
	TCComponentGroupType(TCSession session, String name) {
		super(session, name);
	}

	public TCComponentGroup find(String groupName) throws TCException {
		for (TCComponent comp : session.components.values()) {
			if (comp instanceof TCComponentGroup && (groupName.equals(comp.values.get("object_name"))
					|| groupName.equals(comp.values.get("full_name")))) {
				return (TCComponentGroup) comp;
			}
		}
		return null;
	}
}
