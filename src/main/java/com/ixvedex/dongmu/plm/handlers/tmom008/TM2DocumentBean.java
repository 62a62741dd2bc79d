/*
 * Holds the text of one document row: index, ID, name, revision, FinishDate and FinishName. Every
 * field starts as an empty string, so an unset field reads as "" and is never null.
 */
package com.ixvedex.dongmu.plm.handlers.tmom008;

public class TM2DocumentBean {
	private String Index = "";
	private String ID = "";
	private String Name = "";
	private String Rev = "";
	private String FinishDate = "";
	private String FinishName = "";
	public String getIndex() {
		return Index;
	}
	public void setIndex(String index) {
		Index = index;
	}
	public String getID() {
		return ID;
	}
	/**
	 * The parameter name iD is the usual generated form for the property ID.
	 */
	public void setID(String iD) {
		ID = iD;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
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
