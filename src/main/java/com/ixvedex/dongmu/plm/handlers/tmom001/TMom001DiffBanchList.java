/*
 * Turns a user group name into the display names of a fixed set of codes from the TM2_mb_lov list
 * of values. NBTM maps eight codes and TJ_NBTM maps four, in array order. Any other group, null
 * included, yields an empty list.
 */
package com.ixvedex.dongmu.plm.handlers.tmom001;

import com.teamcenter.rac.aifrcp.AIFUtility;
import com.teamcenter.rac.kernel.TCComponentListOfValues;
import com.teamcenter.rac.kernel.TCComponentListOfValuesType;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCSession;

import java.util.ArrayList;
import java.util.List;

public class TMom001DiffBanchList {
	/**
	 * The names of the last call; each call starts a new list.
	 */
	private List<String> result = new ArrayList<String>();
	private TCSession session;
	private final String[] NBModelStr = { "A3ZPT", "A4LJT", "A3LJT", "A2ZPT" ,
			"GYKP", "CZGLB" , "sldprt" ,"sldasm"};
	private final String[] TJ_NBModelStr = { "TJ_A2DWG", "TJA3DWGZ_ZZT" ,
			"TJA3DWGZ_LJT", "TJA4DWGLJT"};
	
	/**
	 * The session is read from the current application here, so an instance must be created while
	 * a Teamcenter application is active.
	 */
	public TMom001DiffBanchList() {
		session = (TCSession) AIFUtility.getCurrentApplication().getSession();
	}

	public List<String> getDiffBanchLOVList(String userGroup) throws TCException {
		result = new ArrayList<String>();
		TCComponentListOfValuesType lovType = (TCComponentListOfValuesType) session.getTypeComponent("ListOfValues");
		// Only the first match is used, so at least one list of values with this name must exist
		// or lov[0] fails.
		TCComponentListOfValues[] lov = lovType.find("TM2_mb_lov");
		if ("NBTM".equals(userGroup)) {
			for (String model : NBModelStr) {
				result.add(lov[0].getListOfValues().getDisplayableValue(model));
			}
		} else if ("TJ_NBTM".equals(userGroup)) {
			for (String model : TJ_NBModelStr) {
				result.add(lov[0].getListOfValues().getDisplayableValue(model));
			}
		}
		return result;
	}
}
