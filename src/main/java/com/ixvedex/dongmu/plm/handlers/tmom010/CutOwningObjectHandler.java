package com.ixvedex.dongmu.plm.handlers.tmom010;

import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aifrcp.AIFUtility;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.MessageBox;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class CutOwningObjectHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try{
			AbstractAIFUIApplication app=AIFUtility.getCurrentApplication();
			// The application's session is cast to TCSession. Any exception, including ones from
			// the command, is printed and shown as a failed cut.
			CutOwningObjectCommond commond=new  CutOwningObjectCommond(app,(TCSession) app.getSession());
			commond.executeModal();
		}catch(Exception e)
		{
			e.printStackTrace();
			MessageBox.post("剪切失败！请联系系统管理员。", "错误", MessageBox.INFORMATION);
		}
		
		return null;
	}

}
