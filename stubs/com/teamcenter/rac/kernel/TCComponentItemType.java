// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentItemType extends TCComponentType {
	TCComponentItemType(TCSession session, String name) {
		super(session, name);
	}

	/** The item of this type (any type for "Item") with that id; null when there is none. */
	public TCComponentItem find(String itemId) throws TCException {
		for (TCComponent comp : session.components.values()) {
			if (comp instanceof TCComponentItem && itemId.equals(comp.values.get("item_id"))
					&& ("Item".equals(name) || name.equals(comp.type))) {
				return (TCComponentItem) comp;
			}
		}
		return null;
	}

	/** The next number-only id that no item has yet. */
	public String getNewID() throws TCException {
		TCComponentItemType all = new TCComponentItemType(session, "Item");
		String id;
		do {
			id = String.format("%06d", ++session.lastItemNumber);
		} while (all.find(id) != null);
		return id;
	}
}
