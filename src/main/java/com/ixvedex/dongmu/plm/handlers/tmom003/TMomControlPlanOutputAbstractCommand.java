/*
 * Prepares a control plan export for the selected item revision. getFormFromRev finds the
 * revision's master form and, as side effects, records the item and an MEProcess that references
 * it. executeModal passes these, together with the template file name and operate code from the
 * handler, to TMomControlPlanOutputAbstractDialog. getSimpleBean copies one array property of the
 * form into a field of every row bean.
 */
package com.ixvedex.dongmu.plm.handlers.tmom003;

import com.ixvedex.dongmu.plm.bean.TMomControlPlanSimpleBean;
import com.teamcenter.rac.aif.AbstractAIFCommand;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aif.kernel.AIFComponentContext;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentForm;
import com.teamcenter.rac.kernel.TCComponentItemRevision;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCProperty;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.MessageBox;

import java.util.List;

public class TMomControlPlanOutputAbstractCommand extends AbstractAIFCommand {
	protected TCSession session;
	protected AbstractAIFUIApplication app;
	protected String fileSource;
	protected int operateCode;
	/**
	 * Set by getFormFromRev to the MEProcess that references the item; it stays null when no
	 * referencer has that type.
	 */
	protected TCComponent meprocess;
	protected TCComponent item;
	
	public TMomControlPlanOutputAbstractCommand(TCSession session, AbstractAIFUIApplication app, String fileSource, int operateCode){
		this.session = session;
		this.app = app;
		this.fileSource = fileSource;
		this.operateCode = operateCode;
	}
	
	public TCComponentForm getFormFromRev() throws TCException{
		TCComponentForm revMasterForm = null;
		InterfaceAIFComponent comp = app.getTargetComponent();
		if(comp instanceof TCComponentItemRevision){
			TCComponentItemRevision rev = (TCComponentItemRevision) comp;
			this.item = rev.getItem();
			AIFComponentContext[] context = rev.getItem().whereReferenced();
			// When several MEProcess objects reference the item, the loop keeps overwriting
			// meprocess, so the last one found is kept.
			for(int i=0;i<context.length;i++){
				if(context[i].getComponent().getType().equals("MEProcess")){
					meprocess = (TCComponent)context[i].getComponent();
				}
			}
			 TCProperty prop = rev.getTCProperty("IMAN_master_form_rev");
				if(prop != null){
					 TCComponent masterForms[] = prop.getReferenceValueArray();
					 // Exactly one form reference is required; otherwise the method returns null,
					 // and executeModal reports the error.
					 if(masterForms != null && masterForms.length == 1 && masterForms[0] instanceof TCComponentForm){
						 revMasterForm = (TCComponentForm)masterForms[0];
						 return revMasterForm;
					 }
				 }
		}
		return revMasterForm;
	}
	
	//根据index将属性值写入各行对应的字段
	public void getSimpleBean(List<TMomControlPlanSimpleBean> beanList,int index, int count, TCProperty prop){
		// Index 18 to 36 picks the row field, in the same column order that the input command
		// writes as tm2_ljgybh to tm2_fyjh. For example, 18 sets the part process number and 36
		// sets the reaction plan. Any other index changes nothing.
		String[] propValues = null;
		if(prop != null){
			propValues = prop.getStringArrayValue();
			// Nothing is copied unless the property array, the bean list and count all have the
			// same length. Null entries leave that row's field unchanged.
			if(propValues != null && propValues.length ==count && beanList.size() == count){
				for(int i=0; i< count; i++){
					TMomControlPlanSimpleBean bean = beanList.get(i);
					if(propValues[i] != null){
						switch(index){
							case 23:
								bean.setNo(propValues[i]);
								break;
							case 24:
								bean.setProduct(propValues[i]);
								break;
							case 18:
								bean.setPartProcessNumber(propValues[i]);
								break;
							case 19:
								bean.setProcessName(propValues[i]);
								break;
							case 20:
								bean.setMachineDevice(propValues[i]);
								break;
							case 21:
								bean.setBubbledPrintNo(propValues[i]);
								break;
							case 22:
								bean.setSize(propValues[i]);
								break;
							case 25:
								bean.setProcess(propValues[i]);
								break;
							case 26:
								bean.setSpecialClass(propValues[i]);
								break;
							case 27:
								bean.setProductProcessSpecificationTolerance(propValues[i]);
								break;
							case 28:
								bean.setUpProductProcessSpecificationTolerance(propValues[i]);
								break;
							case 29:
								bean.setDownProductProcessSpecificationTolerance(propValues[i]);
								break;
							case 30:
								bean.setEvaluationMeasurementTechnique(propValues[i]);
								break;
							case 31:
								bean.setSampleSize(propValues[i]);
								break;
							case 32:
								bean.setSampleFreq(propValues[i]);
								break;
							case 33:
								bean.setResp(propValues[i]);
								break;
							case 34:
								bean.setControlMethod(propValues[i]);
								break;
							case 35:
								bean.setOperationCriteria(propValues[i]);
								break;
							case 36:
								bean.setReactionPlan(propValues[i]);
								break;
						}
					}
				}
			}
		}
	}
	
	@Override  
	public  void executeModal() throws Exception {
		TCComponentForm form = null;
		try {
			form = getFormFromRev();
		} catch (Exception e) {
			// An exception here is only printed, so it leaves form null and ends in the same error
			// box as a missing form.
			e.printStackTrace();
		}
		if(form == null){
			MessageBox.post("请选择版本对象，或者没有找到版本对象的版本，核对数据后重新执行该命令！", "错误", MessageBox.ERROR);
			return ;
		}
		// item is set whenever a form was found, but meprocess may still be null when the dialog
		// is created.
		new TMomControlPlanOutputAbstractDialog(session, app, meprocess, item, form, fileSource, operateCode);
		super.executeModal();  
	} 
}
