/*
 * Operation whose executeOperation does nothing, so running it has no effect.
 */
package com.ixvedex.dongmu.plm.handlers.tmom006;

import com.teamcenter.rac.aif.AbstractAIFOperation;

public class TMomExportTaskReportOperation extends AbstractAIFOperation {
    public void executeOperation() throws Exception {
    }
}
