package com.ixvedex.dongmu.plm;

import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCSession;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import net.sf.json.JSONObject;

import examplehost.ExampleHost;

/** Base of the job tests: a fresh demo session, the jobs started through the example host, what they print kept. */
public abstract class HostTest {
	protected TCSession session;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;

	@BeforeEach
	void openSession() throws Exception {
		File site = new File(System.getProperty("site"));
		session = TCSession.load(site);
		ExampleHost.startDatabase(new File(site.getParentFile(), "demo.sql"));
		session.login("demo");
		stdout = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@AfterEach
	void closeWindows() throws Exception {
		System.setOut(stdout);
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing()) {
					w.dispose();
				}
			}
		});
	}

	/** Logs the user into a copy of the demo site that the edit changed first. */
	protected void openSite(String user, Consumer<JSONObject> edit) throws Exception {
		File site = new File(System.getProperty("site"));
		JSONObject json = JSONObject.fromObject(new String(Files.readAllBytes(site.toPath()), StandardCharsets.UTF_8));
		edit.accept(json);
		// beside the demo site, whose data files it names by relative paths
		File copy = File.createTempFile("site", ".json", site.getParentFile());
		try {
			Files.write(copy.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
			session = TCSession.load(copy);
		} finally {
			copy.delete();
		}
		session.login(user);
	}

	/** The component of that uid in site data. */
	protected static JSONObject component(JSONObject site, String uid) {
		for (Object c : site.getJSONArray("components")) {
			if (uid.equals(((JSONObject) c).getString("uid"))) {
				return (JSONObject) c;
			}
		}
		throw new IllegalArgumentException("no component " + uid);
	}

	protected Object run(String command, String parent, String... selection) throws Exception {
		TCComponent[] comps = new TCComponent[selection.length];
		for (int i = 0; i < comps.length; i++) {
			comps[i] = session.getComponent(selection[i]);
		}
		return ExampleHost.run(session, "com.ixvedex.dongmu.plm.commands." + command,
				parent == null ? null : session.getComponent(parent), comps);
	}

	/** What the job printed so far (message boxes print "[title] message"). */
	protected String printed() throws Exception {
		return out.toString("UTF-8");
	}

	/** Waits until the job printed the text. */
	protected void awaitPrinted(String text) throws Exception {
		for (int i = 0; i < 200 && !printed().contains(text); i++) {
			Thread.sleep(50);
		}
	}

	/** The shown window of that class, waiting for it. */
	protected <T extends Window> T await(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** Clicks the button with that text in the container, as the user does. */
	protected void click(Container in, String text) throws Exception {
		AbstractButton button = find(in, AbstractButton.class, text);
		SwingUtilities.invokeAndWait(button::doClick);
	}

	/** The components of that type in the container, in the order they were added. */
	protected static <T extends Component> java.util.List<T> all(Container in, Class<T> type) {
		java.util.List<T> found = new java.util.ArrayList<>();
		for (Component c : in.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			} else if (c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		return found;
	}

	protected static <T extends Component> T find(Container in, Class<T> type, String text) {
		for (Component c : in.getComponents()) {
			if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A new folder in the working folder (target/work), where the jobs' "\\"-joined files land too. */
	protected static File newFolder(String prefix) throws Exception {
		return java.nio.file.Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), prefix).toFile();
	}

	protected TCComponent item(String id) throws Exception {
		return ((com.teamcenter.rac.kernel.TCComponentItemType) session.getTypeComponent("Item")).find(id);
	}
}
