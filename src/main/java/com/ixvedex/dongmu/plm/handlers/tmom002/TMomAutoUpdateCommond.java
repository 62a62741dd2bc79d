/*
 * Runs as a modal command that refreshes each component selected in the application from the
 * server, then reports how many were refreshed. With no selection it posts an error and returns
 * without calling the superclass.
 */
package com.ixvedex.dongmu.plm.handlers.tmom002;

import com.teamcenter.rac.aif.AbstractAIFCommand;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.MessageBox;

/**
 * Refreshes the selected components from the server and tells the user how many were updated.
 */
public class TMomAutoUpdateCommond extends AbstractAIFCommand {

	private AbstractAIFUIApplication app;
	private TCSession session;

	public TMomAutoUpdateCommond(AbstractAIFUIApplication app) {
		this.app = app;
		this.session = (TCSession) app.getSession();
	}

	@Override
	public void executeModal() throws Exception {
		InterfaceAIFComponent[] targets = app.getTargetComponents();
		if (targets == null || targets.length == 0) {
			MessageBox.post("请选择零组件对象后传递", "错误", MessageBox.ERROR);
			return;
		}
		for (InterfaceAIFComponent target : targets) {
			((TCComponent) target).refresh();
		}
		// Every refresh has to finish before this message is posted. A failing refresh, or a
		// selection that is not a TCComponent, throws out of executeModal, and no count is shown.
		MessageBox.post("已更新" + targets.length + "个对象", "提示", MessageBox.INFORMATION);
		super.executeModal();
	}
}
