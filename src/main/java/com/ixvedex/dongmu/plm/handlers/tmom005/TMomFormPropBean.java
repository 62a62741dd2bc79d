package com.ixvedex.dongmu.plm.handlers.tmom005;

import com.teamcenter.rac.kernel.TCProperty;

import java.util.List;

import javax.swing.JComponent;

/**
 * One property shown on the form: the property, the widget that edits it and, for a list of
 * values, the stored values in the order the widget shows them.
 */
public class TMomFormPropBean {
	private TCProperty prop;
	private JComponent comp;
	private List<String> innerValue;

	public TCProperty getProp() {
		return prop;
	}

	public void setProp(TCProperty prop) {
		this.prop = prop;
	}

	public JComponent getComp() {
		return comp;
	}

	public void setComp(JComponent comp) {
		this.comp = comp;
	}

	public List<String> getInnerValue() {
		return innerValue;
	}

	public void setInnerValue(List<String> innerValue) {
		this.innerValue = innerValue;
	}
}
