// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentProjectType extends TCComponentType {
	TCComponentProjectType(TCSession session, String name) {
		super(session, name);
	}

	public TCComponentProject find(String projectId) throws TCException {
		for (TCComponent comp : session.components.values()) {
			if (comp instanceof TCComponentProject && projectId.equals(comp.values.get("project_id"))) {
				return (TCComponentProject) comp;
			}
		}
		return null;
	}
}
