// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import com.teamcenter.rac.aif.kernel.AIFComponentContext;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A business object of the site: its type, and its values by property name. A value is a String,
 * String[], Date, Integer, Boolean, one TCComponent or a List of them (a relation).
 */
public class TCComponent implements InterfaceAIFComponent {
	final TCSession session;
	final String uid;
	final String type;
	final Map<String, Object> values = new LinkedHashMap<>();

	TCComponent(TCSession session, String uid, String type) {
		this.session = session;
		this.uid = uid;
		this.type = type;
	}

	@Override
	public String getType() {
		return type;
	}

	public String getUid() throws TCException {
		return uid;
	}

	/** The stored value, or one the host derives from the others. */
	Object value(String name) {
		if ("object_type".equals(name)) {
			return session.typeDisplayName(type);
		}
		if ("object_string".equals(name)) {
			return toString();
		}
		return values.get(name);
	}

	boolean hasProperty(String name) {
		return values.containsKey(name) || value(name) != null || session.descriptor(type, name) != null;
	}

	@Override
	public String toString() {
		Object name = values.get("object_name");
		return name == null ? uid : name.toString();
	}

	public String getProperty(String name) throws TCException {
		TCProperty prop = getTCProperty(name);
		return prop == null ? "" : prop.getDisplayValue();
	}

	public String getStringProperty(String name) throws TCException {
		TCProperty prop = getTCProperty(name);
		return prop == null ? "" : prop.getStringValue();
	}

	public Date getDateProperty(String name) throws TCException {
		Object value = value(name);
		return value instanceof Date ? (Date) value : null;
	}

	/** null when this object has no such property. */
	public TCProperty getTCProperty(String name) throws TCException {
		return hasProperty(name) ? new TCProperty(this, name, session.descriptorOf(this, name)) : null;
	}

	public TCProperty[] getTCProperties(String[] names) throws TCException {
		TCProperty[] props = new TCProperty[names.length];
		for (int i = 0; i < names.length; i++) {
			props[i] = getTCProperty(names[i]);
		}
		return props;
	}

	/** The properties' setters already wrote their values; this stores them as one save. */
	public void setTCProperties(TCProperty[] props) throws TCException {
		for (TCProperty prop : props) {
			if (prop != null && prop.component != this) {
				throw new TCException("property " + prop.name + " belongs to another object");
			}
		}
		save();
	}

	public void setProperties(Map<String, String> props) throws TCException {
		for (Map.Entry<String, String> entry : props.entrySet()) {
			values.put(entry.getKey(), session.convert(this, entry.getKey(), entry.getValue()));
		}
	}

	public TCComponent getReferenceProperty(String name) throws TCException {
		Object value = value(name);
		if (value instanceof List) {
			List<?> list = (List<?>) value;
			return list.isEmpty() ? null : (TCComponent) list.get(0);
		}
		return value instanceof TCComponent ? (TCComponent) value : null;
	}

	public TCComponent[] getReferenceListProperty(String name) throws TCException {
		return typedArray(references(value(name)));
	}

	public TCComponent getRelatedComponent(String relation) throws TCException {
		return getReferenceProperty(relation);
	}

	public TCComponent[] getRelatedComponents(String relation) throws TCException {
		return getReferenceListProperty(relation);
	}

	/** The objects that refer to this one: each context's component is the referrer. */
	public AIFComponentContext[] whereReferenced() throws TCException {
		List<AIFComponentContext> contexts = new ArrayList<>();
		for (TCComponent other : session.components.values()) {
			for (Map.Entry<String, Object> entry : other.values.entrySet()) {
				if (references(entry.getValue()).contains(this)) {
					contexts.add(new AIFComponentContext(this, other, entry.getKey()));
				}
			}
		}
		return contexts.toArray(new AIFComponentContext[0]);
	}

	@SuppressWarnings("unchecked")
	public void add(String relation, TCComponent comp) throws TCException {
		Object value = values.get(relation);
		List<TCComponent> list;
		if (value instanceof List) {
			list = (List<TCComponent>) value;
		} else {
			list = references(value);
			values.put(relation, list);
		}
		if (!list.contains(comp)) {
			list.add(comp);
		}
	}

	public void cutOperation(String relation, TCComponent[] comps) throws TCException {
		Object value = values.get(relation);
		for (TCComponent comp : comps) {
			if (!(value instanceof List) || !((List<?>) value).remove(comp)) {
				throw new TCException(comp + " is not under " + relation + " of " + this);
			}
		}
	}

	/**
	 * Does nothing in this stub, unlike the rich client, where lock and unlock take and release
	 * the object's lock on the server.
	 */
	public void lock() throws TCException {
	}

	public void unlock() throws TCException {
	}

	/**
	 * Does nothing in this stub, because values live only in the in-memory map. In the rich
	 * client, save writes the object's changes to the database, so setTCProperties here stores
	 * nothing beyond what the setters already put in the map.
	 */
	public void save() throws TCException {
	}

	/**
	 * Does nothing in this stub, unlike the rich client, where refresh reloads the object's
	 * properties from the server.
	 */
	public void refresh() throws TCException {
	}

	static List<TCComponent> references(Object value) {
		List<TCComponent> list = new ArrayList<>();
		if (value instanceof TCComponent) {
			list.add((TCComponent) value);
		} else if (value instanceof List) {
			for (Object o : (List<?>) value) {
				list.add((TCComponent) o);
			}
		}
		return list;
	}

	/** An array whose runtime type is the class its elements share. */
	static TCComponent[] typedArray(List<TCComponent> list) {
		Class<?> common = list.isEmpty() ? TCComponent.class : list.get(0).getClass();
		for (TCComponent comp : list) {
			while (!common.isInstance(comp)) {
				common = common.getSuperclass();
			}
		}
		return list.toArray((TCComponent[]) Array.newInstance(common, list.size()));
	}
}
