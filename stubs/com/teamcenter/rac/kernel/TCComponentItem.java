// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import java.util.List;

public class TCComponentItem extends TCComponent {
	TCComponentItem(TCSession session, String uid, String type) {
		super(session, uid, type);
	}

	public TCComponentItemRevision getLatestItemRevision() throws TCException {
		List<TCComponent> revisions = references(values.get("revision_list"));
		return revisions.isEmpty() ? null : (TCComponentItemRevision) revisions.get(revisions.size() - 1);
	}

	@Override
	public String toString() {
		return values.get("item_id") + "-" + values.get("object_name");
	}
}
