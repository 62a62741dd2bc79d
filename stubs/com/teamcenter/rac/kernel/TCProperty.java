// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** One property of one object; its setters write straight to the object. */
public class TCProperty {
	final TCComponent component;
	final String name;
	final TCPropertyDescriptor descriptor;

	TCProperty(TCComponent component, String name, TCPropertyDescriptor descriptor) {
		this.component = component;
		this.name = name;
		this.descriptor = descriptor;
	}

	private Object raw() {
		return component.value(name);
	}

	public String getStringValue() {
		Object value = raw();
		if (value instanceof String[]) {
			return String.join(",", (String[]) value);
		}
		return value instanceof String ? (String) value : display(value);
	}

	public String[] getStringArrayValue() {
		Object value = raw();
		if (value instanceof String[]) {
			return ((String[]) value).clone();
		}
		if (value instanceof List) {
			List<?> list = (List<?>) value;
			String[] strings = new String[list.size()];
			for (int i = 0; i < strings.length; i++) {
				strings[i] = String.valueOf(list.get(i));
			}
			return strings;
		}
		return value == null ? new String[0] : new String[] { display(value) };
	}

	public String[] getStringValueArray() throws TCException {
		return getStringArrayValue();
	}

	public String getDisplayValue() throws TCException {
		Object value = raw();
		if (value instanceof String[]) {
			String[] strings = ((String[]) value).clone();
			for (int i = 0; i < strings.length; i++) {
				strings[i] = lovDisplay(strings[i]);
			}
			return String.join(",", strings);
		}
		return value instanceof String ? lovDisplay((String) value) : display(value);
	}

	public String getDisplayableValue() throws TCException {
		return getDisplayValue();
	}

	private String lovDisplay(String stored) {
		TCComponentListOfValues lov = descriptor.getLOV();
		return lov == null ? stored : lov.info.display(stored);
	}

	private static String display(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Date) {
			// Dates always show in this one fixed pattern in the stub, while the rich client
			// formats display values by the session's date settings.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format((Date) value);
		}
		if (value instanceof List) {
			StringBuilder sb = new StringBuilder();
			for (Object o : (List<?>) value) {
				sb.append(sb.length() == 0 ? "" : ",").append(o);
			}
			return sb.toString();
		}
		return value.toString();
	}

	public Date getDateValue() {
		Object value = raw();
		return value instanceof Date ? (Date) value : null;
	}

	public boolean getBoolValue() throws TCException {
		return Boolean.TRUE.equals(raw());
	}

	public int getIntValue() {
		Object value = raw();
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public int getPropertyType() {
		return descriptor.type;
	}

	public boolean isNotArray() throws TCException {
		return !descriptor.array;
	}

	public TCComponent getReferenceValue() throws TCException {
		return component.getReferenceProperty(name);
	}

	public TCComponent[] getReferenceValueArray() {
		return TCComponent.typedArray(TCComponent.references(raw()));
	}

	public TCComponent getTCComponent() throws TCException {
		return component;
	}

	public TCPropertyDescriptor getDescriptor() {
		return descriptor;
	}

	public TCComponentListOfValues getLOV() throws TCException {
		return descriptor.getLOV();
	}

	/**
	 * Only writes the in-memory value in this stub, with no modifiable, length or list-of-values
	 * check; the rich client sends the new value to the server.
	 */
	public void setStringValueArray(String[] values) throws TCException {
		component.values.put(name, values.clone());
	}

	public void setDateValue(Date date) throws TCException {
		component.values.put(name, date);
	}
}
