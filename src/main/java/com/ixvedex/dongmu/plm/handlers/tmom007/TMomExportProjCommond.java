/*
 * Opens the project-export dialog. executeModal reads the session from the stored application and
 * builds a TMomExportProjDialog, whose constructor lays it out and shows it, so the instance need
 * not be kept. It then runs the base modal step.
 */
package com.ixvedex.dongmu.plm.handlers.tmom007;

import com.teamcenter.rac.aif.AbstractAIFCommand;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.kernel.TCSession;

public class TMomExportProjCommond extends AbstractAIFCommand {
    private AbstractAIFUIApplication app;

    public TMomExportProjCommond(AbstractAIFUIApplication app) {
        this.app = app;
    }

    public void executeModal() throws Exception {
        TCSession session = (TCSession) this.app.getSession();

        new TMomExportProjDialog(app, session);

        super.executeModal();
    }
}
