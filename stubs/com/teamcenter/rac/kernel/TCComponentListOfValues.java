// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentListOfValues {
	final ListOfValuesInfo info;

	TCComponentListOfValues(ListOfValuesInfo info) {
		this.info = info;
	}

	public ListOfValuesInfo getListOfValues() throws TCException {
		return info;
	}
}
