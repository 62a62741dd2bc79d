// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

public class TCComponentDatasetType extends TCComponentType {
	TCComponentDatasetType(TCSession session, String name) {
		super(session, name);
	}

	/** A new dataset of that dataset type (a type of kind Dataset), owned by the user, with no files. */
	public TCComponentDataset create(String name, String description, String datasetType) throws TCException {
		if (!"Dataset".equals(session.classOf(datasetType))) {
			throw new TCException("no dataset type " + datasetType);
		}
		TCComponentDataset dataset = (TCComponentDataset) session.create(datasetType, null);
		dataset.values.put("object_name", name);
		dataset.values.put("object_desc", description);
		dataset.values.put("owning_user", session.getUser());
		return dataset;
	}
}
