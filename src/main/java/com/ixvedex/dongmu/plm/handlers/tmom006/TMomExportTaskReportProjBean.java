/*
 * Holds one selectable node: a selection flag, a node name and type, one component and a list of
 * components. Only isSelect has a default (false); the other fields stay null until set. The list
 * is stored and returned exactly as given.
 */
package com.ixvedex.dongmu.plm.handlers.tmom006;

import com.teamcenter.rac.kernel.TCComponent;

import java.util.List;

public class TMomExportTaskReportProjBean {
	private boolean isSelect = false;
	private String nodeName;
	private List<TCComponent> fileNameList;
	private TCComponent fileNameItem;
	private String nodeType;

	public boolean isSelect() {
		return this.isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getNodeName() {
		return this.nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public List<TCComponent> getFileNameList() {
		return this.fileNameList;
	}

	public void setFileNameList(List<TCComponent> fileNameList) {
		this.fileNameList = fileNameList;
	}

	public TCComponent getFileNameItem() {
		return this.fileNameItem;
	}

	public void setFileNameItem(TCComponent fileNameItem) {
		this.fileNameItem = fileNameItem;
	}

	public String getNodeType() {
		return this.nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}
}
