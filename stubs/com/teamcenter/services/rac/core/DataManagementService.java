// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.services.rac.core;

import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.services.rac.core._2006_03.DataManagement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DataManagementService {
	public static DataManagementService getService(TCSession session) {
		return new DataManagementService() {
			@Override
			public DataManagement.CreateItemsResponse createItems(DataManagement.ItemProperties[] props,
					TCComponent container, String relation) {
				DataManagement.CreateItemsResponse response = new DataManagement.CreateItemsResponse();
				response.serviceData = new DataManagement.ServiceData();
				List<DataManagement.CreateItemsOutput> output = new ArrayList<>();
				for (DataManagement.ItemProperties p : props) {
					Map<String, Map<String, String>> attributes = new HashMap<>();
					for (DataManagement.ExtendedAttributes ext : p.extendedAttributes == null
							? new DataManagement.ExtendedAttributes[0] : p.extendedAttributes) {
						attributes.put(ext.objectType, ext.attributes);
					}
					try {
						DataManagement.CreateItemsOutput out = new DataManagement.CreateItemsOutput();
						out.clientId = p.clientId;
						out.item = session.createItem(p.type, p.itemId, p.revId, p.name, p.description, p.uom, attributes);
						if (container != null) {
							container.add(relation, out.item);
						}
						output.add(out);
					} catch (TCException e) {
						// Each failure here is a plain string "clientId: message", whereas
						// Teamcenter's ServiceData holds structured error stacks.
						response.serviceData.partialErrors.add(p.clientId + ": " + e.getMessage());
					}
				}
				response.output = output.toArray(new DataManagement.CreateItemsOutput[0]);
				return response;
			}
		};
	}

	public abstract DataManagement.CreateItemsResponse createItems(DataManagement.ItemProperties[] props,
			TCComponent container, String relation);
}
