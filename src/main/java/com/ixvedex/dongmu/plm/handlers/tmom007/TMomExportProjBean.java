/*
 * One line of the project export, which ExcelUtil.writeExcel3 writes as a sheet row, its nine
 * values in field order in columns 0 to 8. Every field starts as an empty string, so an unset
 * value gives an empty cell; a setter given null still stores null.
 */
package com.ixvedex.dongmu.plm.handlers.tmom007;

/**
 * One row of the project check list: a schedule's customer, its project and its dates and state.
 * Every value starts empty.
 */
public class TMomExportProjBean {
	private String custName = "";
	private String custNumber = "";
	private String projName = "";
	private String projCode = "";
	private String persion = "";
	private String startDate = "";
	private String finishDate = "";
	/**
	 * This is written in column 7 of the project's row, after the planned finish date.
	 */
	private String actualFinish = "";
	/**
	 * This is written in column 8, the last column of the project's row.
	 */
	private String state = "";

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustNumber() {
		return custNumber;
	}

	public void setCustNumber(String custNumber) {
		this.custNumber = custNumber;
	}

	public String getProjName() {
		return projName;
	}

	public void setProjName(String projName) {
		this.projName = projName;
	}

	public String getProjCode() {
		return projCode;
	}

	public void setProjCode(String projCode) {
		this.projCode = projCode;
	}

	public String getPersion() {
		return persion;
	}

	public void setPersion(String persion) {
		this.persion = persion;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

	public String getActualFinish() {
		return actualFinish;
	}

	public void setActualFinish(String actualFinish) {
		this.actualFinish = actualFinish;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
