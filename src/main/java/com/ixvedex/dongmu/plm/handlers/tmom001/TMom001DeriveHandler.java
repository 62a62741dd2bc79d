/*
 * Eclipse command handler that takes the current Teamcenter selection and turns it into a list of
 * items through TMomMethodUtil.getItemList. It then opens a TMom001AbtractDialog for those items
 * with no prefix and TMomFinalUtil.DRIVER_CODE.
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
 * 衍生产品
 * 
 */
public class TMom001DeriveHandler extends AbstractHandler {
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// 获取PLM的应用环境
		AbstractAIFUIApplication app = AIFUtility.getCurrentApplication();
		// 获取会话
		final TCSession session = (TCSession) app.getSession();
		// 选中的对象
		InterfaceAIFComponent[] targets = app.getTargetComponents();
		// 获取选择对象的 零组件
		final List<TCComponentItem> itemList = TMomMethodUtil.getItemList(targets, true, true);
		// A null list stops the command with an error box, and no dialog opens.
		if (null == itemList) {
			MessageBox.post("请选择零组件对象后传递", "错误", MessageBox.ERROR);
			return null;
		}
		// The dialog is built on a new thread, so execute returns null without waiting for it.
		new Thread() {
			public void run() {
				new TMom001AbtractDialog(session, app, "衍生产品", itemList, null, TMomFinalUtil.DRIVER_CODE);
				super.run();
			}
		}.start();
		return null;
	}
}
