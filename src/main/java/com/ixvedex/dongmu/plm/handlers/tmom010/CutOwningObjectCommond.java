/*
 * Cuts each selected component from the parent of the current target context, trying every
 * relation named in the site preference Cust_Allow_Cut. Components cut under at least one relation
 * are collected and put on the application clipboard at the end. Bypass is turned on for the
 * session before any work, and the command stops at the first component the user does not own.
 */
package com.ixvedex.dongmu.plm.handlers.tmom010;

import com.ixvedex.dongmu.plm.util.TMomMethodUtil;
import com.teamcenter.rac.aif.AIFClipboard;
import com.teamcenter.rac.aif.AIFPortal;
import com.teamcenter.rac.aif.AIFTransferable;
import com.teamcenter.rac.aif.AbstractAIFCommand;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aif.kernel.AIFComponentContext;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCPreferenceService;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.MessageBox;

import java.util.ArrayList;

public class CutOwningObjectCommond extends AbstractAIFCommand {

	private AbstractAIFUIApplication app;
	/**
	 * Gives the user name, the preference service, the owner check and the bypass switch.
	 */
	private TCSession session;
	
	public  CutOwningObjectCommond(AbstractAIFUIApplication app,TCSession session)
	{
		this.app=app;
		this.session=session;
		
	}
	@Override
	public void executeModal() throws TCException {
		try {
			// Bypass is switched off again in the finally block below, however the command ends.
			TMomMethodUtil.setByPass(session, true);
		} catch (TCException e1) {
			e1.printStackTrace();
		}
		try {
			String userName=session.getUserName();
			
			System.out.println(userName);
			AIFComponentContext targetContext=app.getTargetContext();
			
			InterfaceAIFComponent targetComponents[] = app.getTargetComponents();
			TCPreferenceService service = session.getPreferenceService();
	
			// 首选项中获取允许剪切所用的关系名
			// Relation names under which a cut is attempted.
			String[] options = service.getStringArray(TCPreferenceService.TC_preference_site, "Cust_Allow_Cut");
			
			System.out.println(options.length);
			 ArrayList<InterfaceAIFComponent> list=new ArrayList<InterfaceAIFComponent>();
			 
			for(InterfaceAIFComponent component : targetComponents){
				// A selected component that is not a TCComponent throws ClassCastException here,
				// which leaves the command.
				TCComponent targetComponent= (TCComponent) component;//得到对象
				System.out.println(targetComponent.getProperty("owning_user"));
				// Only the logged-in user's own components may be cut. One failing component ends
				// the command; the components cut before it still go to the clipboard.
				if (!session.getUser().equals(targetComponent.getReferenceProperty("owning_user"))) {
					if (!list.isEmpty()) {
						setComponentOnClipboard(list);
					}
					MessageBox.post("无权限", "错误", MessageBox.INFORMATION);
					return;
				}
	
				
				// The same context parent is used for every selected component.
				TCComponent parent = (TCComponent) targetContext.getParentComponent();
				// Counts relations whose cut threw. With options {A, B}, a throw under A and
				// success under B gives 1 of 2, so the component is kept. With an empty
				// preference, 0 equals 0, so the failure message is shown.
				int failCount = 0;
					for(int j=0;j<options.length;j++){
						try{
						parent.cutOperation(options[j],new TCComponent[] { targetComponent });
						}catch(TCException ex){
							failCount++;
						}
					}
					if (failCount == options.length)
						MessageBox.post("剪切失败！请联系系统管理员。", "错误",
								MessageBox.INFORMATION);
					else
						// Only a component cut under some relation goes to the clipboard.
						list.add(targetComponent);
				
			}
				// Runs even when the list is empty, so the clipboard is then replaced with an
				// empty transferable.
				setComponentOnClipboard(list);
		} finally {
			// Runs on the early return and on exceptions as well. If this call throws, that
			// TCException leaves the method.
			TMomMethodUtil.setByPass(session, false);
		}
	}

	/**
	 * Copies the given components into a new list, wraps it in an AIFTransferable and replaces the
	 * clipboard contents with no owner.
	 */
	public void setComponentOnClipboard(ArrayList<InterfaceAIFComponent> inAifComponents)
	  {
	      AIFClipboard aifClipboard = AIFPortal.getClipboard();

	      ArrayList<InterfaceAIFComponent> list = new ArrayList<InterfaceAIFComponent>();
	      for (InterfaceAIFComponent inAifComponent : inAifComponents)
	      {
	          list.add(inAifComponent);
	      }

	      AIFTransferable aifTransferable = new AIFTransferable(list);

	      aifClipboard.setContents(aifTransferable, null);
	  }

}
