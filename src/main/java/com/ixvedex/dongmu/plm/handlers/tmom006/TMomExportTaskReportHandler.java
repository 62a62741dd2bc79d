/*
 * Entry point for the task-report command: it gets the current application, wraps it in a
 * TMomExportTaskReportAction and starts that on a new thread. It returns null at once, without
 * waiting for the export.
 */
package com.ixvedex.dongmu.plm.handlers.tmom006;

import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aifrcp.AIFUtility;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class TMomExportTaskReportHandler extends AbstractHandler {
    public Object execute(ExecutionEvent event) throws ExecutionException {
        AbstractAIFUIApplication app = AIFUtility.getCurrentApplication();
        TMomExportTaskReportAction action = new TMomExportTaskReportAction(app, null);
        new Thread(action).start();

        return null;
    }
}
