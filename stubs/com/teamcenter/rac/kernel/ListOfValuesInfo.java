// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class ListOfValuesInfo {
	private final String name;
	private final String[] stored;
	private final String[] display;

	ListOfValuesInfo(String name, String[] stored, String[] display) {
		this.name = name;
		this.stored = stored;
		this.display = display;
	}

	public String[] getStringListOfValues() throws TCException {
		return stored.clone();
	}

	public String[] getLOVDisplayValues() throws TCException {
		return display.clone();
	}

	/** The display value of a stored one; a value not in the list shows as it is. */
	public String getDisplayableValue(String storedValue) throws TCException {
		return display(storedValue);
	}

	String display(String storedValue) {
		for (int i = 0; i < stored.length; i++) {
			if (stored[i].equals(storedValue)) {
				return display[i];
			}
		}
		return storedValue;
	}

	@Override
	public String toString() {
		return name;
	}
}
