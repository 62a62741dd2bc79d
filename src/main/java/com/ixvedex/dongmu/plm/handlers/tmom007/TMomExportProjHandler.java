/*
 * Checks that the current user may run the project export, then starts it on a new thread.
 * Permission comes from the site preference ConnorExportReport: the user ID must exactly equal one
 * of its values, and a missing or empty preference blocks everyone. Around starting the thread,
 * the handler calls a server user service to switch bypass on and then off.
 */
package com.ixvedex.dongmu.plm.handlers.tmom007;

import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aifrcp.AIFUtility;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCPreferenceService;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.kernel.TCUserService;
import com.teamcenter.rac.util.MessageBox;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class TMomExportProjHandler extends AbstractHandler {

 	private TCSession session;
    /**
     * Static, so the service fetched from the first session is reused by every handler instance
     * and every later call.
     */
    private static TCUserService userservice;


	public Object execute(ExecutionEvent event) throws ExecutionException {
        AbstractAIFUIApplication app = AIFUtility.getCurrentApplication();
        session = (TCSession) app.getSession();

        TCPreferenceService service = session.getPreferenceService();
        // If the user lookup throws, the ID stays null and no preference value can equal it, so
        // the check below refuses access.
        String currentUserID = null;
		try {
			currentUserID = session.getUser().getUserId();
		} catch (TCException e) {
			e.printStackTrace();
		}
        String[] value = service.getStringArray(TCPreferenceService.TC_preference_site, "ConnorExportReport");
		if ((value == null) || (value.length == 0)) {
			MessageBox.post("你没有权限执行此操作！请联系管理员", "错误", MessageBox.ERROR);
			return null;
		}
		Boolean isOk = Boolean.valueOf(false);
		// The loop keeps scanning after a match, so duplicate entries do not change the result.
		for (String userName : value) {
			if (userName.equals(currentUserID)) {
				isOk = Boolean.valueOf(true);
			}
		}

		if (!isOk.booleanValue()) {
			MessageBox.post("你没有权限执行此操作！请联系管理员", "错误", MessageBox.ERROR);

			return null;
		}
		
		
        try {
            // Bypass is on only while the thread is created and started. start returns at once, so
            // bypass is switched off here while the dialog is still opening, and
            // TMomExportProjDialog switches it on again around its own operation.
            setByPass(true);
            TMomExportProjAction action = new TMomExportProjAction(app, null);
            new Thread(action).start();
            setByPass(false);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                setByPass(false);
            } catch (TCException e1) {
                e1.printStackTrace();
            }

        }
        return null;
    }


    /**
     * Calls the server user service method ORIGIN_set_bypass or ORIGIN_close_bypass with the
     * single argument "origin"; a failed call reaches the caller as TCException.
     */
    public void setByPass(boolean val) throws TCException {
        if (userservice == null)
            userservice = session.getUserService();
        Object args[] = { "origin" };
        if (val)
            userservice.call("ORIGIN_set_bypass", args);
        else
            userservice.call("ORIGIN_close_bypass", args);
    }
}
