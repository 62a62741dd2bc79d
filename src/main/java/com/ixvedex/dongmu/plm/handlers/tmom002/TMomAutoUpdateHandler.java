/*
 * Eclipse command handler that hands the current Teamcenter application to a TMomAutoUpdateCommond
 * and runs that command modally.
 */
package com.ixvedex.dongmu.plm.handlers.tmom002;

import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aifrcp.AIFUtility;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class TMomAutoUpdateHandler extends AbstractHandler {

	
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try {
			//获取teamCenter应用程序
			AbstractAIFUIApplication app = AIFUtility.getCurrentApplication();
			TMomAutoUpdateCommond commond = new TMomAutoUpdateCommond(app);
	        commond.executeModal();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
}
