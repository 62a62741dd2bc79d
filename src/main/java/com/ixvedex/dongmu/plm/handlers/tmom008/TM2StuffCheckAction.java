/*
 * Action that creates a TM2StuffCheckCommand for the application it was built with and runs it
 * modally. Any exception from that flow is printed and reported to the user as a failed export.
 */
package com.ixvedex.dongmu.plm.handlers.tmom008;

import com.teamcenter.rac.aif.AbstractAIFApplication;
import com.teamcenter.rac.aif.common.actions.AbstractAIFAction;
import com.teamcenter.rac.util.MessageBox;

public class TM2StuffCheckAction extends AbstractAIFAction {

	private AbstractAIFApplication app;
	
	public TM2StuffCheckAction(AbstractAIFApplication application, String name) {
		super(application, name);
		// The application is kept so that each run can build a fresh command from it.
		app = application;
	}

	@Override
	public void run() {
		// Any failure while building or running the command is printed and shown to the user.
		try {
            TM2StuffCheckCommand command = new TM2StuffCheckCommand(app);
            command.executeModal();
        } catch(Exception e) {
            e.printStackTrace();
            MessageBox.post("导出员工考核报表失败", "Error", MessageBox.ERROR);
        }
	}

}
