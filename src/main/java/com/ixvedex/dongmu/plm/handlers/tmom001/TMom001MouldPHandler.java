/*
 * Command handler that, like the other mould handlers, opens a TMom001AbtractDialog for the
 * selected items with MOULD_CODE and prefix P. Before that, it prints the user's login group, the
 * short name of the current group and the tm2_group property to standard output. None of these
 * printed values reach the dialog.
 */
package com.ixvedex.dongmu.plm.handlers.tmom001;

import com.ixvedex.dongmu.plm.util.TMomFinalUtil;
import com.ixvedex.dongmu.plm.util.TMomMethodUtil;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.aifrcp.AIFUtility;
import com.teamcenter.rac.kernel.TCComponentGroup;
import com.teamcenter.rac.kernel.TCComponentItem;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.MessageBox;

import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * 成形模具代号
 * 
 */
public class TMom001MouldPHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		AbstractAIFUIApplication app = AIFUtility.getCurrentApplication();
		final TCSession session = (TCSession) app.getSession();
		InterfaceAIFComponent[] targets = app.getTargetComponents();
		final List<TCComponentItem> itemList = TMomMethodUtil.getItemList(targets, true, true);
		if (null == itemList) {
			MessageBox.post("请选择零组件对象后传递", "错误", MessageBox.ERROR);
			return null;
		}
		// Each group lookup has its own try block, so a failure here is printed and the second
		// block and the dialog still run.
		try {
			TCComponentGroup group = session.getUser().getLoginGroup();
			String gname = group.getFullName();
			
			System.out.println(gname);
		} catch (TCException e1) {
			e1.printStackTrace();
		}
		try {
			String currentGroupName = session.getCurrentGroup().getFullName();
			// Keeps the text after the last dot. A full name a.b.c gives index 3 and short name c;
			// a name with no dot gives index -1 and stays whole.
			int index = currentGroupName.lastIndexOf(".");
			String currentGroupShortName = currentGroupName.substring(index + 1, currentGroupName.length());
			System.out.println("当前组"+currentGroupShortName);
			System.out.println("=======" +session.getUser().getProperty("tm2_group"));
			
			String groupName = session.getUser().getLoginGroup().getFullName();
			System.out.println(groupName);
			String tm2Group = session.getUser().getProperty("tm2_group");
			System.out.println("测试组---------------------"+tm2Group);
			
		} catch (TCException e) {
			e.printStackTrace();
		}
		// The dialog opens on a new thread even when either lookup above failed.
		new Thread() {
			public void run() {
				new TMom001AbtractDialog(session, app, "成形模具代号 ", itemList, "P", TMomFinalUtil.MOULD_CODE);
				super.run();
			}
		}.start();
		return null;
	}

}
