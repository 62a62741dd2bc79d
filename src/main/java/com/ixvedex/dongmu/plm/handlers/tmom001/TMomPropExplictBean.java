/*
 * Plain holder pairing a type name, empty by default, with a list of property names that stays
 * null until set.
 */
package com.ixvedex.dongmu.plm.handlers.tmom001;

import java.util.List;

/**
 * 属性获取配置类
 * 
 */
public class TMomPropExplictBean {
	private String Type = "";
	private List<String> PropList;

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public List<String> getPropList() {
		return PropList;
	}

	public void setPropList(List<String> propList) {
		PropList = propList;
	}
}
