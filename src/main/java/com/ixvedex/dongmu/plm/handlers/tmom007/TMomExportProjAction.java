/*
 * Runs the project export from a worker thread: run builds a TMomExportProjCommond on the stored
 * application and opens it modally, printing any exception rather than passing it up.
 */
package com.ixvedex.dongmu.plm.handlers.tmom007;

import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aif.common.actions.AbstractAIFAction;

public class TMomExportProjAction extends AbstractAIFAction {
    private AbstractAIFUIApplication app;

    public TMomExportProjAction(AbstractAIFUIApplication app, String arg1) {
        super(app, arg1);

        this.app = app;
    }

    @Override
    public void run() {
        try {

            TMomExportProjCommond cmd = new TMomExportProjCommond(this.app);
            cmd.executeModal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
