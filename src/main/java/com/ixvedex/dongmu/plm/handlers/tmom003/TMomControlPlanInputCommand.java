/*
 * Imports a control plan from Excel attachments on the selected item revision into that revision's
 * master form. getControlPlanMsg downloads each MSExcelX attachment, and
 * exchangeExcelMsgToBeanList turns its rows into the shared bean. getControlPlanMsg also finds the
 * master form. setControlPlanFormValues then writes the header fields and the per-row columns to
 * the form under a lock. executeModal runs these steps in that order and stops with an error box
 * at the first failure or at missing data.
 */
package com.ixvedex.dongmu.plm.handlers.tmom003;

import com.ixvedex.dongmu.plm.bean.TMomControlPlanBean;
import com.ixvedex.dongmu.plm.bean.TMomControlPlanSimpleBean;
import com.ixvedex.dongmu.plm.util.ExcelUtil07;
import com.ixvedex.dongmu.plm.util.TMomMethodUtil;
import com.teamcenter.rac.aif.AbstractAIFCommand;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentForm;
import com.teamcenter.rac.kernel.TCComponentItemRevision;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCProperty;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.MessageBox;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TMomControlPlanInputCommand extends AbstractAIFCommand {
	private TMomControlPlanBean bean;
	private TCSession session;
	private AbstractAIFUIApplication app;
	/**
	 * Zero-based sheet row where item rows begin. A sheet is parsed only if it has more than 13
	 * rows, that is, at least rows 0 to 13.
	 */
	private final int minIndex = 13;
	/**
	 * Set only when IMAN_master_form_rev holds exactly one reference and that reference is a form.
	 * Otherwise it stays null and executeModal stops before writing.
	 */
	private TCComponentForm revMasterForm;

	public TMomControlPlanInputCommand(TCSession session, AbstractAIFUIApplication app) {
		this.session = session;
		this.app = app;
		bean = new TMomControlPlanBean();
	}
	
	/**
	 * Does nothing unless the target is an item revision, in which case the bean stays empty and
	 * executeModal reports that there is no data. When several Excel attachments parse, each one
	 * overwrites the bean, so the last attachment with more than 13 rows wins.
	 */
	public void getControlPlanMsg() throws FileNotFoundException, IOException, TCException, Exception{
		InterfaceAIFComponent comp = app.getTargetComponent();
		if(comp instanceof TCComponentItemRevision){
			TCComponentItemRevision rev = (TCComponentItemRevision) comp;
			TCComponent[] comps = rev.getReferenceListProperty("TC_Attaches");
			 System.out.println("count =" + (comps == null ? "null" : comps.length));
			 String fileName = null;
			 for (TCComponent attach : comps) {
				 String type = attach.getType();
				 System.out.println(" TYPE = " + type);
				 if (type.equals("MSExcelX")) {
					 fileName = TMomMethodUtil.downLoadFile(attach);
					 System.out.println("FILE PATH = " + fileName);
					 // A failed download (null path) skips that attachment and does not abort the
					 // loop.
					 if (fileName != null){
						 List<List<String>> msgListList = ExcelUtil07.readExcel(fileName);
						 exchangeExcelMsgToBeanList(msgListList);
					 }
				 }  
			 }
			 
			 TCProperty prop = rev.getTCProperty("IMAN_master_form_rev");
			 if(prop != null){
				 TCComponent masterForms[] = prop.getReferenceValueArray();
				 // Zero forms or more than one form leaves revMasterForm null, because the code
				 // does not choose among several.
				 if(masterForms != null && masterForms.length == 1 && masterForms[0] instanceof TCComponentForm){
					 revMasterForm = (TCComponentForm)masterForms[0];
				 }
			 }
			 
		}
	}
	
	/**
	 * Writes 21 header values through one property map. It then writes each of the 19 row columns
	 * as a string array property, where element i belongs to row i. The shown code only ever
	 * returns 0; failures surface as TCException.
	 */
	public int setControlPlanFormValues(TMomControlPlanBean bean, TCComponentForm form) throws TCException{
    	//设置控制计划信息
        Map<String, String> propMap = new HashMap<String, String>();
        propMap.put("tm2_cpjd", bean.getControlType());
        propMap.put("tm2_kzjhbh", bean.getControlPlanNo());
        propMap.put("tm2_zylxdh", bean.getKeyPhone());
        propMap.put("tm2_zylxr", bean.getKeyPersion());
        propMap.put("tm2_gkpz", bean.getCustromApprovalDateStr());
        propMap.put("tm2_bzrq", bean.getCreateDateStr());
        propMap.put("tm2_xdrq", bean.getUpdateDateStr());
        propMap.put("tm2_sor", bean.getSorName());
        propMap.put("tm2_zxggcd", bean.getPartNumber());
        propMap.put("tm2_xgdj", bean.getChangeLev());
        propMap.put("tm2_hxxz", bean.getCoreTeam());
        propMap.put("tm2_gkgcpz", bean.getCustromEngineeringApprovalDateStr());
        propMap.put("tm2_khtzbh", bean.getCustromPartNumber());
        propMap.put("tm2_ljmc", bean.getPartNameDesc());
        propMap.put("tm2_gfgcpz", bean.getSupplierApprovalDateStr());
        propMap.put("tm2_gkzlpz", bean.getCustromQuantyApprovalDateStr());
        propMap.put("tm2_gfgc", bean.getSupplier());
        propMap.put("tm2_gfdh", bean.getSupplierCode());
        propMap.put("tm2_cxnd", bean.getMode());
        propMap.put("tm2_qtpzrq1", bean.getOtherApprovalDateStr());
        propMap.put("tm2_qtpzrq2", bean.getOtherApprovalIfDateStr());
        
        //设置列表信息
        List<TMomControlPlanSimpleBean> simpleBeanList = bean.getSimpleBeanList();
        // Refreshes before locking, and the form stays locked until the unlock after save, which
        // runs even when a write fails.
        form.refresh();
        form.lock();
        try {
            form.setProperties(propMap);
            if(simpleBeanList != null){
            	List<TCProperty> props = new ArrayList<TCProperty>();

            	// Transposes rows into columns: propListS[c][i] is column c of row i. For example,
            	// 3 rows give 19 arrays of 3 strings each.
            	String[][] propListS = new String[19][simpleBeanList.size()];
            	String[] propNameS = new String[19];
            	// Column names are assigned inside this loop, so they are set only when there is
            	// at least one row. executeModal guarantees that before calling.
            	for(int i=0; i<simpleBeanList.size(); i++){
            		TMomControlPlanSimpleBean simpleBean = simpleBeanList.get(i);
                    propListS[0][i] = simpleBean.getPartProcessNumber();
                    propNameS[0] = "tm2_ljgybh";
                    propListS[1][i] = simpleBean.getProcessName();
                    propNameS[1] = "tm2_gcmcms";
                    propListS[2][i] = simpleBean.getMachineDevice();
                    propNameS[2] = "tm2_jqsbgzjj";
                    propListS[3][i] = simpleBean.getBubbledPrintNo();
                    propNameS[3] = "tm2_qptbh";
                    propListS[4][i] = simpleBean.getSize();
                    propNameS[4] = "tm2_cc";
                    propListS[5][i] = simpleBean.getNo();
                    propNameS[5] = "tm2_xh";
                    propListS[6][i] = simpleBean.getProduct();
                    propNameS[6] = "tm2_cp";
                    propListS[7][i] = simpleBean.getProcess();
                    propNameS[7] = "tm2_gc";
                    propListS[8][i] = simpleBean.getSpecialClass();
                    propNameS[8] = "tm2_tstxfl";
                    propListS[9][i] = simpleBean.getProductProcessSpecificationTolerance();
                    propNameS[9] = "tm2_cpgcgggc";
                    propListS[10][i] = simpleBean.getUpProductProcessSpecificationTolerance();
                    propNameS[10] = "tm2_spc";
                    propListS[11][i] = simpleBean.getDownProductProcessSpecificationTolerance();
                    propNameS[11] = "tm2_xpc";
                    propListS[12][i] = simpleBean.getEvaluationMeasurementTechnique();
                    propNameS[12] = "tm2_pgclff";
                    propListS[13][i] = simpleBean.getSampleSize();
                    propNameS[13] = "tm2_rl";
                    propListS[14][i] = simpleBean.getSampleFreq();
                    propNameS[14] = "tm2_pl";
                    propListS[15][i] = simpleBean.getResp();
                    propNameS[15] = "tm2_fzr";
                    propListS[16][i] = simpleBean.getControlMethod();
                    propNameS[16] = "tm2_kzff";
                    propListS[17][i] = simpleBean.getOperationCriteria();
                    propNameS[17] = "tm2_czgf";
                    propListS[18][i] = simpleBean.getReactionPlan();
                    propNameS[18] = "tm2_fyjh";
            	}
        	
            	// A column whose property is not on the form comes back null from getCompProp and
            	// is left out. The remaining columns are all applied in one setTCProperties call.
            	for(int i=0; i< propNameS.length; i++){
            		TCProperty prop = getCompProp(form, propNameS[i], propListS[i]);
            		if(prop != null){
            			props.add(prop);
            		}
            	}
            	form.setTCProperties(props.toArray(new TCProperty[props.size()]));
            }
            form.save();
        } finally {
            form.unlock();
        }
        // Refreshing after the unlock loads the saved values back into the client copy of the
        // form.
        form.refresh();
        return 0;
	}
	
	/**
	 * Looks the property up by name and loads the whole array into it. A TCException is printed
	 * rather than thrown, so the caller sees null only when the lookup itself failed or found
	 * nothing.
	 */
	public TCProperty getCompProp(TCComponentForm form, String propName, String[] propValue){
		TCProperty prop = null;
		try {
			prop = form.getTCProperty(propName);
			if(prop != null){
				prop.setStringValueArray(propValue);
			}
		} catch (TCException e) {
			e.printStackTrace();
		}
		return prop;
	}
	
	/**
	 * Reads header fields from fixed cells in rows 3, 5, 7 and 9, and always sets the control type
	 * to an empty string. Each row read must be long enough for its highest index (up to 17 for
	 * item rows). A short row throws IndexOutOfBoundsException, which executeModal reports as a
	 * read error.
	 */
	public void exchangeExcelMsgToBeanList(List<List<String>> msgStrListList){
		List<TMomControlPlanSimpleBean> simpleBeanList = new ArrayList<TMomControlPlanSimpleBean>();
		if(msgStrListList != null 
				&& msgStrListList.size() > minIndex){
				bean.setControlType("");
				bean.setControlPlanNo(msgStrListList.get(3).get(3));
				bean.setKeyPersion(msgStrListList.get(3).get(7));
				bean.setKeyPhone(msgStrListList.get(3).get(9));
				bean.setCreateDateStr(msgStrListList.get(3).get(12));
				bean.setUpdateDateStr(msgStrListList.get(3).get(15));
				
				bean.setSorName(msgStrListList.get(5).get(0));
				bean.setPartNumber(msgStrListList.get(5).get(3));
				bean.setCoreTeam(msgStrListList.get(5).get(7));
				bean.setCustromEngineeringApprovalDateStr(msgStrListList.get(5).get(12));

				bean.setCustromPartNumber(msgStrListList.get(7).get(0));
				bean.setPartNameDesc(msgStrListList.get(7).get(3));
				bean.setSupplierApprovalDateStr(msgStrListList.get(7).get(7));
				bean.setCustromQuantyApprovalDateStr(msgStrListList.get(7).get(12));

				bean.setSupplier(msgStrListList.get(9).get(0));
				bean.setSupplierCode(msgStrListList.get(9).get(3));
				bean.setChangeLev(msgStrListList.get(9).get(5));
				bean.setMode(msgStrListList.get(9).get(7));
				bean.setCustromApprovalDateStr(msgStrListList.get(9).get(9));
				bean.setOtherApprovalDateStr(msgStrListList.get(9).get(12));
				bean.setOtherApprovalIfDateStr(msgStrListList.get(9).get(15));
				// Each item covers two sheet rows, so i steps by 2. For example, 18 rows (indices
				// 0 to 17) give items at 13, 15 and 17, which is 3 beans.
				for(int i= minIndex; i<msgStrListList.size(); i+=2){
					TMomControlPlanSimpleBean simpleBean = new TMomControlPlanSimpleBean();
					simpleBean.setPartProcessNumber(msgStrListList.get(i).get(0));
					simpleBean.setProcessName(msgStrListList.get(i).get(1));
					simpleBean.setMachineDevice(msgStrListList.get(i).get(2));
					simpleBean.setBubbledPrintNo(msgStrListList.get(i).get(3));
					simpleBean.setSize(msgStrListList.get(i).get(4));
					simpleBean.setNo(msgStrListList.get(i).get(5));
					simpleBean.setProduct(msgStrListList.get(i).get(6));
					simpleBean.setProcess(msgStrListList.get(i).get(7));
					simpleBean.setSpecialClass(msgStrListList.get(i).get(8));
					simpleBean.setProductProcessSpecificationTolerance(msgStrListList.get(i).get(9));
					simpleBean.setUpProductProcessSpecificationTolerance(msgStrListList.get(i).get(10));
					// The lower tolerance comes from column 10 of the item's second row. For the
					// item at 17 in an 18-row sheet there is no row 18, so the lower tolerance
					// stays unset.
					if(i<msgStrListList.size()-1){
						simpleBean.setDownProductProcessSpecificationTolerance(msgStrListList.get(i+1).get(10));
					}
					simpleBean.setEvaluationMeasurementTechnique(msgStrListList.get(i).get(11));
					simpleBean.setSampleSize(msgStrListList.get(i).get(12));
					simpleBean.setSampleFreq(msgStrListList.get(i).get(13));
					simpleBean.setResp(msgStrListList.get(i).get(14));
					simpleBean.setControlMethod(msgStrListList.get(i).get(15));
					simpleBean.setOperationCriteria(msgStrListList.get(i).get(16));
					simpleBean.setReactionPlan(msgStrListList.get(i).get(17));
					simpleBeanList.add(simpleBean);
				}
				// Replaces any list from an earlier attachment rather than appending to it.
				bean.setSimpleBeanList(simpleBeanList);
			}
	}
	
	/**
	 * Order matters: reading must fill both the bean rows and revMasterForm before the write, and
	 * the information box and super.executeModal run only after a successful write.
	 */
	@Override  
	public  void executeModal() throws Exception {
		try{
			getControlPlanMsg();
		}catch(Exception e){
			e.printStackTrace();
			MessageBox.post("获取控制计划信息错误！", "错误", MessageBox.ERROR);
			return;
		}
		
		// Writing is refused when no item rows were parsed or no single master form was found.
		if(bean == null || bean.getSimpleBeanList() == null
				|| bean.getSimpleBeanList().size() == 0 ||
				revMasterForm == null){
			MessageBox.post("所选择的对象下没有控制计划的信息，请检查数据后重新执行该命令！", "错误", MessageBox.ERROR);
			return;
		}
		
		try{
			setControlPlanFormValues(bean, revMasterForm);
		}catch(Exception e){
			e.printStackTrace();
			MessageBox.post("写入控制计划信息到版本表单错误！", "错误", MessageBox.ERROR);
			return;
		}
		MessageBox.post("写入控制计划信息到版本表单完成！", "提示", MessageBox.INFORMATION);
		
		super.executeModal();  
	} 
	
}
