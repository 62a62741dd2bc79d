// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentListOfValuesType extends TCComponentType {
	TCComponentListOfValuesType(TCSession session, String name) {
		super(session, name);
	}

	public TCComponentListOfValues[] find(String lovName) throws TCException {
		TCComponentListOfValues lov = session.lovs.get(lovName);
		return lov == null ? new TCComponentListOfValues[0] : new TCComponentListOfValues[] { lov };
	}
}
