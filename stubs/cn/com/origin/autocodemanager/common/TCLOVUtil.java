// Stand-in for another vendor's helper (not its real code): looks a list of values up in the session.
package cn.com.origin.autocodemanager.common;

import com.teamcenter.rac.kernel.TCComponentListOfValues;
import com.teamcenter.rac.kernel.TCComponentListOfValuesType;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCSession;

public class TCLOVUtil {
	/** The list of values of that name; null when the site has none. */
	public static TCComponentListOfValues findLOVByName(TCSession session, String name) throws TCException {
		TCComponentListOfValues[] lovs = ((TCComponentListOfValuesType) session.getTypeComponent("ListOfValues")).find(name);
		return lovs.length == 0 ? null : lovs[0];
	}
}
