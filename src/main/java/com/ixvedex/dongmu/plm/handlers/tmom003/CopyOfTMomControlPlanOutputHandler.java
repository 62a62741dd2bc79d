/*
 * Maps the id of the command that was invoked to an Excel template file name and an operate code
 * from TMomFinalUtil. It then runs TMomControlPlanOutputAbstractCommand with the current
 * application and its session. An id that matches no case gets an error box instead.
 */
package com.ixvedex.dongmu.plm.handlers.tmom003;

import com.ixvedex.dongmu.plm.util.TMomFinalUtil;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aifrcp.AIFUtility;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.MessageBox;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class CopyOfTMomControlPlanOutputHandler extends AbstractHandler {  
	@Override  
	public Object execute(ExecutionEvent event) throws ExecutionException {  
		// 获得事件ID,找到指令ID  
		final String EVENT_ID = event.getCommand().getId();
		String fileSource = null;
		// -1 means "no case matched"; the check after the switch relies on it staying -1 for an
		// unknown command id.
		int operateCode = -1;
		
		// The switch needs no default, because fileSource and operateCode keep their initial
		// values when no case matches.
		switch (EVENT_ID){
			case "com.ixvedex.dongmu.plm.commands.AiXinControlOutputCommand":
				fileSource = "爱信控制计划.xlsx";
				operateCode = TMomFinalUtil.AIXING_CONTROL;
				break;
			case "com.ixvedex.dongmu.plm.commands.BoGeLaEnControlOutputCommand":
				fileSource = "博格华纳舍弗勒控制计划-英文表头1.xlsx";
				operateCode = TMomFinalUtil.BOGEHUALAEN_CONTROL;
				break;
			case "com.ixvedex.dongmu.plm.commands.MaiGeLaControlOutputCommand":
				fileSource = "麦格纳控制计划.xlsx";
				operateCode = TMomFinalUtil.MAIGELA_CONTROL;
				break;
			case "com.ixvedex.dongmu.plm.commands.BoGeLaZhControlOutputCommand":
				fileSource = "博格华纳舍弗勒控制计划-中英文表头_1.xlsx";
				operateCode = TMomFinalUtil.BOGEHUALAZH_CONTROL;
				break;
		}
		
		if (operateCode != -1){
			AbstractAIFUIApplication app = AIFUtility.getCurrentApplication();
			TCSession session = (TCSession)app.getSession();
			TMomControlPlanOutputAbstractCommand cmd = new TMomControlPlanOutputAbstractCommand(session, app, fileSource, operateCode);
			// An exception from the modal run is printed and shown in an error box, and the
			// handler still returns null.
			try {
				cmd.executeModal();
			} catch (Exception e) {
				e.printStackTrace();	
				MessageBox.post("导出控制报表失败", "失败", MessageBox.ERROR);
			}
		}else{
			MessageBox.post("请选择正确的指令菜单", "错误", MessageBox.ERROR);
		}
		return null;  
	}  
}
