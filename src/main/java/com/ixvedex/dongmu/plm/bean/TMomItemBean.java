/*
 * Carries one item between the item-coding dialogs: the item and its folder components, plus the
 * id, revision and name shown for it. For an item still to be created it also holds the type and
 * unit, each with a second field, typeDis and unitDis. Each pair is set separately, so nothing
 * here keeps the two fields of a pair in step. Every field starts null.
 */
package com.ixvedex.dongmu.plm.bean;

import com.teamcenter.rac.kernel.TCComponentFolder;
import com.teamcenter.rac.kernel.TCComponentItem;

/**
 * One item as the item-coding dialogs show it: the item, its folder and its displayed values;
 * for the item to create, its type, revision and unit.
 */
public class TMomItemBean {
	private TCComponentItem item;
	private TCComponentFolder folder;
	private String itemID;
	private String revID;
	private String name;
	private String type;
	private String typeDis;
	private String unit;
	private String unitDis;

	public TCComponentItem getItem() {
		return item;
	}

	public void setItem(TCComponentItem item) {
		this.item = item;
	}

	public TCComponentFolder getFolder() {
		return folder;
	}

	public void setFolder(TCComponentFolder folder) {
		this.folder = folder;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeDis() {
		return typeDis;
	}

	public void setTypeDis(String typeDis) {
		this.typeDis = typeDis;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnitDis() {
		return unitDis;
	}

	public void setUnitDis(String unitDis) {
		this.unitDis = unitDis;
	}
}
