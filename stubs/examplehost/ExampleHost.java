// Example host (stand-in for the Teamcenter rich client's part, not the real program): logs a user
// into a demo site, starts the database stand-in, sets the selection and runs a command's handler
// as plugin.xml binds it, or opens a form's rendering.
package examplehost;

import com.teamcenter.rac.aif.AIFPortal;
import com.teamcenter.rac.aif.AIFTransferable;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aif.kernel.AIFComponentContext;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.aifrcp.AIFUtility;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCPropertyDescriptor;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.stylesheet.AbstractRendering;

import java.awt.BorderLayout;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.CommandManager;
import org.eclipse.core.commands.ExecutionEvent;
import org.hsqldb.server.Server;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ixvedex.dongmu.plm.sql.util.SqlUtilT;
import com.ixvedex.dongmu.plm.webservice.WebService1;

public class ExampleHost {
	private static boolean databaseStarted;

	/**
	 * ExampleHost site.json userId commandId [--parent uid] uid...
	 * ExampleHost site.json userId --form uid
	 */
	public static void main(String[] args) throws Exception {
		TCSession session = TCSession.load(new File(args[0]));
		session.login(args[1]);
		File demoSql = new File(new File(args[0]).getAbsoluteFile().getParentFile(), "demo.sql");
		startDatabase(demoSql.exists() ? demoSql : null);
		WebService1StandIn.publish(WebService1.address());
		TCComponent parent = null;
		List<TCComponent> selection = new ArrayList<>();
		for (int i = 3; i < args.length; i++) {
			if ("--parent".equals(args[i])) {
				parent = session.getComponent(args[++i]);
			} else {
				selection.add(session.getComponent(args[i]));
			}
		}
		int known = session.getComponents().size();
		TCComponent folder = parent;
		Runtime.getRuntime().addShutdownHook(new Thread(() -> report(session, known, folder)));
		if ("--form".equals(args[2])) {
			openForm(session, selection.get(0));
		} else {
			run(session, args[2], parent, selection.toArray(new TCComponent[0]));
		}
	}

	/**
	 * Prints, for the user to see, what the run created and where each is referenced, what the
	 * parent of the selection then holds and what is on the clipboard.
	 */
	private static void report(TCSession session, int known, TCComponent parent) {
		List<TCComponent> all = session.getComponents();
		for (TCComponent created : all.subList(known, all.size())) {
			StringBuilder line = new StringBuilder("created " + created.getType() + " " + created + " under");
			try {
				for (AIFComponentContext context : created.whereReferenced()) {
					line.append(' ').append(context.getComponent()).append('.').append(context.getContext());
				}
			} catch (TCException e) {
				line.append(' ').append(e.getMessage());
			}
			System.out.println(line);
		}
		try {
			if (parent != null) {
				System.out.println(parent + " holds " + Arrays.toString(parent.getReferenceListProperty("contents")));
			}
			Transferable clip = AIFPortal.getClipboard().getContents(null);
			if (clip != null) {
				System.out.println("clipboard " + clip.getTransferData(AIFTransferable.COMPONENTS));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts HSQLDB on localhost at the address of the tc.url setting, with the plug-in's schema
	 * and the given demo rows (may be null). Once per process.
	 */
	public static synchronized void startDatabase(File demoSql) throws Exception {
		if (databaseStarted) {
			return;
		}
		databaseStarted = true;
		Matcher m = Pattern.compile("//localhost:(\\d+)/(\\w+)").matcher(SqlUtilT.setting("tc.url"));
		if (m.find()) {
			Server database = new Server();
			database.setLogWriter(null);
			database.setSilent(true);
			database.setAddress("localhost");
			database.setPort(Integer.parseInt(m.group(1)));
			database.setDatabaseName(0, m.group(2));
			database.setDatabasePath(0, "mem:" + m.group(2) + ";sql.syntax_ora=true");
			database.start();
		}
		try (Connection c = DriverManager.getConnection(SqlUtilT.setting("tc.url"), SqlUtilT.setting("tc.user"),
				SqlUtilT.setting("tc.password")); InputStream schema = SqlUtilT.class.getResourceAsStream("schema.sql")) {
			runScript(c, new String(schema.readAllBytes(), StandardCharsets.UTF_8));
			if (demoSql != null) {
				runScript(c, new String(Files.readAllBytes(demoSql.toPath()), StandardCharsets.UTF_8));
			}
		}
	}

	private static void runScript(Connection c, String script) throws Exception {
		try (Statement st = c.createStatement()) {
			for (String sql : script.split(";\\s*\\n")) {
				sql = sql.replaceAll("(?m)^--.*$", "").trim();
				if (!sql.isEmpty()) {
					st.execute(sql);
				}
			}
		}
	}

	/** Makes the selection (seen under parent, which may be null) current and runs the command. */
	public static Object run(TCSession session, String commandId, TCComponent parent, TCComponent... selection)
			throws Exception {
		AIFUtility.setCurrentApplication(new AbstractAIFUIApplication(session, parent, (InterfaceAIFComponent[]) selection) {
		});
		String handlerClass = registered("org.eclipse.ui.handlers", "handler", "commandId", commandId, "class");
		AbstractHandler handler = (AbstractHandler) Class.forName(handlerClass).getDeclaredConstructor().newInstance();
		return handler.execute(new ExecutionEvent(new CommandManager().getCommand(commandId), new HashMap<>(), null, null));
	}

	/**
	 * Opens the rendering that plugin.xml registers for the form's type in a window whose Save
	 * button calls saveRendering and prints what the form then holds; the form is the current
	 * selection.
	 */
	public static AbstractRendering openForm(TCSession session, TCComponent form) throws Exception {
		AIFUtility.setCurrentApplication(new AbstractAIFUIApplication(session, null, form) {
		});
		String renderingClass = registered("com.teamcenter.rac.stylesheet.renderings", "rendering", "type", form.getType(), "class");
		AbstractRendering rendering = (AbstractRendering) Class.forName(renderingClass).getConstructor(TCComponent.class)
				.newInstance(form);
		JFrame frame = new JFrame(form.toString());
		JButton save = new JButton("保存");
		save.addActionListener(e -> {
			rendering.saveRendering();
			try {
				for (TCPropertyDescriptor d : session.getTypeComponent(form.getType()).getPropertyDescriptors()) {
					System.out.println("saved " + d.getName() + " = " + form.getProperty(d.getName()));
				}
			} catch (TCException ex) {
				ex.printStackTrace();
			}
		});
		frame.add(rendering, BorderLayout.CENTER);
		frame.add(save, BorderLayout.SOUTH);
		frame.pack();
		frame.setVisible(true);
		return rendering;
	}

	/** The attribute wanted of the plugin.xml element of that extension point whose key attribute has that value. */
	static String registered(String point, String element, String key, String value, String wanted) throws Exception {
		NodeList extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(System.getProperty("plugin.xml", "plugin.xml"))).getElementsByTagName("extension");
		for (int i = 0; i < extensions.getLength(); i++) {
			Element extension = (Element) extensions.item(i);
			if (point.equals(extension.getAttribute("point"))) {
				NodeList elements = extension.getElementsByTagName(element);
				for (int j = 0; j < elements.getLength(); j++) {
					Element e = (Element) elements.item(j);
					if (value.equals(e.getAttribute(key))) {
						return e.getAttribute(wanted);
					}
				}
			}
		}
		throw new IllegalArgumentException("nothing registered for " + value + " in plugin.xml");
	}
}
