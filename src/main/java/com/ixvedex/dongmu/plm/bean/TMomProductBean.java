/*
 * Holds thirteen String fields, each with a plain getter and setter that store and return the
 * value exactly as given. Every field starts as null, and no value is parsed or checked. Unlike
 * the price and process beans, it has no values array.
 */
package com.ixvedex.dongmu.plm.bean;

public class TMomProductBean {

	/**
	 * There is no equals or hashCode override, so two instances with identical field values are
	 * still unequal under equals.
	 */
	private String PUID;
	private String POBJECT_TYPE;
	private String PPA6;
	private String XH;
	private String KHMC;
	private String KHXMH;
	private String CPMC;
	private String KHTH;
	private String CLBZ;
	private String SJRY;
	private String CXYJ;
	private String ZXYJ;
	private String CJSJ;

	/**
	 * Returns null until setPUID is called, since no field here has a default value.
	 */
	public String getPUID() {
		return PUID;
	}

	public void setPUID(String pUID) {
		PUID = pUID;
	}

	public String getPOBJECT_TYPE() {
		return POBJECT_TYPE;
	}

	public void setPOBJECT_TYPE(String pOBJECT_TYPE) {
		POBJECT_TYPE = pOBJECT_TYPE;
	}

	public String getPPA6() {
		return PPA6;
	}

	public void setPPA6(String pPA6) {
		PPA6 = pPA6;
	}

	public String getXH() {
		return XH;
	}

	public void setXH(String xH) {
		XH = xH;
	}

	public String getKHMC() {
		return KHMC;
	}

	public void setKHMC(String kHMC) {
		KHMC = kHMC;
	}

	public String getKHXMH() {
		return KHXMH;
	}

	public void setKHXMH(String kHXMH) {
		KHXMH = kHXMH;
	}

	public String getCPMC() {
		return CPMC;
	}

	public void setCPMC(String cPMC) {
		CPMC = cPMC;
	}

	public String getKHTH() {
		return KHTH;
	}

	public void setKHTH(String kHTH) {
		KHTH = kHTH;
	}

	public String getCLBZ() {
		return CLBZ;
	}

	public void setCLBZ(String cLBZ) {
		CLBZ = cLBZ;
	}

	public String getSJRY() {
		return SJRY;
	}

	public void setSJRY(String sJRY) {
		SJRY = sJRY;
	}

	public String getCXYJ() {
		return CXYJ;
	}

	public void setCXYJ(String cXYJ) {
		CXYJ = cXYJ;
	}

	public String getZXYJ() {
		return ZXYJ;
	}

	public void setZXYJ(String zXYJ) {
		ZXYJ = zXYJ;
	}

	public String getCJSJ() {
		return CJSJ;
	}

	/**
	 * This last setter, like all the others, accepts null or empty strings without complaint.
	 */
	public void setCJSJ(String cJSJ) {
		CJSJ = cJSJ;
	}

}
