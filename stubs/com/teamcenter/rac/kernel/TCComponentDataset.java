// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.kernel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** A dataset keeps its files in the session's volume folder, listed under ref_list. */
public class TCComponentDataset extends TCComponent {
	TCComponentDataset(TCSession session, String uid, String type) {
		super(session, uid, type);
	}

	@Override
	Object value(String name) {
		if ("ref_names".equals(name)) {
			List<TCComponent> files = references(values.get("ref_list"));
			String[] names = new String[files.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = (String) files.get(i).values.get("ref_name");
			}
			return names;
		}
		return super.value(name);
	}

	public TCComponentTcFile[] getTcFiles() throws TCException {
		return references(values.get("ref_list")).toArray(new TCComponentTcFile[0]);
	}

	public void removeNamedReference(String refName) throws TCException {
		List<TCComponent> files = references(values.get("ref_list"));
		files.removeIf(file -> refName.equals(file.values.get("ref_name")));
		values.put("ref_list", files);
	}

	/**
	 * This stub never reads types or subTypes and copies each file byte for byte into the
	 * session's volume folder, whereas the rich client uses those arguments to import each file.
	 */
	public void setFiles(String[] paths, String[] types, String[] subTypes, String[] refNames) throws TCException {
		List<TCComponent> files = new ArrayList<>(references(values.get("ref_list")));
		for (int i = 0; i < paths.length; i++) {
			File from = new File(paths[i]);
			TCComponentTcFile file = (TCComponentTcFile) session.create("ImanFile", "ImanFile");
			File stored = new File(session.volume(), file.uid + "_" + from.getName());
			try {
				Files.copy(from.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new TCException("cannot import " + from + ": " + e.getMessage());
			}
			file.values.put("original_file_name", from.getName());
			file.values.put("object_name", from.getName());
			file.values.put("ref_name", refNames[i]);
			file.values.put("file", stored.getPath());
			files.add(file);
		}
		values.put("ref_list", files);
	}
}
