/*
 * Builds the TM2StuffCheckDialog from the application and its session, initializes it, and then
 * runs the base command's modal execution.
 */
package com.ixvedex.dongmu.plm.handlers.tmom008;

import com.teamcenter.rac.aif.AbstractAIFApplication;
import com.teamcenter.rac.aif.AbstractAIFCommand;
import com.teamcenter.rac.kernel.TCSession;

public class TM2StuffCheckCommand extends AbstractAIFCommand {
	
	private AbstractAIFApplication app;
	private TCSession session;

	public TM2StuffCheckCommand(AbstractAIFApplication app) {
		this.app = app;
		// The application's session is cast to TCSession, so it must be a Teamcenter session.
		session = (TCSession) app.getSession();
	}
	 
	@Override
	public void executeModal() throws Exception {
        TM2StuffCheckDialog dialog = new TM2StuffCheckDialog(app, session);
        // init runs before super.executeModal, so the dialog is ready before the base command
        // runs.
        dialog.init();
        
        super.executeModal();
	}
}
