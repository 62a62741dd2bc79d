/*
 * Holds one record of a control plan as 21 strings. writeControlPlan reads the getters in field
 * order and writes value i at column rowCells[i][1], on the record's first sheet row plus
 * rowCells[i][0]. Entries whose column is -1 are skipped, so which fields appear depends on the
 * layout. The Aixin table drops hbdyg and special, the Bogehuana table also drops size, and the
 * Maigela table writes all 21 fields in columns 0 to 20.
 */
package com.ixvedex.dongmu.plm.bean;

/**
 * One row of a control plan.
 */
public class TMomControlPlanSimpleBean {

	/**
	 * This is written in column 0 for every layout.
	 */
	private String partProcessNumber;
	private String processName;
	private String machineDevice;
	private String bubbledPrintNo;
	/**
	 * This is written in column 4 by the Aixin and Maigela layouts. The Bogehuana table marks it
	 * -1, so it never reaches that sheet.
	 */
	private String size;
	/**
	 * This is kept as text like every field here, and nothing parses it as a number.
	 */
	private String no;
	private String product;
	private String process;
	private String specialClass;
	/**
	 * This is written in column 9 for Aixin and Maigela, and in column 8 for Bogehuana.
	 */
	private String productProcessSpecificationTolerance;
	/**
	 * This is written in column 10 of the record's first row for Aixin.
	 */
	private String upProductProcessSpecificationTolerance;
	/**
	 * For Aixin this is written one row lower, still in column 10, which is why each record takes
	 * two rows. With firstRow 13, record 0 writes row 13 and this value in row 14, and record 1
	 * starts at row 15.
	 */
	private String downProductProcessSpecificationTolerance;
	private String evaluationMeasurementTechnique;
	/**
	 * Sample size and frequency are free text, so a size of "5 pcs" is written as it stands.
	 */
	private String sampleSize;
	private String sampleFreq;
	private String resp;
	private String controlMethod;
	private String operationCriteria;
	private String reactionPlan;
	/**
	 * Only the Maigela layout writes this, in column 19.
	 */
	private String hbdyg;
	/**
	 * Only the Maigela layout writes this, in column 20.
	 */
	private String special;

	public String getPartProcessNumber() {
		return partProcessNumber;
	}

	public void setPartProcessNumber(String partProcessNumber) {
		this.partProcessNumber = partProcessNumber;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getMachineDevice() {
		return machineDevice;
	}

	public void setMachineDevice(String machineDevice) {
		this.machineDevice = machineDevice;
	}

	public String getBubbledPrintNo() {
		return bubbledPrintNo;
	}

	public void setBubbledPrintNo(String bubbledPrintNo) {
		this.bubbledPrintNo = bubbledPrintNo;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getSpecialClass() {
		return specialClass;
	}

	public void setSpecialClass(String specialClass) {
		this.specialClass = specialClass;
	}

	public String getProductProcessSpecificationTolerance() {
		return productProcessSpecificationTolerance;
	}

	public void setProductProcessSpecificationTolerance(String productProcessSpecificationTolerance) {
		this.productProcessSpecificationTolerance = productProcessSpecificationTolerance;
	}

	public String getUpProductProcessSpecificationTolerance() {
		return upProductProcessSpecificationTolerance;
	}

	public void setUpProductProcessSpecificationTolerance(String upProductProcessSpecificationTolerance) {
		this.upProductProcessSpecificationTolerance = upProductProcessSpecificationTolerance;
	}

	public String getDownProductProcessSpecificationTolerance() {
		return downProductProcessSpecificationTolerance;
	}

	public void setDownProductProcessSpecificationTolerance(String downProductProcessSpecificationTolerance) {
		this.downProductProcessSpecificationTolerance = downProductProcessSpecificationTolerance;
	}

	public String getEvaluationMeasurementTechnique() {
		return evaluationMeasurementTechnique;
	}

	public void setEvaluationMeasurementTechnique(String evaluationMeasurementTechnique) {
		this.evaluationMeasurementTechnique = evaluationMeasurementTechnique;
	}

	public String getSampleSize() {
		return sampleSize;
	}

	public void setSampleSize(String sampleSize) {
		this.sampleSize = sampleSize;
	}

	public String getSampleFreq() {
		return sampleFreq;
	}

	public void setSampleFreq(String sampleFreq) {
		this.sampleFreq = sampleFreq;
	}

	public String getResp() {
		return resp;
	}

	public void setResp(String resp) {
		this.resp = resp;
	}

	public String getControlMethod() {
		return controlMethod;
	}

	public void setControlMethod(String controlMethod) {
		this.controlMethod = controlMethod;
	}

	public String getOperationCriteria() {
		return operationCriteria;
	}

	public void setOperationCriteria(String operationCriteria) {
		this.operationCriteria = operationCriteria;
	}

	public String getReactionPlan() {
		return reactionPlan;
	}

	public void setReactionPlan(String reactionPlan) {
		this.reactionPlan = reactionPlan;
	}

	public String getHbdyg() {
		return hbdyg;
	}

	public void setHbdyg(String hbdyg) {
		this.hbdyg = hbdyg;
	}

	public String getSpecial() {
		return special;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	/**
	 * Every field is printed in declaration order, and unset fields print as "null".
	 */
	@Override
	public String toString() {
		return "TMomControlPlanSimpleBean [partProcessNumber=" + partProcessNumber + ", processName=" + processName + ", machineDevice=" + machineDevice + ", bubbledPrintNo=" + bubbledPrintNo + ", size=" + size + ", no=" + no + ", product=" + product + ", process=" + process + ", specialClass=" + specialClass + ", productProcessSpecificationTolerance=" + productProcessSpecificationTolerance + ", upProductProcessSpecificationTolerance=" + upProductProcessSpecificationTolerance + ", downProductProcessSpecificationTolerance=" + downProductProcessSpecificationTolerance + ", evaluationMeasurementTechnique=" + evaluationMeasurementTechnique + ", sampleSize=" + sampleSize + ", sampleFreq=" + sampleFreq + ", resp=" + resp + ", controlMethod=" + controlMethod + ", operationCriteria=" + operationCriteria + ", reactionPlan=" + reactionPlan + ", hbdyg=" + hbdyg + ", special=" + special + "]";
	}
}
