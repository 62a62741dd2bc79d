/*
 * Command handler that opens a TMom001AbtractDialog for the selected items with
 * TMomFinalUtil.MOULD_CODE and prefix S.
 */
package com.ixvedex.dongmu.plm.handlers.tmom001;

import com.ixvedex.dongmu.plm.util.TMomFinalUtil;
import com.ixvedex.dongmu.plm.util.TMomMethodUtil;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.aifrcp.AIFUtility;
import com.teamcenter.rac.kernel.TCComponentItem;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.MessageBox;

import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * 精整模具序号
 * 
 */
public class TMom001MouldSHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		AbstractAIFUIApplication app = AIFUtility.getCurrentApplication();
		final TCSession session = (TCSession) app.getSession();
		InterfaceAIFComponent[] targets = app.getTargetComponents();
		final List<TCComponentItem> itemList = TMomMethodUtil.getItemList(targets, true, true);
		// A null item list shows an error box, and nothing further runs.
		if (null == itemList) {
			MessageBox.post("请选择零组件对象后传递", "错误", MessageBox.ERROR);
			return null;
		}
		new Thread() {
			public void run() {
				// Prefix "S" and this title are all that differ from the S1 handler. The dialog is
				// built on a separate thread so execute returns null at once.
				new TMom001AbtractDialog(session, app, "精整模具序号 ", itemList, "S", TMomFinalUtil.MOULD_CODE);
				super.run();
			}
		}.start();
		return null;
	}

}
