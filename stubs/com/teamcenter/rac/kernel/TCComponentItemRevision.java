// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentItemRevision extends TCComponent {
	TCComponentItemRevision(TCSession session, String uid, String type) {
		super(session, uid, type);
	}

	public TCComponentItem getItem() throws TCException {
		return (TCComponentItem) values.get("items_tag");
	}

	@Override
	Object value(String name) {
		if ("item_id".equals(name) && !values.containsKey(name) && values.get("items_tag") != null) {
			return ((TCComponent) values.get("items_tag")).values.get("item_id");
		}
		return super.value(name);
	}

	@Override
	public String toString() {
		return value("item_id") + "/" + values.get("item_revision_id") + ";1-" + values.get("object_name");
	}
}
