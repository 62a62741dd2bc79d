/*
 * Holds one control plan as plain strings for export: 21 header values and a list of row beans.
 * ExcelUtil07.writeControlPlan reads the header getters in field order and writes value i at entry
 * i of the chosen layout's header cell table. It then writes each row bean below the header. No
 * value is checked or converted, so dates and numbers must already be the text wanted in the
 * sheet.
 */
package com.ixvedex.dongmu.plm.bean;

import java.util.List;


/**
 * A control plan: its header values and its rows.
 */
public class TMomControlPlanBean {

	/**
	 * The header fields are in the order in which writeControlPlan lists their getters and the
	 * header tables list cells. For example, controlType lands at row 1, column 3 for
	 * writeAixinControlPlanToExcel and at row 1, column 0 for writeBogehuanaControlPlanToExcel.
	 */
	private String controlType;
	private String controlPlanNo;
	/**
	 * No format is checked for keyPersion or keyPhone; each string is copied into its cell
	 * unchanged.
	 */
	private String keyPersion;
	private String keyPhone;
	/**
	 * Dates are kept as already formatted text and written as string cells, so the sheet's date
	 * formats do not apply to them.
	 */
	private String createDateStr;
	private String updateDateStr;
	private String sorName;
	private String partNumber;
	private String coreTeam;
	private String custromEngineeringApprovalDateStr;
	private String custromPartNumber;
	private String partNameDesc;
	private String supplierApprovalDateStr;
	private String custromQuantyApprovalDateStr;
	private String supplier;
	private String supplierCode;
	private String changeLev;
	private String mode;
	private String custromApprovalDateStr;
	private String otherApprovalDateStr;
	private String otherApprovalIfDateStr;
	/**
	 * These rows are written one record after another below the header. A null list is allowed:
	 * writeControlPlan treats it like an empty list and writes only the header.
	 */
	private List<TMomControlPlanSimpleBean> simpleBeanList;

	/**
	 * This returns null until the field is set, and writeControlPlan passes that null straight to
	 * the cell.
	 */
	public String getControlType() {
		return controlType;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}

	public String getControlPlanNo() {
		return controlPlanNo;
	}

	public void setControlPlanNo(String controlPlanNo) {
		this.controlPlanNo = controlPlanNo;
	}

	public String getKeyPersion() {
		return keyPersion;
	}

	public void setKeyPersion(String keyPersion) {
		this.keyPersion = keyPersion;
	}

	public String getKeyPhone() {
		return keyPhone;
	}

	public void setKeyPhone(String keyPhone) {
		this.keyPhone = keyPhone;
	}

	public String getCreateDateStr() {
		return createDateStr;
	}

	public void setCreateDateStr(String createDateStr) {
		this.createDateStr = createDateStr;
	}

	public String getUpdateDateStr() {
		return updateDateStr;
	}

	public void setUpdateDateStr(String updateDateStr) {
		this.updateDateStr = updateDateStr;
	}

	public String getSorName() {
		return sorName;
	}

	public void setSorName(String sorName) {
		this.sorName = sorName;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getCoreTeam() {
		return coreTeam;
	}

	public void setCoreTeam(String coreTeam) {
		this.coreTeam = coreTeam;
	}

	public String getCustromEngineeringApprovalDateStr() {
		return custromEngineeringApprovalDateStr;
	}

	public void setCustromEngineeringApprovalDateStr(String custromEngineeringApprovalDateStr) {
		this.custromEngineeringApprovalDateStr = custromEngineeringApprovalDateStr;
	}

	public String getCustromPartNumber() {
		return custromPartNumber;
	}

	public void setCustromPartNumber(String custromPartNumber) {
		this.custromPartNumber = custromPartNumber;
	}

	public String getPartNameDesc() {
		return partNameDesc;
	}

	public void setPartNameDesc(String partNameDesc) {
		this.partNameDesc = partNameDesc;
	}

	public String getSupplierApprovalDateStr() {
		return supplierApprovalDateStr;
	}

	public void setSupplierApprovalDateStr(String supplierApprovalDateStr) {
		this.supplierApprovalDateStr = supplierApprovalDateStr;
	}

	public String getCustromQuantyApprovalDateStr() {
		return custromQuantyApprovalDateStr;
	}

	public void setCustromQuantyApprovalDateStr(String custromQuantyApprovalDateStr) {
		this.custromQuantyApprovalDateStr = custromQuantyApprovalDateStr;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getChangeLev() {
		return changeLev;
	}

	public void setChangeLev(String changeLev) {
		this.changeLev = changeLev;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getCustromApprovalDateStr() {
		return custromApprovalDateStr;
	}

	public void setCustromApprovalDateStr(String custromApprovalDateStr) {
		this.custromApprovalDateStr = custromApprovalDateStr;
	}

	public String getOtherApprovalDateStr() {
		return otherApprovalDateStr;
	}

	public void setOtherApprovalDateStr(String otherApprovalDateStr) {
		this.otherApprovalDateStr = otherApprovalDateStr;
	}

	public String getOtherApprovalIfDateStr() {
		return otherApprovalIfDateStr;
	}

	public void setOtherApprovalIfDateStr(String otherApprovalIfDateStr) {
		this.otherApprovalIfDateStr = otherApprovalIfDateStr;
	}

	/**
	 * This returns the stored list itself, so changes made through it change the bean.
	 */
	public List<TMomControlPlanSimpleBean> getSimpleBeanList() {
		return simpleBeanList;
	}

	/**
	 * The caller's list is kept, not copied, so later changes to it show in any export made after
	 * them.
	 */
	public void setSimpleBeanList(List<TMomControlPlanSimpleBean> simpleBeanList) {
		this.simpleBeanList = simpleBeanList;
	}

	/**
	 * Every field is printed in declaration order, and unset fields print as "null". The row list
	 * is printed through the list's own toString, which for the standard list classes prints each
	 * row's toString in turn.
	 */
	@Override
	public String toString() {
		return "TMomControlPlanBean [controlType=" + controlType + ", controlPlanNo=" + controlPlanNo + ", keyPersion=" + keyPersion + ", keyPhone=" + keyPhone + ", createDateStr=" + createDateStr + ", updateDateStr=" + updateDateStr + ", sorName=" + sorName + ", partNumber=" + partNumber + ", coreTeam=" + coreTeam + ", custromEngineeringApprovalDateStr=" + custromEngineeringApprovalDateStr + ", custromPartNumber=" + custromPartNumber + ", partNameDesc=" + partNameDesc + ", supplierApprovalDateStr=" + supplierApprovalDateStr + ", custromQuantyApprovalDateStr=" + custromQuantyApprovalDateStr + ", supplier=" + supplier + ", supplierCode=" + supplierCode + ", changeLev=" + changeLev + ", mode=" + mode + ", custromApprovalDateStr=" + custromApprovalDateStr + ", otherApprovalDateStr=" + otherApprovalDateStr + ", otherApprovalIfDateStr=" + otherApprovalIfDateStr + ", simpleBeanList=" + simpleBeanList + "]";
	}
}
