/*
 * Opens the task-report dialog. The constructor reads the session from the application and creates
 * two empty lists. executeModal hands the application, the session and both lists to a new
 * TMomExportTaskReportDialog, so anything the dialog adds to those lists is held here too. It then
 * calls the dialog's init and runs the base command's modal step.
 */
package com.ixvedex.dongmu.plm.handlers.tmom006;

import com.teamcenter.rac.aif.AbstractAIFCommand;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.kernel.TCComponentDataset;
import com.teamcenter.rac.kernel.TCComponentScheduleTask;
import com.teamcenter.rac.kernel.TCSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理类
 * 
 */
public class TMomExportTaskReportCommond extends AbstractAIFCommand {
    private AbstractAIFUIApplication app;
    private TCSession session;
    private List<TCComponentScheduleTask> scheduleTaskList;
    private List<TMomExportTaskReportBean> beanList;
    private TCComponentDataset excelDataset;

    public TMomExportTaskReportCommond(AbstractAIFUIApplication app) {
        this.app = app;
        this.session = ((TCSession) app.getSession());
        scheduleTaskList = new ArrayList();
        beanList = new ArrayList();
    }

    public void executeModal() throws Exception {
        TMomExportTaskReportDialog dialog = new TMomExportTaskReportDialog(this.app, this.session, this.scheduleTaskList, this.beanList);
        // init runs before super.executeModal, so the dialog is set up before the base command's
        // modal step.
        dialog.init();
        super.executeModal();
    }
}
