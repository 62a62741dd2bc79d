package com.ixvedex.dongmu.plm.bean;

import com.teamcenter.rac.kernel.TCPropertyDescriptor;

/**
 * One property offered when an item is created: its name, display name and descriptor.
 */
public class TMomCreatePropBean {
	private String name;
	private String displayName;
	private TCPropertyDescriptor descriptor;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public TCPropertyDescriptor getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(TCPropertyDescriptor descriptor) {
		this.descriptor = descriptor;
	}
}
