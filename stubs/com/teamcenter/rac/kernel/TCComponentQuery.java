// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import com.teamcenter.rac.aif.kernel.AIFComponentContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A saved query: the objects of its target type (or class) that meet every entry given a
 * value. An entry names a property path ("owning_user.user_id"); "&gt;=" or "&lt;=" before it
 * compares dates, otherwise the value is matched with * as a wildcard.
 */
public class TCComponentQuery extends TCComponent {
	private final String target;
	private final Map<String, String> entries;

	TCComponentQuery(TCSession session, String name, String target, Map<String, String> entries) {
		super(session, name, "ImanQuery");
		this.target = target;
		this.entries = entries;
		values.put("object_name", name);
	}

	public TCComponent[] execute(String[] names, String[] values) throws TCException {
		List<TCComponent> found = new ArrayList<>();
		for (TCComponent comp : session.components.values()) {
			if (target.equals(comp.type) || target.equals(session.classOf(comp.type))) {
				boolean all = true;
				for (int i = 0; i < names.length && all; i++) {
					String entry = entries.get(names[i]);
					if (entry == null) {
						throw new TCException("query " + uid + " has no entry " + names[i]);
					}
					all = values[i] == null || values[i].isEmpty() || matches(comp, entry, values[i]);
				}
				if (all) {
					found.add(comp);
				}
			}
		}
		return found.toArray(new TCComponent[0]);
	}

	public TCComponentContextList getExecuteResultsList(String[] names, String[] values) throws TCException {
		List<AIFComponentContext> contexts = new ArrayList<>();
		for (TCComponent comp : execute(names, values)) {
			contexts.add(new AIFComponentContext(null, comp, null));
		}
		return new TCComponentContextList(contexts);
	}

	public void clearCache() throws TCException {
	}

	/**
	 * Has an empty body in this stub, while the rich client's describe loads the query's entry
	 * descriptions from the server.
	 */
	public void describe() throws TCException {
	}

	private boolean matches(TCComponent comp, String entry, String value) throws TCException {
		String op = entry.startsWith(">=") || entry.startsWith("<=") ? entry.substring(0, 2) : "=";
		List<Object> leaves = new ArrayList<>();
		collect(comp, (op.equals("=") ? entry : entry.substring(2)).split("\\."), 0, leaves);
		if (!op.equals("=")) {
			Date bound = session.parseDate(value);
			for (Object leaf : leaves) {
				if (leaf instanceof Date && (op.equals(">=") ? !((Date) leaf).before(bound) : !((Date) leaf).after(bound))) {
					return true;
				}
			}
			return false;
		}
		Pattern pattern = Pattern.compile(Pattern.quote(value).replace("*", "\\E.*\\Q"), Pattern.CASE_INSENSITIVE);
		for (Object leaf : leaves) {
			if (pattern.matcher(leaf instanceof TCComponent ? leaf.toString() : String.valueOf(leaf)).matches()) {
				return true;
			}
		}
		return false;
	}

	private static void collect(TCComponent comp, String[] path, int at, List<Object> leaves) {
		Object value = comp.value(path[at]);
		if (at == path.length - 1) {
			if (value instanceof List) {
				leaves.addAll((List<?>) value);
			} else if (value != null) {
				leaves.add(value);
			}
			return;
		}
		for (TCComponent next : references(value)) {
			collect(next, path, at + 1, leaves);
		}
	}
}
