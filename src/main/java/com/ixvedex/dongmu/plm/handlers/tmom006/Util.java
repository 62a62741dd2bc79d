/*
 * Holds two shared string constants: the Excel dataset type name and the name of a process-stage
 * parameter.
 */
package com.ixvedex.dongmu.plm.handlers.tmom006;

public class Util {

	public static final String EXCEL_TYPE = "MSExcelX";

	/**
	 * 流程阶段参数名称
	 */
	public static final String PROCESS_LIST = "process_stage_list";
}
