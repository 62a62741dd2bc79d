/*
 * Reads the master form of the selected item revision and turns its forty properties into a
 * TMomControlPlanBean. Header fields come from single-valued properties, and table rows come from
 * parallel string-array properties. getFormFromRev finds the form and exchangeFormMsgToBean
 * converts it, calling getSimpleBean once per row column. executeModal chains these two steps and
 * posts an error box at the first one that yields null. The base command's modal execution runs
 * only when both steps succeed.
 */
package com.ixvedex.dongmu.plm.handlers.tmom003;

import com.ixvedex.dongmu.plm.bean.TMomControlPlanBean;
import com.ixvedex.dongmu.plm.bean.TMomControlPlanSimpleBean;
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

import java.util.ArrayList;
import java.util.List;

public class CopyOfTMomControlPlanOutputAbstractCommand extends AbstractAIFCommand {

	
	protected TCSession session;
	
	protected AbstractAIFUIApplication app;
	
	protected String fileSource;
	
	protected int operateCode;
	
	/**
	 * Only stores the four arguments; no lookup happens until executeModal runs.
	 */
	public CopyOfTMomControlPlanOutputAbstractCommand(TCSession session,AbstractAIFUIApplication app, String fileSource,int operateCode) {
		this.session = session;
		this.app = app;
		this.fileSource = fileSource;
		this.operateCode = operateCode;
	}
	
	/**
     * 从Rev获取Form
     * @throws TCException 
     * */
    public TCComponentForm getFormFromRev() throws TCException{
    	// Stays null unless the selection is an item revision whose IMAN_master_form_rev reference
    	// holds exactly one form; callers treat null as no form found.
    	TCComponentForm revMasterForm = null;
    	InterfaceAIFComponent comp = app.getTargetComponent();
    	if(comp instanceof TCComponentItemRevision){
    		TCComponentItemRevision rev = (TCComponentItemRevision) comp;
    		TCProperty prop = rev.getTCProperty("IMAN_master_form_rev");
    		if(prop!=null){
    			TCComponent[] masterForms = prop.getReferenceValueArray();
    			// Zero references, several references or a non-form reference all leave the result
    			// null rather than picking one.
    			if(masterForms!=null&&masterForms.length==1&&masterForms[0] instanceof TCComponentForm){
    				revMasterForm = (TCComponentForm) masterForms[0];
    			}
    		}
    	}
    	return revMasterForm;
    }
    
    /**
     * 表单转数据Bean
     * @param revMasterForm 表单
     * @throws Exception 
     * @throws TCException 
     * */
    public TMomControlPlanBean exchangeFormMsgToBean(TCComponentForm revMasterForm) throws TCException, Exception{
    	TMomControlPlanBean controlPlanBean = new TMomControlPlanBean();
    	// A null form yields null, which executeModal reports as a form data error.
    	if(revMasterForm==null){
    		return null;
    	}
    	// The position of each name here is its index into propValues below and the case label in
    	// getSimpleBean, so inserting or removing a name shifts every later mapping.
    	String[] propNames = {"tm2_cpjd",         	   	//控制计划制作阶段    0
    			"tm2_kzjhbh",     						//控制计划编号        1
    			"tm2_zylxdh",     						//责任联系电话        2
    			"tm2_bzrq",       						//编制日期            3
    			"tm2_xdrq",      						//修订日期            4
    			"tm2_sor",        						//组别                5
    			"tm2_zxggcd",     						//最新更改水平        6
    			"tm2_hxxz",       						//核心团队            7
    			"tm2_gkgcpz",     						//顾客工程批准日期     8
    			"tm2_khtzbh",     						//客户图纸编号         9
    			"tm2_ljmc",       						//零件名称描述         10
    			"tm2_gfgcpz",     						//供方工程批准日期      11
    			"tm2_gkzlpz",     						//顾客质量批准日期      12
    			"tm2_gfgc",       						//供方(工厂)           13
    			"tm2_gfdh",       						//供方代号             14
    			"tm2_cxnd",       						//车型年度             15
    			"tm2_qtpzrq1",    						//其他批准日期         16
    			"tm2_qtpzrq2",    						//其它同意者1          17
    			"tm2_ljgybh",     						//零件/过程编号         18
    			"tm2_gcmcms",     						//过程名称/描述         19
    			"tm2_jqsbgzjj",   						//机器、设备、工装、夹具  20
    			"tm2_qptbh",      						//气泡图编号           21
    			"tm2_cc",      	  						//规格 尺寸            22
    			"tm2_xh",         						//内容 编号             23
    			"tm2_cp",         						//内容 产品             24
    			"tm2_gc",         						//内容 工序             25
    			"tm2_tstxfl",     						//特殊特性分类           26
    			"tm2_cpgcgggc",   						//产品/过程规格/公差    27
    			"tm2_spc",     	  						//技术/评价|测量上公差   28
    			"tm2_xpc",     	  						//技术/评价|测量下公差   29
    			"tm2_pgclff",     						//技术/评价|测量方法     30
    			"tm2_rl",         						//样本容量              31
    			"tm2_pl",         						//抽样频率              32
    			"tm2_fzr",        						//负责人                33
    			"tm2_kzff",       						//控制方法              34
    			"tm2_czgf",       						//操作规范              35
    			"tm2_fyjh",       						//反应计划              36
    			"tm2_zylxr",      						//责任联系人             37
    			"tm2_gkpz",       						//顾客批准日期           38
    			"tm2_xgdj",       						//修改等级              39
    	};
    	// All forty properties are fetched in one call, and the fixed indexes below assume they
    	// come back in the same order.
    	TCProperty[] propValues = revMasterForm.getTCProperties(propNames);
    	// Any other length returns null instead of a partly filled bean.
    	if(propValues!=null&&propValues.length==40){
    		// Indexes 0 to 17 and 37 to 39 are single-valued header fields; a null property or
    		// null string leaves that bean field at its default.
    		if(propValues[0]!=null&&propValues[0].getStringValue()!=null){
    			controlPlanBean.setControlType(propValues[0].getStringValue());
    		}
    		if(propValues[1]!=null&&propValues[1].getStringValue()!=null){
    			controlPlanBean.setControlPlanNo(propValues[1].getStringValue());
    		}
    		if(propValues[2]!=null&&propValues[2].getStringValue()!=null){
    			controlPlanBean.setKeyPhone(propValues[2].getStringValue());
    		}
    		if(propValues[3]!=null&&propValues[3].getStringValue()!=null){
    			controlPlanBean.setCreateDateStr(propValues[3].getStringValue());
    		}
    		if(propValues[4]!=null&&propValues[4].getStringValue()!=null){
    			controlPlanBean.setUpdateDateStr(propValues[4].getStringValue());
    		}
    		if(propValues[5]!=null&&propValues[5].getStringValue()!=null){
    			controlPlanBean.setSorName(propValues[5].getStringValue());
    		}
    		if(propValues[6]!=null&&propValues[6].getStringValue()!=null){
    			controlPlanBean.setPartNumber(propValues[6].getStringValue());
    		}
    		if(propValues[7]!=null&&propValues[7].getStringValue()!=null){
    			controlPlanBean.setCoreTeam(propValues[7].getStringValue());
    		}
    		if(propValues[8]!=null&&propValues[8].getStringValue()!=null){
    			controlPlanBean.setCustromEngineeringApprovalDateStr(propValues[8].getStringValue());
    		}
    		if(propValues[9]!=null&&propValues[9].getStringValue()!=null){
    			controlPlanBean.setCustromPartNumber(propValues[9].getStringValue());
    		}
    		if(propValues[10]!=null&&propValues[10].getStringValue()!=null){
    			controlPlanBean.setPartNameDesc(propValues[10].getStringValue());
    		}
    		if(propValues[11]!=null&&propValues[11].getStringValue()!=null){
    			controlPlanBean.setSupplierApprovalDateStr(propValues[11].getStringValue());
    		}
    		if(propValues[12]!=null&&propValues[12].getStringValue()!=null){
    			controlPlanBean.setCustromQuantyApprovalDateStr(propValues[12].getStringValue());
    		}
    		if(propValues[13]!=null&&propValues[13].getStringValue()!=null){
    			controlPlanBean.setSupplier(propValues[13].getStringValue());
    		}
    		if(propValues[14]!=null&&propValues[14].getStringValue()!=null){
    			controlPlanBean.setSupplierCode(propValues[14].getStringValue());
    		}
    		if(propValues[15]!=null&&propValues[15].getStringValue()!=null){
    			controlPlanBean.setMode(propValues[15].getStringValue());
    		}
    		if(propValues[16]!=null&&propValues[16].getStringValue()!=null){
    			controlPlanBean.setOtherApprovalDateStr(propValues[16].getStringValue());
    		}
    		if(propValues[17]!=null&&propValues[17].getStringValue()!=null){
    			controlPlanBean.setOtherApprovalIfDateStr(propValues[17].getStringValue());
    		}
    		if(propValues[37]!=null&&propValues[37].getStringValue()!=null){
    			controlPlanBean.setKeyPersion(propValues[37].getStringValue());
    		}
    		if(propValues[38]!=null&&propValues[38].getStringValue()!=null){
    			controlPlanBean.setCustromApprovalDateStr(propValues[38].getStringValue());
    		}
    		if(propValues[39]!=null&&propValues[39].getStringValue()!=null){
    			controlPlanBean.setChangeLev(propValues[39].getStringValue());
    		}
    		
    		// Index 18, the part/process number, decides how many rows there are; if it is missing
    		// or not an array, no row list is set at all.
    		if(propValues[18]!=null){
    			String[] strValues = propValues[18].getStringArrayValue();
    			if(strValues!=null){
    				// For example, three part/process numbers create three empty row beans, which
    				// each column from 18 to 36 then fills by position.
    				int valueCount  = strValues.length;
    				List<TMomControlPlanSimpleBean> simpleBeanList = new ArrayList<TMomControlPlanSimpleBean>();
    				for(int i=0;i<valueCount;i++){
    					TMomControlPlanSimpleBean simpleBean = new TMomControlPlanSimpleBean();
    					simpleBeanList.add(simpleBean);
    				}
    				
    				// The bound 37 is exclusive, so indexes 18 through 36 are the row columns; 37
    				// to 39 were already read above as header fields.
    				for(int i=18;i<37;i++){
    					getSimpleBean(simpleBeanList,i,valueCount,propValues[i]);
    				}
    			
    				controlPlanBean.setSimpleBeanList(simpleBeanList);
    			}
    		}
    	}else{
    		return null;
    	}
    	return controlPlanBean;
    }
    
    /**
     * Copies element i of an array property into row bean i and picks the setter by column index,
     * so the cases must follow the order of propNames. A column whose array length differs from
     * count is skipped whole: a process-name array of two entries against three rows leaves all
     * three process names unset. Null elements are skipped too, and an index outside 18 to 36
     * matches no case.
     */
    public void getSimpleBean(List<TMomControlPlanSimpleBean> beanList, int index,int count,TCProperty prop){
    	String[] propValues = null;
    	if(prop!=null){
			propValues = prop.getStringArrayValue();
			if(propValues!=null&&propValues.length==count&&beanList.size()==count){
				for(int i=0;i<count;i++){
					TMomControlPlanSimpleBean bean = beanList.get(i);
					if(propValues[i]!=null){
						switch (index) {
	    					case 18:bean.setPartProcessNumber(propValues[i]);break;
	    					case 19:bean.setProcessName(propValues[i]);break;
	    					case 20:bean.setMachineDevice(propValues[i]);break;
	    					case 21:bean.setBubbledPrintNo(propValues[i]);break;
	    					case 22:bean.setSize(propValues[i]);break;
	    					case 23:bean.setNo(propValues[i]);break;
	    					case 24:bean.setProduct(propValues[i]);break;
	    					case 25:bean.setProcess(propValues[i]);break;
	    					case 26:bean.setSpecialClass(propValues[i]);break;
								
	    					case 27:bean.setProductProcessSpecificationTolerance(propValues[i]);break;
							
	    					case 28:bean.setUpProductProcessSpecificationTolerance(propValues[i]);break;
	    					case 29:bean.setDownProductProcessSpecificationTolerance(propValues[i]);break;
	    					case 30:bean.setEvaluationMeasurementTechnique(propValues[i]);break;
	    					case 31:bean.setSampleSize(propValues[i]);break;
	    					case 32:bean.setSampleFreq(propValues[i]);break;
	    					case 33:bean.setResp(propValues[i]);break;
	    					case 34:bean.setControlMethod(propValues[i]);break;
	    					case 35:bean.setOperationCriteria(propValues[i]);break;
	    					case 36:bean.setReactionPlan(propValues[i]);break;
						}
					}
				}
			}
		}
    }
    
    /**
	     * 模态框执行
	     * */
	    @Override
	    public void executeModal() throws Exception{
	    	// Exceptions from either lookup are printed and then treated like a null result, so
	    	// the user sees the matching error box instead of a stack trace.
	    	TCComponentForm form = null;
	    	try {
	    		form  = getFormFromRev();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	
	    	if(form==null){
	    		MessageBox.post("请选择版本对象，或者没有找到版本对象的版本，核对数据后重新执行该命令！", "错误", MessageBox.ERROR);
	    		return ;
	    	}
	    	
	    	TMomControlPlanBean bean = null;
	    	try {
	    		bean =  exchangeFormMsgToBean(form);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	
	    	if(bean==null){
	    		MessageBox.post("获取表单数据错误，请核对数据后重新执行该命令！", "错误", MessageBox.ERROR);
	    		return ;
	    	}
	    	// Reached only after both the form and its bean were obtained.
	    	super.executeModal();
	    	
	    }

	
}
