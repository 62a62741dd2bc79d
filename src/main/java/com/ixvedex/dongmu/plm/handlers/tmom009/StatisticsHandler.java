/*
 * Command handler that takes the current application and builds a StatisticsDialog for it on a
 * newly started thread, returning null to the framework straight away.
 */
package com.ixvedex.dongmu.plm.handlers.tmom009;

import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aifrcp.AIFUtility;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class StatisticsHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Made final so the anonymous thread can capture it.
		final  AbstractAIFUIApplication app =AIFUtility.getCurrentApplication();
		new  Thread()
		{
			
			@Override
			public void run() {
				new StatisticsDialog(app);
				super.run();
			}
			
		}.start();
		
		
		return null;
	}

}
