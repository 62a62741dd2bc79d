// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import java.util.Map;

/** Localised texts by key; a key without a text is its own text. */
public class TCTextService {
	private final Map<String, String> texts;

	TCTextService(Map<String, String> texts) {
		this.texts = texts;
	}

	public String getTextValue(String key) throws TCException {
		return texts.getOrDefault(key, key);
	}
}
