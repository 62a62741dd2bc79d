// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import java.io.File;

public class TCComponentTcFile extends TCComponent {
	TCComponentTcFile(TCSession session, String uid, String type) {
		super(session, uid, type);
	}

	public File getFmsFile() throws TCException {
		return new File((String) values.get("file"));
	}
}
