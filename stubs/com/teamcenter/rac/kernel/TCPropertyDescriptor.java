// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

/** What a type says of one property. type: 2 date, 5 int, 6 logical, 8 string, 9 reference, 14 relation. */
public class TCPropertyDescriptor {
	final TCSession session;
	final String name;
	String displayName;
	int type = 8;
	boolean array;
	String lovName;
	boolean modifiable = true;
	boolean displayable = true;
	int maxLength = 128;
	String defaultValue = "";

	TCPropertyDescriptor(TCSession session, String name) {
		this.session = session;
		this.name = name;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public TCComponentListOfValues getLOV() {
		return lovName == null ? null : session.lovs.get(lovName);
	}

	public boolean isDisplayable() throws TCException {
		return displayable;
	}

	public boolean isModifiable() throws TCException {
		return modifiable;
	}

	public int getMaxLength() throws TCException {
		return maxLength;
	}

	public int getMaxStringLength() throws TCException {
		return maxLength;
	}
}
