/*
 * Holds only static constants: integer codes for message, property and item types, item type names
 * with display labels, and type and relation names for change notices and pasting. It also has SQL
 * that reads the next value of a sequence, and property-name arrays for price and process data,
 * with a label array for price.
 */
package com.ixvedex.dongmu.plm.util;

/**
 * <b>常量类
 * 
 * 
 */

public class TMomFinalUtil {

	// 类型常量
	// ------物料行消息类型-----------------------------{
	public static final int ITEM_PROP_MSG_TYPE = 0; // ITEM属性
	/**
	 * Message types 0 to 3 pick whether a value belongs to the item, the item master, the revision
	 * or the revision master.
	 */
	public static final int ITEM_MASTER_PROP_MSG_TYPE = 1; // ITEM MASTER属性
															
	public static final int ITEM_REV_PROP_MSG_TYPE = 2; // ITEM REV属性
	public static final int ITEM_REV_MASTER_PROP_MSG_TYPE = 3; // ITEM REV MASTER属性
																
	// }------------------------------------------------
	// class type
	public static final int PROP_TYPE_STR = 0;
	/**
	 * Each scalar type has an even code, and the array form of that type has the next odd code.
	 */
	public static final int PROP_TYPE_STRS = 1;
	public static final int PROP_TYPE_INT = 2;
	public static final int PROP_TYPE_INTS = 3;
	public static final int PROP_TYPE_DOUBLE = 4;
	public static final int PROP_TYPE_DOUBLES = 5;
	public static final int PROP_TYPE_DATE = 6;
	public static final int PROP_TYPE_DATES = 7;
	public static final int PROP_TYPE_FLOAT = 8;
	public static final int PROP_TYPE_FLOATS = 9;

	/**
	 * Gives a 17-digit stamp from year down to milliseconds, with no separators.
	 */
	public static final String TIME_FORMAT2 = "yyyyMMddHHmmssSSS";

	// ------类型代码与类型字符串---------------------------------------------------------
	public static final int DRIVER_CODE = 0;
	/**
	 * Codes 0 to 3 pair with the type and label constants below in the same order.
	 */
	public static final int MOULD_CODE = 1;
	public static final int IRON_CODE = 2;
	public static final int GY_CODE = 3;

	public static final String DRIVER_TYPE = "TM2_Product";
	public static final String DRIVER_TYPE_DIS = "衍生产品";
	public static final String MOULD_TYPE = "TM2_mould";
	public static final String MOULD_TYPE_DIS = "模具";

	/**
	 * Has the same value as DRIVER_TYPE, so the type name alone cannot tell these two apart. Only
	 * the code or the label can.
	 */
	public static final String IRON_TYPE = "TM2_Product";
	public static final String IRON_TYPE_DIS = "铁基";
	public static final String GY_TYPE = "TM2_TEdrawing";
	public static final String GY_TYPE_DIS = "工艺图纸";

	/**
	 * Name of the reference that holds the property mapping.
	 */
	public static final String PROP_MAPPING_REFERENCE_NAME = "Connor_Prop_Mapping";

	// 变更通知单Revision的typeName
	public static final String NBTM3_GCGGTZDRevision = "TM2_GGTZDRevision";
	/**
	 * Type names for the objects before and after the change on that notice revision.
	 */
	public static final String NBTM3_BGQduixiang = "TM2_gqsj";
	public static final String NBTM3_BGHduixiang = "TM2_ghsj";
	
	/**
	 * Four distinct control codes, 0 to 3.
	 */
	public static final int AIXING_CONTROL=0;
	public static final int BOGEHUALAEN_CONTROL=1;
	public static final int BOGEHUALAZH_CONTROL=2;
	public static final int MAIGELA_CONTROL=3;

  /**
   * Uses Oracle syntax, where DUAL is the one-row table and nextval moves the sequence on by one
   * for each call.
   */
  public static final String SQL_BATCH_ID="SELECT batch_id_sequence.nextval FROM DUAL";

    /**
     * Same form as SQL_BATCH_ID, but on a separate sequence.
     */
    public static final String SQL_KEY_CONNECT="SELECT keyconnect_id_sequence.nextval FROM DUAL";
   
	/**
	 * Type of the revision that receives a paste, and the relation used for that paste.
	 */
	public static final String JF3_PASTE_PARENT_TYPE="TM2_TZXFQDRevision";
	public static final String JF3_PASTE_GRM="TM2_FFSJ";
	
	/**
	 * Relation and dataset type used for the attached Excel file.
	 */
	public static final String JF3_PASTE_EXCEL_GRM="TC_Attaches";
	public static final String JF3_DATASET_TYPE="MSExcel";
	/**
	 * Properties that identify an item and its revision.
	 */
	public static final String[] JF3_PASTE_PROPS={"item_id","item_revision_id"};
	public static final int JF3_PASTE_EXCEL_READ_INDEX=2;
	
	/**
	 * Fifty-six internal property names. Each is matched by index to the label at the same
	 * position in TM2_PRICE_PROP_NAMES_ZH_CH.
	 */
	public static final String[] TM2_PRICE_PROP_NAMES={
		"tm2_ProdName",
		"tm2_ProdModel",          
		"tm2_ProdType",
		"tm2_Customer",   
		"tm2_Company",              
		"tm2_CompNo",             
		"tm2_DrawingNo",          
		"tm2_Material",           
		"tm2_MWeight",                
		"tm2_MaterialCost", 
		"tm2_MaterialPrice",
		"tm2_ManuCost",           
		"tm2_ProcessCost",            
		"tm2_PackingCost",  
		"tm2_WasteCost",           
		"tm2_ModelCost",            
		"tm2_CModelCost",        
		"tm2_ZModelCost",        
		"tm2_ZModelCost2",      
		"tm2_CModelCost2",   
		"tm2_SalesCost",          
		"tm2_ManageCost",             
		"tm2_StoreCost",            
		"tm2_QualityCost",       
		"tm2_Manufee",              
		"tm2_SalesPrice",         
		"tm2_HSalesPrice",      
		"tm2_FinancialCost",              
		"tm2_FactoryCost",          
		"tm2_Profit",               
		"tm2_NReduce",               
		"tm2_JYPrice",             
		"tm2_FixtureCost",    
		"tm2_FMAllCost",         
		"tm2_TechnologyPrice",      
		"tm2_FinanciaPrice",        
		"tm2_Price",                
		"tm2_Dep",  
		"tm2_Creater",
		"tm2_CreateDate",
		"tm2_Signer",
		"tm2_SignDate",
		"tm2_Apper",
		"tm2_AppDate",
		"tm2_Mark",
		"tm2_XH",
		"tm2_State",
		"tm2_ProjNam",
		"tm2_TargetPrice",
		"tm2_Seller",
		"tm2_DocType",
		"tm2_RequestN",
		"tm2_EditMark",
		"tm2_Checker",
		"tm2_CheckDate",
		"tm2_ModNum"
		};
	
	/**
	 * Also 56 entries, and the order must stay aligned with TM2_PRICE_PROP_NAMES. For example,
	 * index 36 pairs tm2_Price with 公司最终报价. Adding or removing an entry in one array shifts every
	 * later pair unless the other array changes too.
	 */
	public static final String[] TM2_PRICE_PROP_NAMES_ZH_CH={
		"产品名称",
		"产品型号",          
		"产品类型",
		"客户",   
		"报价公司",              
		"公司编号",             
		"图号",          
		"粉号",           
		"粉重",                
		"材料费", 
		"材料价格",
		"生产成本",           
		"工序成本",            
		"包装成本",  
		"废品损耗",           
		"模具费分摊",            
		"成型模具费",        
		"整形模具费",        
		"整形模具费2",      
		"成形模具费2",   
		"销售费用",          
		"管理费用",             
		"仓储费用",            
		"检验费用",       
		"制造成本",              
		"销售无税价",         
		"销售含税价",      
		"财务费用",              
		"工厂成本",          
		"利润",               
		"考虑年递减",               
		"建议价格",             
		"机夹具费用",    
		"机夹具费",         
		"工程技术中心建议价",      
		"财务审核价",        
		"公司最终报价",                
		"部门",  
		"创建人",
		"创建日期",
		"处理人",
		"处理日期",
		"批准人",
		"批准日期",
		"备注",
		"序号",
		"单据状态",
		"项目名称",
		"目标价格",
		"销售人员",
		"文件类型",
		"年降要求",
		"工艺工程师",
		"审核人",
		"审核时间",
		"模冲数"
		};
	
	/**
	 * Seven property names for process lines. It has no matching label array.
	 */
	public static final String[] TM2_PROCESS_PROP_NAMES={
		"tm2_DocLineNo",
		"tm2_ProjectNam",
		"tm2_ProjectFee",
		"tm2_ProjectMark",       
		"tm2_ProjectEqui",
		"tm2_ProjectSuggest",
		"tm2_ONum",
		};
}
