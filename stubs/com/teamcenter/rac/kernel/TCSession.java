// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * A logged-in session on a site read from a JSON data file (see stubs/data/site.json):
 * types with their property descriptors, lists of values, preferences, texts, saved queries
 * and components. Everything stays in memory.
 */
public class TCSession {
	private static final String[] DATE_FORMATS = { "yyyy-MM-dd HH:mm:ss", "yyyy-M-d HH:mm", "yyyy-M-d" };

	final Map<String, TCComponent> components = new LinkedHashMap<>();
	final Map<String, JSONObject> types = new HashMap<>();
	final Map<String, TCComponentListOfValues> lovs = new HashMap<>();
	final Map<String, String[]> preferences = new HashMap<>();
	final Map<String, String> texts = new HashMap<>();
	final Map<String, TCComponentQuery> queries = new HashMap<>();
	private final Map<String, List<TCPropertyDescriptor>> descriptors = new HashMap<>();
	private TCComponentUser user;
	boolean bypass;
	int lastItemNumber;
	private int lastUid;
	private File volume;

	/** Reads a site; relative file paths in it are taken from the file's folder. */
	@SuppressWarnings("unchecked")
	public static TCSession load(File siteFile) throws IOException {
		TCSession session = new TCSession();
		// Teamcenter sessions take their data from a server, whereas this stub reads the whole
		// site once from a JSON file and keeps every type, value list, preference, text, query and
		// component in memory.
		JSONObject site = JSONObject.fromObject(new String(Files.readAllBytes(siteFile.toPath()), StandardCharsets.UTF_8));
		File base = siteFile.getAbsoluteFile().getParentFile();
		JSONObject types = site.optJSONObject("types");
		for (Object name : types == null ? Collections.emptySet() : types.keySet()) {
			session.types.put((String) name, types.getJSONObject((String) name));
		}
		JSONObject lovs = site.optJSONObject("lovs");
		for (Object name : lovs == null ? Collections.emptySet() : lovs.keySet()) {
			JSONObject lov = lovs.getJSONObject((String) name);
			String[] stored = strings(lov.getJSONArray("values"));
			String[] display = lov.has("display") ? strings(lov.getJSONArray("display")) : stored;
			session.lovs.put((String) name, new TCComponentListOfValues(new ListOfValuesInfo((String) name, stored, display)));
		}
		JSONObject prefs = site.optJSONObject("preferences");
		for (Object name : prefs == null ? Collections.emptySet() : prefs.keySet()) {
			session.preferences.put((String) name, strings(prefs.getJSONArray((String) name)));
		}
		JSONObject texts = site.optJSONObject("texts");
		if (texts != null) {
			session.texts.putAll(texts);
		}
		JSONObject queries = site.optJSONObject("queries");
		for (Object name : queries == null ? Collections.emptySet() : queries.keySet()) {
			JSONObject query = queries.getJSONObject((String) name);
			session.queries.put((String) name, new TCComponentQuery(session, (String) name, query.getString("target"),
					new HashMap<String, String>(query.getJSONObject("entries"))));
		}
		JSONArray comps = site.getJSONArray("components");
		for (int i = 0; i < comps.size(); i++) {
			JSONObject json = comps.getJSONObject(i);
			TCComponent comp = session.create(json.getString("type"), json.getString("uid"));
			JSONObject props = json.optJSONObject("props");
			for (Object key : props == null ? Collections.emptySet() : props.keySet()) {
				Object value = props.get(key);
				comp.values.put((String) key, value instanceof JSONArray ? strings((JSONArray) value) : value);
			}
			JSONObject dates = json.optJSONObject("dates");
			for (Object key : dates == null ? Collections.emptySet() : dates.keySet()) {
				comp.values.put((String) key, session.parseDate(dates.getString((String) key)));
			}
			if (json.has("file")) {
				comp.values.put("file", new File(base, json.getString("file")).getPath());
			}
		}
		for (int i = 0; i < comps.size(); i++) {
			JSONObject refs = comps.getJSONObject(i).optJSONObject("refs");
			TCComponent comp = session.components.get(comps.getJSONObject(i).getString("uid"));
			for (Object key : refs == null ? Collections.emptySet() : refs.keySet()) {
				Object value = refs.get(key);
				if (value instanceof JSONArray) {
					List<TCComponent> list = new ArrayList<>();
					for (String uid : strings((JSONArray) value)) {
						list.add(session.getComponent(uid));
					}
					comp.values.put((String) key, list);
				} else {
					comp.values.put((String) key, session.getComponent((String) value));
				}
			}
		}
		return session;
	}

	private static String[] strings(JSONArray array) {
		String[] strings = new String[array.size()];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = array.getString(i);
		}
		return strings;
	}

	/** Logs the user with that user_id in. */
	public void login(String userId) throws TCException {
		// A Teamcenter login needs a password and a group, but this stub checks neither; the first
		// user component whose user_id matches becomes the session user.
		for (TCComponent comp : components.values()) {
			if (comp instanceof TCComponentUser && userId.equals(comp.values.get("user_id"))) {
				user = (TCComponentUser) comp;
				return;
			}
		}
		throw new TCException("no user " + userId);
	}

	public TCComponent getComponent(String uid) {
		TCComponent comp = components.get(uid);
		if (comp == null) {
			throw new IllegalArgumentException("no component " + uid);
		}
		return comp;
	}

	/** Every component of the site, those created in this session last. */
	public List<TCComponent> getComponents() {
		return new ArrayList<>(components.values());
	}

	/** Whether the bypass that ORIGIN_set_bypass switches on is on. */
	public boolean isBypass() {
		return bypass;
	}

	public TCComponentUser getUser() throws TCException {
		return user;
	}

	public TCComponentGroup getCurrentGroup() throws TCException {
		return user.getLoginGroup();
	}

	public String getUserName() throws TCException {
		return user.getUserId();
	}

	public TCPreferenceService getPreferenceService() {
		return new TCPreferenceService(preferences);
	}

	public TCTextService getTextService() throws TCException {
		return new TCTextService(texts);
	}

	public TCUserService getUserService() throws TCException {
		return new TCUserService(this);
	}

	public TCComponentType getTypeComponent(String name) throws TCException {
		switch (name) {
		case "ImanQuery":
			return new TCComponentQueryType(this, name);
		case "Group":
			return new TCComponentGroupType(this, name);
		case "TC_Project":
			return new TCComponentProjectType(this, name);
		case "ListOfValues":
			return new TCComponentListOfValuesType(this, name);
		case "Dataset":
			return new TCComponentDatasetType(this, name);
		case "Item":
			return new TCComponentItemType(this, name);
		default:
		}
		if (!types.containsKey(name)) {
			throw new TCException("no type " + name);
		}
		switch (classOf(name)) {
		case "Form":
			return new TCComponentFormType(this, name);
		case "Item":
			return new TCComponentItemType(this, name);
		default:
			return new TCComponentType(this, name);
		}
	}

	/**
	 * Creates an item of that type with its revision and the revision's master form;
	 * attributes go to the item, the revision or the form by the object type they name. The
	 * item id must be new.
	 */
	public TCComponentItem createItem(String type, String itemId, String revId, String name, String desc, String uom,
			Map<String, Map<String, String>> attributes) throws TCException {
		if (new TCComponentItemType(this, "Item").find(itemId) != null) {
			throw new TCException("item id " + itemId + " is taken");
		}
		TCComponentItem item = (TCComponentItem) create(type, null);
		TCComponentItemRevision rev = (TCComponentItemRevision) create(type + "Revision", null);
		TCComponent form = create(type + "RevisionMaster", null);
		item.values.put("item_id", itemId);
		item.values.put("object_desc", desc == null ? "" : desc);
		item.values.put("uom_tag", uom == null ? "" : uom);
		item.values.put("revision_list", new ArrayList<>(List.of(rev)));
		rev.values.put("item_revision_id", revId);
		rev.values.put("items_tag", item);
		rev.values.put("IMAN_master_form_rev", new ArrayList<>(List.of(form)));
		for (TCComponent comp : new TCComponent[] { item, rev, form }) {
			comp.values.put("object_name", name);
			comp.values.put("owning_user", user);
			comp.values.put("creation_date", new Date());
			Map<String, String> attrs = attributes.get(comp.type);
			if (attrs != null) {
				comp.setProperties(attrs);
			}
		}
		return item;
	}

	TCComponent create(String type, String uid) {
		if (uid == null) {
			uid = "new" + (++lastUid);
		}
		TCComponent comp;
		switch (classOf(type)) {
		case "Item":
			comp = new TCComponentItem(this, uid, type);
			break;
		case "ItemRevision":
			comp = new TCComponentItemRevision(this, uid, type);
			break;
		case "Form":
			comp = new TCComponentForm(this, uid, type);
			break;
		case "Folder":
			comp = new TCComponentFolder(this, uid, type);
			break;
		case "Dataset":
			comp = new TCComponentDataset(this, uid, type);
			break;
		case "ImanFile":
			comp = new TCComponentTcFile(this, uid, type);
			break;
		case "User":
			comp = new TCComponentUser(this, uid, type);
			break;
		case "Group":
			comp = new TCComponentGroup(this, uid, type);
			break;
		case "Role":
			comp = new TCComponentRole(this, uid, type);
			break;
		case "Person":
			comp = new TCComponentPerson(this, uid, type);
			break;
		case "TC_Project":
			comp = new TCComponentProject(this, uid, type);
			break;
		case "Schedule":
			comp = new TCComponentSchedule(this, uid, type);
			break;
		case "ScheduleRevision":
			comp = new TCComponentScheduleRevision(this, uid, type);
			break;
		case "ScheduleTask":
			comp = new TCComponentScheduleTask(this, uid, type);
			break;
		default:
			comp = new TCComponent(this, uid, type);
		}
		components.put(uid, comp);
		return comp;
	}

	/** The class a type belongs to (its "kind" in the site data), or the type itself. */
	String classOf(String type) {
		JSONObject def = types.get(type);
		return def != null && def.has("kind") ? def.getString("kind") : type;
	}

	String typeDisplayName(String type) {
		JSONObject def = types.get(type);
		return def != null && def.has("display") ? def.getString("display") : type;
	}

	List<TCPropertyDescriptor> descriptors(String type) {
		return descriptors.computeIfAbsent(type, t -> {
			List<TCPropertyDescriptor> list = new ArrayList<>();
			JSONObject def = types.get(t);
			JSONArray props = def == null ? null : def.optJSONArray("props");
			for (int i = 0; props != null && i < props.size(); i++) {
				JSONObject p = props.getJSONObject(i);
				TCPropertyDescriptor d = new TCPropertyDescriptor(this, p.getString("name"));
				d.displayName = p.optString("display", d.name);
				d.type = p.optInt("type", 8);
				d.array = p.optBoolean("array", false);
				d.lovName = p.has("lov") ? p.getString("lov") : null;
				d.modifiable = p.optBoolean("modifiable", true);
				d.displayable = p.optBoolean("displayable", true);
				d.maxLength = p.optInt("max", 128);
				d.defaultValue = p.optString("default", "");
				list.add(d);
			}
			return list;
		});
	}

	TCPropertyDescriptor descriptor(String type, String name) {
		for (TCPropertyDescriptor d : descriptors(type)) {
			if (d.name.equals(name)) {
				return d;
			}
		}
		return null;
	}

	/** The type's descriptor, or one read off the value the object holds. */
	TCPropertyDescriptor descriptorOf(TCComponent comp, String name) {
		TCPropertyDescriptor d = descriptor(comp.type, name);
		if (d == null) {
			Object value = comp.value(name);
			d = new TCPropertyDescriptor(this, name);
			d.array = value instanceof String[] || value instanceof List;
			d.type = value instanceof Date ? 2 : value instanceof Integer ? 5 : value instanceof Boolean ? 6
					: value instanceof List ? 14 : value instanceof TCComponent ? 9 : 8;
		}
		return d;
	}

	Object convert(TCComponent comp, String name, String value) throws TCException {
		TCPropertyDescriptor d = descriptorOf(comp, name);
		if (value == null || value.isEmpty()) {
			return d.type == 8 && !d.array ? "" : null;
		}
		switch (d.type) {
		case 2:
			return parseDate(value);
		case 5:
			return Integer.valueOf(value);
		case 6:
			return Boolean.valueOf(value);
		default:
			return d.array ? value.split(",") : value;
		}
	}

	Date parseDate(String value) {
		for (String format : DATE_FORMATS) {
			try {
				return new SimpleDateFormat(format).parse(value);
			} catch (ParseException e) {
				// next format
			}
		}
		throw new IllegalArgumentException("not a date: " + value);
	}

	/** The folder that datasets keep their files in (system property tc.volume, or a new temp folder). */
	File volume() throws TCException {
		// Teamcenter keeps dataset files in server-side volumes, whereas this stub uses a folder
		// on the local disk.
		if (volume == null) {
			try {
				String dir = System.getProperty("tc.volume");
				volume = dir != null ? new File(dir) : Files.createTempDirectory("tcvolume").toFile();
				volume.mkdirs();
			} catch (IOException e) {
				throw new TCException(e.getMessage());
			}
		}
		return volume;
	}
}
