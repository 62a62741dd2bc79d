/*
 * Holds one price quotation as String fields, each starting out as its Chinese display label
 * rather than null or empty, plus a separate string array. Getters and setters read and overwrite
 * the fields directly with no parsing or checking, so costs, prices and dates all travel as plain
 * text. Nothing links the values array to the named fields, so a caller that fills one must keep
 * the other in step itself. A fresh instance yields the full label set, and once a setter runs,
 * that field's label is gone from the instance.
 */
package com.ixvedex.dongmu.plm.bean;

public class TMomPriceBean {

	/**
	 * Null until setValues runs, and stored by reference: the setter keeps the caller's array
	 * rather than a copy, and getValues returns that same array, so edits made on either side are
	 * seen by both.
	 */
	private String[] values;// 属性值数组

	/**
	 * 报价单字段
	 */
	private String Tm2_ProdName = "产品名称";
	/**
	 * Every Tm2_ field from here on defaults to label text, so on a new instance
	 * getTm2_ProdModel() returns "产品型号" (product model) rather than null.
	 */
	private String Tm2_ProdModel = "产品型号";
	private String Tm2_ProdType = "产品类型";
	private String Tm2_Customer = "客户";
	private String Tm2_Company = "报价公司";
	private String Tm2_CompNo = "公司编号";
	private String Tm2_DrawingNo = "图号";
	/**
	 * The default label here is "粉号" (powder number), and the next field's is "粉重" (powder
	 * weight), so match fields to headings by the label text, not by the field name.
	 */
	private String Tm2_Material = "粉号";
	private String Tm2_MWeight = "粉重";
	/**
	 * MaterialCost ("材料费", material fee) and MaterialPrice ("材料价格", material price) are separate
	 * fields with separate labels.
	 */
	private String Tm2_MaterialCost = "材料费";
	private String Tm2_MaterialPrice = "材料价格";
	/**
	 * ManuCost is labelled "生产成本" (production cost), while Tm2_Manufee below is "制造成本"
	 * (manufacturing cost), so they are two distinct fields.
	 */
	private String Tm2_ManuCost = "生产成本";
	private String Tm2_ProcessCost = "工序成本";
	private String Tm2_PackingCost = "包装成本";
	private String Tm2_WasteCost = "废品损耗";
	private String Tm2_ModelCost = "模具费分摊";
	/**
	 * This label uses 成型 and CModelCost2's uses 成形, so an exact text lookup treats the two labels
	 * as unrelated strings.
	 */
	private String Tm2_CModelCost = "成型模具费";
	private String Tm2_ZModelCost = "整形模具费";
	/**
	 * The two "2" fields are declared Z first, then C, the reverse of the pair above them.
	 */
	private String Tm2_ZModelCost2 = "整形模具费2";
	private String Tm2_CModelCost2 = "成形模具费2";
	private String Tm2_SalesCost = "销售费用";
	private String Tm2_ManageCost = "管理费用";
	private String Tm2_StoreCost = "仓储费用";
	private String Tm2_QualityCost = "检验费用";
	private String Tm2_Manufee = "制造成本";
	/**
	 * The labels separate the tax-exclusive price ("销售无税价") from the tax-inclusive one in
	 * HSalesPrice ("销售含税价").
	 */
	private String Tm2_SalesPrice = "销售无税价";
	private String Tm2_HSalesPrice = "销售含税价";
	private String Tm2_FinancialCost = "财务费用";
	private String Tm2_FactoryCost = "工厂成本";
	private String Tm2_Profit = "利润";
	private String Tm2_NReduce = "考虑年递减";
	/**
	 * JYPrice ("建议价格", suggested price) is a separate field from TechnologyPrice, whose label
	 * names the engineering center's suggested price.
	 */
	private String Tm2_JYPrice = "建议价格";
	/**
	 * FixtureCost ("机夹具费用") and FMAllCost ("机夹具费") differ only in the final character of their
	 * labels but are separate fields.
	 */
	private String Tm2_FixtureCost = "机夹具费用";
	private String Tm2_FMAllCost = "机夹具费";
	/**
	 * This field and the next two carry three price stages: the engineering center's suggestion,
	 * the finance-reviewed price and the company's final quote.
	 */
	private String Tm2_TechnologyPrice = "工程技术中心建议价";
	private String Tm2_FinanciaPrice = "财务审核价";
	private String Tm2_Price = "公司最终报价";
	private String Tm2_Dep = "部门";
	private String Tm2_Creater = "创建人";
	/**
	 * Date fields are plain Strings with no enforced format, and their default is the label text,
	 * not a date.
	 */
	private String Tm2_CreateDate = "创建日期";
	private String Tm2_Signer = "处理人";
	private String Tm2_SignDate = "处理日期";
	private String Tm2_Apper = "批准人";
	private String Tm2_AppDate = "批准日期";
	private String Tm2_Mark = "备注";
	private String Tm2_XH = "序号";
	/**
	 * The document state is free text, and no set of allowed values is checked here.
	 */
	private String Tm2_State = "单据状态";
	private String Tm2_ProjNam = "项目名称";
	private String Tm2_TargetPrice = "目标价格";
	private String Tm2_Seller = "销售人员";

	/**
	 * The fields from here to ModNum follow the same label-default pattern. ModNum ("模冲数") is a
	 * count but is still held as a String.
	 */
	private String Tm2_DocType = "文件类型";
	private String Tm2_RequestN = "年降要求";
	/**
	 * The default label is "工艺工程师" (process engineer), which names a role rather than a remark.
	 */
	private String Tm2_EditMark = "工艺工程师";
	private String Tm2_Checker = "审核人";
	private String Tm2_CheckDate = "审核时间";
	private String Tm2_ModNum = "模冲数";

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	/**
	 * Returns the current field value, which is the label "产品名称" until a setter replaces it.
	 */
	public String getTm2_ProdName() {
		return Tm2_ProdName;
	}

	/**
	 * Overwrites the label permanently for this instance. No method restores the default, so a new
	 * instance is needed to get the label back.
	 */
	public void setTm2_ProdName(String tm2_ProdName) {
		Tm2_ProdName = tm2_ProdName;
	}

	public String getTm2_ProdModel() {
		return Tm2_ProdModel;
	}

	public void setTm2_ProdModel(String tm2_ProdModel) {
		Tm2_ProdModel = tm2_ProdModel;
	}

	public String getTm2_ProdType() {
		return Tm2_ProdType;
	}

	public void setTm2_ProdType(String tm2_ProdType) {
		Tm2_ProdType = tm2_ProdType;
	}

	public String getTm2_Customer() {
		return Tm2_Customer;
	}

	public void setTm2_Customer(String tm2_Customer) {
		Tm2_Customer = tm2_Customer;
	}

	public String getTm2_Company() {
		return Tm2_Company;
	}

	public void setTm2_Company(String tm2_Company) {
		Tm2_Company = tm2_Company;
	}

	public String getTm2_CompNo() {
		return Tm2_CompNo;
	}

	public void setTm2_CompNo(String tm2_CompNo) {
		Tm2_CompNo = tm2_CompNo;
	}

	public String getTm2_DrawingNo() {
		return Tm2_DrawingNo;
	}

	public void setTm2_DrawingNo(String tm2_DrawingNo) {
		Tm2_DrawingNo = tm2_DrawingNo;
	}

	public String getTm2_Material() {
		return Tm2_Material;
	}

	public void setTm2_Material(String tm2_Material) {
		Tm2_Material = tm2_Material;
	}

	public String getTm2_MWeight() {
		return Tm2_MWeight;
	}

	public void setTm2_MWeight(String tm2_MWeight) {
		Tm2_MWeight = tm2_MWeight;
	}

	public String getTm2_MaterialCost() {
		return Tm2_MaterialCost;
	}

	public void setTm2_MaterialCost(String tm2_MaterialCost) {
		Tm2_MaterialCost = tm2_MaterialCost;
	}

	public String getTm2_MaterialPrice() {
		return Tm2_MaterialPrice;
	}

	public void setTm2_MaterialPrice(String tm2_MaterialPrice) {
		Tm2_MaterialPrice = tm2_MaterialPrice;
	}

	public String getTm2_ManuCost() {
		return Tm2_ManuCost;
	}

	public void setTm2_ManuCost(String tm2_ManuCost) {
		Tm2_ManuCost = tm2_ManuCost;
	}

	public String getTm2_ProcessCost() {
		return Tm2_ProcessCost;
	}

	public void setTm2_ProcessCost(String tm2_ProcessCost) {
		Tm2_ProcessCost = tm2_ProcessCost;
	}

	public String getTm2_PackingCost() {
		return Tm2_PackingCost;
	}

	public void setTm2_PackingCost(String tm2_PackingCost) {
		Tm2_PackingCost = tm2_PackingCost;
	}

	public String getTm2_WasteCost() {
		return Tm2_WasteCost;
	}

	public void setTm2_WasteCost(String tm2_WasteCost) {
		Tm2_WasteCost = tm2_WasteCost;
	}

	public String getTm2_ModelCost() {
		return Tm2_ModelCost;
	}

	public void setTm2_ModelCost(String tm2_ModelCost) {
		Tm2_ModelCost = tm2_ModelCost;
	}

	public String getTm2_CModelCost() {
		return Tm2_CModelCost;
	}

	public void setTm2_CModelCost(String tm2_CModelCost) {
		Tm2_CModelCost = tm2_CModelCost;
	}

	public String getTm2_ZModelCost() {
		return Tm2_ZModelCost;
	}

	public void setTm2_ZModelCost(String tm2_ZModelCost) {
		Tm2_ZModelCost = tm2_ZModelCost;
	}

	public String getTm2_ZModelCost2() {
		return Tm2_ZModelCost2;
	}

	public void setTm2_ZModelCost2(String tm2_ZModelCost2) {
		Tm2_ZModelCost2 = tm2_ZModelCost2;
	}

	public String getTm2_CModelCost2() {
		return Tm2_CModelCost2;
	}

	public void setTm2_CModelCost2(String tm2_CModelCost2) {
		Tm2_CModelCost2 = tm2_CModelCost2;
	}

	public String getTm2_SalesCost() {
		return Tm2_SalesCost;
	}

	public void setTm2_SalesCost(String tm2_SalesCost) {
		Tm2_SalesCost = tm2_SalesCost;
	}

	public String getTm2_ManageCost() {
		return Tm2_ManageCost;
	}

	public void setTm2_ManageCost(String tm2_ManageCost) {
		Tm2_ManageCost = tm2_ManageCost;
	}

	public String getTm2_StoreCost() {
		return Tm2_StoreCost;
	}

	public void setTm2_StoreCost(String tm2_StoreCost) {
		Tm2_StoreCost = tm2_StoreCost;
	}

	public String getTm2_QualityCost() {
		return Tm2_QualityCost;
	}

	public void setTm2_QualityCost(String tm2_QualityCost) {
		Tm2_QualityCost = tm2_QualityCost;
	}

	public String getTm2_Manufee() {
		return Tm2_Manufee;
	}

	public void setTm2_Manufee(String tm2_Manufee) {
		Tm2_Manufee = tm2_Manufee;
	}

	public String getTm2_SalesPrice() {
		return Tm2_SalesPrice;
	}

	public void setTm2_SalesPrice(String tm2_SalesPrice) {
		Tm2_SalesPrice = tm2_SalesPrice;
	}

	public String getTm2_HSalesPrice() {
		return Tm2_HSalesPrice;
	}

	public void setTm2_HSalesPrice(String tm2_HSalesPrice) {
		Tm2_HSalesPrice = tm2_HSalesPrice;
	}

	public String getTm2_FinancialCost() {
		return Tm2_FinancialCost;
	}

	public void setTm2_FinancialCost(String tm2_FinancialCost) {
		Tm2_FinancialCost = tm2_FinancialCost;
	}

	public String getTm2_FactoryCost() {
		return Tm2_FactoryCost;
	}

	public void setTm2_FactoryCost(String tm2_FactoryCost) {
		Tm2_FactoryCost = tm2_FactoryCost;
	}

	public String getTm2_Profit() {
		return Tm2_Profit;
	}

	public void setTm2_Profit(String tm2_Profit) {
		Tm2_Profit = tm2_Profit;
	}

	public String getTm2_NReduce() {
		return Tm2_NReduce;
	}

	public void setTm2_NReduce(String tm2_NReduce) {
		Tm2_NReduce = tm2_NReduce;
	}

	public String getTm2_JYPrice() {
		return Tm2_JYPrice;
	}

	public void setTm2_JYPrice(String tm2_JYPrice) {
		Tm2_JYPrice = tm2_JYPrice;
	}

	public String getTm2_FixtureCost() {
		return Tm2_FixtureCost;
	}

	public void setTm2_FixtureCost(String tm2_FixtureCost) {
		Tm2_FixtureCost = tm2_FixtureCost;
	}

	public String getTm2_FMAllCost() {
		return Tm2_FMAllCost;
	}

	public void setTm2_FMAllCost(String tm2_FMAllCost) {
		Tm2_FMAllCost = tm2_FMAllCost;
	}

	public String getTm2_TechnologyPrice() {
		return Tm2_TechnologyPrice;
	}

	public void setTm2_TechnologyPrice(String tm2_TechnologyPrice) {
		Tm2_TechnologyPrice = tm2_TechnologyPrice;
	}

	public String getTm2_FinanciaPrice() {
		return Tm2_FinanciaPrice;
	}

	public void setTm2_FinanciaPrice(String tm2_FinanciaPrice) {
		Tm2_FinanciaPrice = tm2_FinanciaPrice;
	}

	public String getTm2_Price() {
		return Tm2_Price;
	}

	public void setTm2_Price(String tm2_Price) {
		Tm2_Price = tm2_Price;
	}

	public String getTm2_Dep() {
		return Tm2_Dep;
	}

	public void setTm2_Dep(String tm2_Dep) {
		Tm2_Dep = tm2_Dep;
	}

	public String getTm2_Creater() {
		return Tm2_Creater;
	}

	public void setTm2_Creater(String tm2_Creater) {
		Tm2_Creater = tm2_Creater;
	}

	public String getTm2_CreateDate() {
		return Tm2_CreateDate;
	}

	public void setTm2_CreateDate(String tm2_CreateDate) {
		Tm2_CreateDate = tm2_CreateDate;
	}

	public String getTm2_Signer() {
		return Tm2_Signer;
	}

	public void setTm2_Signer(String tm2_Signer) {
		Tm2_Signer = tm2_Signer;
	}

	public String getTm2_SignDate() {
		return Tm2_SignDate;
	}

	public void setTm2_SignDate(String tm2_SignDate) {
		Tm2_SignDate = tm2_SignDate;
	}

	public String getTm2_Apper() {
		return Tm2_Apper;
	}

	public void setTm2_Apper(String tm2_Apper) {
		Tm2_Apper = tm2_Apper;
	}

	public String getTm2_AppDate() {
		return Tm2_AppDate;
	}

	public void setTm2_AppDate(String tm2_AppDate) {
		Tm2_AppDate = tm2_AppDate;
	}

	public String getTm2_Mark() {
		return Tm2_Mark;
	}

	public void setTm2_Mark(String tm2_Mark) {
		Tm2_Mark = tm2_Mark;
	}

	public String getTm2_XH() {
		return Tm2_XH;
	}

	public void setTm2_XH(String tm2_XH) {
		Tm2_XH = tm2_XH;
	}

	/**
	 * Returns whatever text was last stored, with no translation between codes and labels.
	 */
	public String getTm2_State() {
		return Tm2_State;
	}

	public void setTm2_State(String tm2_State) {
		Tm2_State = tm2_State;
	}

	public String getTm2_ProjNam() {
		return Tm2_ProjNam;
	}

	public void setTm2_ProjNam(String tm2_ProjNam) {
		Tm2_ProjNam = tm2_ProjNam;
	}

	public String getTm2_TargetPrice() {
		return Tm2_TargetPrice;
	}

	public void setTm2_TargetPrice(String tm2_TargetPrice) {
		Tm2_TargetPrice = tm2_TargetPrice;
	}

	/**
	 * Like the other person fields, this holds text only; nothing resolves it to a user record.
	 */
	public String getTm2_Seller() {
		return Tm2_Seller;
	}

	public void setTm2_Seller(String tm2_Seller) {
		Tm2_Seller = tm2_Seller;
	}

	public String getTm2_DocType() {
		return Tm2_DocType;
	}

	public void setTm2_DocType(String tm2_DocType) {
		Tm2_DocType = tm2_DocType;
	}

	public String getTm2_RequestN() {
		return Tm2_RequestN;
	}

	public void setTm2_RequestN(String tm2_RequestN) {
		Tm2_RequestN = tm2_RequestN;
	}

	public String getTm2_EditMark() {
		return Tm2_EditMark;
	}

	public void setTm2_EditMark(String tm2_EditMark) {
		Tm2_EditMark = tm2_EditMark;
	}

	public String getTm2_Checker() {
		return Tm2_Checker;
	}

	public void setTm2_Checker(String tm2_Checker) {
		Tm2_Checker = tm2_Checker;
	}

	public String getTm2_CheckDate() {
		return Tm2_CheckDate;
	}

	public void setTm2_CheckDate(String tm2_CheckDate) {
		Tm2_CheckDate = tm2_CheckDate;
	}

	public String getTm2_ModNum() {
		return Tm2_ModNum;
	}

	/**
	 * Like every setter here, this stores any string as given, including null or empty, without
	 * trimming or validation.
	 */
	public void setTm2_ModNum(String tm2_ModNum) {
		Tm2_ModNum = tm2_ModNum;
	}

}
