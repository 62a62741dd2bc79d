// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCException extends Exception {
	public TCException() {
	}

	public TCException(String message) {
		super(message);
	}
}
