/*
 * Holds one process line of a quotation in seven String fields, each null until its setter runs,
 * plus a separate string array. Getters and setters read and write the fields directly without
 * checks.
 */
package com.ixvedex.dongmu.plm.bean;

public class TMomProcessBean {

	/**
	 * Matches the number of Tm2_ fields below, which is seven. Nothing in this class checks
	 * values' length against it, so adding a field means updating this count by hand.
	 */
	public static final int COUNT = 7;
	private String Tm2_DocLineNo;
	private String Tm2_ProjectNam;
	private String Tm2_ProjectFee;
	private String Tm2_ProjectMark;
	private String Tm2_ProjectEqui;
	private String Tm2_ProjectSuggest;
	private String Tm2_ONum;

	/**
	 * Independent of the named fields and stored by reference, so setValues keeps the caller's
	 * array rather than a copy.
	 */
	private String[] values;// 属性值数组

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	public String getTm2_DocLineNo() {
		return Tm2_DocLineNo;
	}

	public void setTm2_DocLineNo(String tm2_DocLineNo) {
		Tm2_DocLineNo = tm2_DocLineNo;
	}

	public String getTm2_ProjectNam() {
		return Tm2_ProjectNam;
	}

	public void setTm2_ProjectNam(String tm2_ProjectNam) {
		Tm2_ProjectNam = tm2_ProjectNam;
	}

	public String getTm2_ProjectFee() {
		return Tm2_ProjectFee;
	}

	public void setTm2_ProjectFee(String tm2_ProjectFee) {
		Tm2_ProjectFee = tm2_ProjectFee;
	}

	public String getTm2_ProjectMark() {
		return Tm2_ProjectMark;
	}

	public void setTm2_ProjectMark(String tm2_ProjectMark) {
		Tm2_ProjectMark = tm2_ProjectMark;
	}

	public String getTm2_ProjectEqui() {
		return Tm2_ProjectEqui;
	}

	public void setTm2_ProjectEqui(String tm2_ProjectEqui) {
		Tm2_ProjectEqui = tm2_ProjectEqui;
	}

	public String getTm2_ProjectSuggest() {
		return Tm2_ProjectSuggest;
	}

	public void setTm2_ProjectSuggest(String tm2_ProjectSuggest) {
		Tm2_ProjectSuggest = tm2_ProjectSuggest;
	}

	public String getTm2_ONum() {
		return Tm2_ONum;
	}

	public void setTm2_ONum(String tm2_ONum) {
		Tm2_ONum = tm2_ONum;
	}

}
