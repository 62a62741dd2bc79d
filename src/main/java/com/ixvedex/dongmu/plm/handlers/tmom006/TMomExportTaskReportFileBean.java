/*
 * Holds one file entry of a task-report row: person, file name, actual finish date, state and
 * object type as strings, plus one flag. Every string starts empty rather than null and the flag
 * starts false, so a fresh entry has readable values. No toString is defined, so printing an entry
 * shows only the class name and hash.
 */
package com.ixvedex.dongmu.plm.handlers.tmom006;

public class TMomExportTaskReportFileBean {
	private String Persion = "";
	private String FileName = "";
	private String ActureFinishDate = "";
	private String State = "";
	private String objectType = "";
	private boolean isNotNode = false;

	public String getPersion() {
		return this.Persion;
	}

	public void setPersion(String persion) {
		this.Persion = persion;
	}

	public String getFileName() {
		return this.FileName;
	}

	public void setFileName(String fileName) {
		this.FileName = fileName;
	}

	public String getActureFinishDate() {
		return this.ActureFinishDate;
	}

	public void setActureFinishDate(String actureFinishDate) {
		this.ActureFinishDate = actureFinishDate;
	}

	public boolean isNotNode() {
		return this.isNotNode;
	}

	public void setNotNode(boolean isNotNode) {
		this.isNotNode = isNotNode;
	}

	public String getState() {
		return this.State;
	}

	public void setState(String state) {
		this.State = state;
	}

	public String getObjectType() {
		return this.objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}
}
