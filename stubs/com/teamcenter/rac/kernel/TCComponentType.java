// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import java.util.List;

/** A business object type of the site, with the property descriptors its site data declares. */
public class TCComponentType {
	final TCSession session;
	final String name;

	TCComponentType(TCSession session, String name) {
		this.session = session;
		this.name = name;
	}

	public TCPropertyDescriptor[] getPropertyDescriptors() throws TCException {
		return session.descriptors(name).toArray(new TCPropertyDescriptor[0]);
	}

	/** [object][name]; a cell is null where the object has no such property. */
	public static TCProperty[][] getTCPropertiesSet(List<? extends TCComponent> comps, String[] names) throws TCException {
		TCProperty[][] props = new TCProperty[comps.size()][];
		for (int i = 0; i < props.length; i++) {
			props[i] = comps.get(i).getTCProperties(names);
		}
		return props;
	}
}
