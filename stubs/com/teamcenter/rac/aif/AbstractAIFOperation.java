// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.aif;

public abstract class AbstractAIFOperation {
	public abstract void executeOperation() throws Exception;
}
