/*
 * Pairs an item ID with a revision ID; the constructor sets both, and either can be changed later
 * through its setter.
 */
package com.ixvedex.dongmu.plm.handlers.tmom004;

public class TMomPasteBean {
	private String itemID = ""; //itemID
	private String revID = ""; //版本号

	public TMomPasteBean(String itemID, String revID) {
		this.itemID = itemID;
		this.revID = revID;
	}

	public String getItemID() {
		return itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public String getRevID() {
		return revID;
	}

	public void setRevID(String revID) {
		this.revID = revID;
	}
}
