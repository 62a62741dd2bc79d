/*
 * Eclipse command handler that runs TMomControlPlanInputCommand modally on the current application
 * and its session. Any exception that escapes the command is printed and reported in an error box,
 * and the handler returns null.
 */
package com.ixvedex.dongmu.plm.handlers.tmom003;

import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aifrcp.AIFUtility;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.MessageBox;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class TMomControlPlanInputHandler extends AbstractHandler {
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		AbstractAIFUIApplication app = AIFUtility.getCurrentApplication();
		TCSession session = (TCSession)app.getSession();
		TMomControlPlanInputCommand cmd = new TMomControlPlanInputCommand(session, app);
		try {
			cmd.executeModal();
		} catch (Exception e) {
			e.printStackTrace();
			MessageBox.post("导入控制计划失败", "错误", MessageBox.ERROR);
		}
		return null;
	}
}
