/*
 * Holds the text of one drawing row: index, drawing number and name, revision, FinishDate and
 * FinishName. Every field starts as an empty string, so each getter returns "" rather than null
 * until its setter is called.
 */
package com.ixvedex.dongmu.plm.handlers.tmom008;

public class TM2DesignBean {
	/**
	 * The field names start with a capital letter, but the getter and setter names follow the
	 * usual bean pattern.
	 */
	private String Index = "";
	private String DrawingNo = "";
	private String DrawingName = "";
	private String Rev = "";
	private String FinishDate = "";
	private String FinishName = "";
	public String getIndex() {
		return Index;
	}
	public void setIndex(String index) {
		Index = index;
	}
	public String getDrawingNo() {
		return DrawingNo;
	}
	public void setDrawingNo(String drawingNo) {
		DrawingNo = drawingNo;
	}
	public String getDrawingName() {
		return DrawingName;
	}
	public void setDrawingName(String drawingName) {
		DrawingName = drawingName;
	}
	public String getRev() {
		return Rev;
	}
	public void setRev(String rev) {
		Rev = rev;
	}
	public String getFinishDate() {
		return FinishDate;
	}
	public void setFinishDate(String finishDate) {
		FinishDate = finishDate;
	}
	public String getFinishName() {
		return FinishName;
	}
	public void setFinishName(String finishName) {
		FinishName = finishName;
	}
}
