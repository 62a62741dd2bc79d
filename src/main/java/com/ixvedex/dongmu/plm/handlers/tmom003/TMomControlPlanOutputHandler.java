/*
 * Maps the id of the command that fired to a TMomFinalUtil control code and a template file name,
 * then runs TMomControlPlanOutputAbstractCommand modally with the current application and its
 * session. An unrecognized id only shows an error message, and execute returns null in every case.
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

/**
 * @ClassName: TMomControlPlanOutputHandler
 * @Description 根据命令id找到对应的 Dialog
 *
 */
public class TMomControlPlanOutputHandler extends AbstractHandler{
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		String commandId = event.getCommand().getId();
		//根据commandId 确定 调用的命令
		int operateCode = -1;
		String fileSource = null;
		switch(commandId){
		case "com.ixvedex.dongmu.plm.commands.AiXinControlOutputCommand" :
			operateCode = TMomFinalUtil.AIXING_CONTROL;
			fileSource = "爱信控制计划.xlsx";
			break;
		case "com.ixvedex.dongmu.plm.commands.BoGeLaEnControlOutputCommand" :
			operateCode = TMomFinalUtil.BOGEHUALAEN_CONTROL;
			fileSource = "博格华纳舍弗勒控制计划-英文表头1.xlsx";
			break;
		case "com.ixvedex.dongmu.plm.commands.BoGeLaZhControlOutputCommand" :
			operateCode = TMomFinalUtil.BOGEHUALAZH_CONTROL;
			fileSource = "博格华纳舍弗勒控制计划-中英文表头_1.xlsx";
			break;
		case "com.ixvedex.dongmu.plm.commands.MaiGeLaControlOutputCommand" :
			operateCode = TMomFinalUtil.MAIGELA_CONTROL;
			fileSource = "麦格纳控制计划.xlsx";
			break;
		default :  //其他命令id
			break;
		}
		
		if(operateCode != -1){
			AbstractAIFUIApplication app = AIFUtility.getCurrentApplication();
			TCSession session = (TCSession) app.getSession();
			
			TMomControlPlanOutputAbstractCommand command = new TMomControlPlanOutputAbstractCommand(session, app, fileSource, operateCode);
			try {
				// Any exception from the modal run is printed and reported in a failure box here
				// instead of propagating out of execute.
				command.executeModal();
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
