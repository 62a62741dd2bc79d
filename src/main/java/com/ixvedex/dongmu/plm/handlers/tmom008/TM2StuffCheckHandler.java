/*
 * Runs the employee assessment export command for permitted users only. The current user ID must
 * appear in the site preference Cust_Stuff_Check. When it does, a bypass is switched on, a
 * TM2StuffCheckAction is started on a new thread, and the bypass is switched off again. The switch
 * is done through server user-service calls.
 */
package com.ixvedex.dongmu.plm.handlers.tmom008;

import com.teamcenter.rac.aif.AbstractAIFApplication;
import com.teamcenter.rac.aifrcp.AIFUtility;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCPreferenceService;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.kernel.TCUserService;
import com.teamcenter.rac.util.MessageBox;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class TM2StuffCheckHandler extends AbstractHandler
{
 
	private static TCUserService userservice;		
	private static TCSession session ;
	private final String stuffCheckOption = "Cust_Stuff_Check";	
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException
	{
		AbstractAIFApplication app = AIFUtility.getCurrentApplication();
		session = (TCSession) app.getSession();			
			
		//获取偏好中的user
		TCPreferenceService service = session.getPreferenceService();
		String currentUserID=null;
		try
		{
			// If the ID lookup fails, currentUserID stays null, matches no entry and the user is
			// refused.
			currentUserID = session.getUser().getUserId();
		} catch (TCException e)
		{

			e.printStackTrace();
		}
		String[]	 value = service.getStringArray(TCPreferenceService.TC_preference_site, stuffCheckOption);
		if(value==null || value.length==0) {
			MessageBox.post("你没有权限执行此操作！请联系管理员","错误",MessageBox.ERROR);
			return null;	
		}
		Boolean isOk=false;
		for(String userName:value) {
			// The match is exact and case-sensitive against each preference value.
			if(userName.equals(currentUserID)) {
				isOk=true;
			}
		}
		if(!isOk) {
			MessageBox.post("你没有权限执行此操作！请联系管理员","错误",MessageBox.ERROR);
			return null;	
		}
		
		try {
			// The bypass is closed as soon as start returns, without waiting for the action thread
			// to finish.
			setByPass(true);
			TM2StuffCheckAction action = new TM2StuffCheckAction(app,null);
			new Thread(action).start();
			setByPass(false);
		}
		catch (Exception e){
			e.printStackTrace();
			try
			{
				// Tries to close the bypass even when the thread could not be created or started.
				setByPass(false);
			}
			catch (TCException e1)
			{
				e1.printStackTrace();
			}
		}	
		return null;
	}
	
	
	public void setByPass(boolean val) throws TCException
    {
        // The user service is looked up once and cached in a static field; it depends on session
        // having been set by execute first.
        if(userservice == null)
            userservice = session.getUserService();
        Object obj[] = new Object[1];
        obj[0] = "origin";
        if(val)
        	userservice.call("ORIGIN_set_bypass", obj);
        else
            userservice.call("ORIGIN_close_bypass", obj);
    }

}
