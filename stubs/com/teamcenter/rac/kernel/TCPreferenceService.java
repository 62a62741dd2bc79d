// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import java.util.Map;

/** The site's preferences; the stand-in keeps one value list per name for every scope. */
public class TCPreferenceService {
	public static final int TC_preference_site = 4;
	public static final int TC_preference_user = 1;

	private final Map<String, String[]> preferences;

	TCPreferenceService(Map<String, String[]> preferences) {
		this.preferences = preferences;
	}

	/** null when the preference is not defined. */
	public String[] getStringArray(int scope, String name) {
		String[] values = preferences.get(name);
		return values == null ? null : values.clone();
	}
}
