// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.services.rac.core._2006_03;

import com.teamcenter.rac.kernel.TCComponentItem;

import java.util.Map;

public interface DataManagement {
	class ItemProperties {
		public String clientId;
		public String itemId;
		public String revId;
		public String name;
		public String type;
		public String description;
		public String uom;
		public ExtendedAttributes[] extendedAttributes;
	}

	class ExtendedAttributes {
		public String objectType;
		public Map<String, String> attributes;
	}

	class CreateItemsOutput {
		public String clientId;
		public TCComponentItem item;
	}

	class CreateItemsResponse {
		public CreateItemsOutput[] output;
		public ServiceData serviceData;
	}

	/** The errors of a call, one for each input that failed. */
	class ServiceData {
		public final java.util.List<String> partialErrors = new java.util.ArrayList<>();

		public int sizeOfPartialErrors() {
			return partialErrors.size();
		}
	}
}
