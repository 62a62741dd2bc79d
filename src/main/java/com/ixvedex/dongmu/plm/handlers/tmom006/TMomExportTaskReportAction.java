/*
 * Runs the task-report export from a worker thread: run builds a TMomExportTaskReportCommond on
 * the stored application and opens it modally, printing any exception rather than passing it up.
 */
package com.ixvedex.dongmu.plm.handlers.tmom006;

import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aif.common.actions.AbstractAIFAction;

public class TMomExportTaskReportAction extends AbstractAIFAction {
    private AbstractAIFUIApplication app;

    public TMomExportTaskReportAction(AbstractAIFUIApplication app, String arg1) {
        super(app, arg1);

        this.app = app;
    }

    @Override
    public void run() {
        try {

            TMomExportTaskReportCommond cmd = new TMomExportTaskReportCommond(this.app);
            cmd.executeModal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
