/*
 * An operation whose constructor and executeOperation both do nothing, so running it has no
 * effect.
 */
package com.ixvedex.dongmu.plm.handlers.tmom009;

import com.teamcenter.rac.aif.AbstractAIFOperation;

public class StatisticsOperation extends AbstractAIFOperation {

	public StatisticsOperation()
	{
	}
	
	public void executeOperation() throws Exception {
	}

}
