/*
 * Builds a non-modal Teamcenter dialog where the user enters product filters, a designer-group
 * choice and a creation-date range, runs the search through a web service, shows the rows in a
 * sortable table and can export them to Excel. The query button first calls setQuery, which turns
 * the inputs into SQL conditions stored in querySql. getCellValue then appends those conditions to
 * a base statement read from sql.properties, sends it to the web service and fills excelValue with
 * one ten-column row per JSON record, which addData copies into the table. Export writes the same
 * excelValue into a copy of a bundled workbook template, so it holds the rows of the last query
 * run. groupMap, filled by getGroupLov, turns combo display names into stored group values for
 * both the combo setup and the SQL group filter.
 */
package com.ixvedex.dongmu.plm.handlers.tmom009;

import cn.com.origin.autocodemanager.common.TCLOVUtil;

import com.ixvedex.dongmu.plm.bean.TMomProductBean;
import com.ixvedex.dongmu.plm.util.CheckListCellRenderer;
import com.ixvedex.dongmu.plm.util.CheckValue;
import com.ixvedex.dongmu.plm.util.ExcelUtil;
import com.ixvedex.dongmu.plm.util.MyComboBox;
import com.ixvedex.dongmu.plm.util.MyTableModel;
import com.ixvedex.dongmu.plm.util.ProgressBarThread;
import com.ixvedex.dongmu.plm.webservice.WebService1;
import com.ixvedex.dongmu.plm.webservice.WebService1Soap;
import com.teamcenter.rac.aif.AbstractAIFDialog;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.kernel.ListOfValuesInfo;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentListOfValues;
import com.teamcenter.rac.kernel.TCComponentQuery;
import com.teamcenter.rac.kernel.TCComponentQueryType;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.DateButton;
import com.teamcenter.rac.util.MessageBox;
import com.teamcenter.rac.util.PropertyLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 查询产品统计表
 */
public class StatisticsDialog extends AbstractAIFDialog implements ActionListener {
	private AbstractAIFUIApplication app;
	private TCSession session;
	private String groupName;
	/**
	 * Used both by the DateButtons and to format date literals in setQuery, so the pattern must
	 * stay readable by the to_date mask 'yyyy-mm-dd hh24:mi' used there.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm");
	/**
	 * The order must match the order of the getters added per row in getCellValue. With ten
	 * columns, 10 * 100 >= 1000 in getjTable, so the table gets fixed 100-pixel columns and no
	 * auto-resize.
	 */
	private String[] header = { "型号", "客户名称", "客户项目号", "产品名称", "客户图号", "材料标准", "设计人员", "成形压机型号", "整型压机型号",
			"创建日期" };
	/**
	 * Null at construction, so the table starts with no rows; rebuilt from excelValue after each
	 * query.
	 */
	private Object[][] cellData;
	/**
	 * Rows of the most recent query, cleared at the start of each query and shared by the table
	 * fill and the Excel export.
	 */
	private Vector<Vector<Object>> excelValue = new Vector<Vector<Object>>();
	private String[] queryName, queryValue;
	/**
	 * Maps LOV display name to stored value; it must be filled by getGroupLov before init builds
	 * the combo, since the non-admin branch looks names up here.
	 */
	private Map<String, String> groupMap = new HashMap<String, String>();
	private StringBuffer errSb;
	private JFileChooser fileChooser; // 文件选择器
	/**
	 * Starting folder of the chooser, then replaced by the folder chosen for each export and used
	 * to build the output file name.
	 */
	private String foldPath = "C:\\";
	// 查询条件
	private String querySql = "";
	private JPanel queryPanel;
	private JLabel xhLabel;
	private JTextField xhTextField;
	private JLabel cpthLabel;
	private JTextField cpthTextField;
	private JLabel cxyjLabel;
	private JTextField cxyjTextField;
	private JLabel khmcLabel;
	private JTextField khmcTextField;
	private JLabel khthLabel;
	private JTextField khthTextField;
	private JLabel zxyjLabel;
	private JTextField zxyjTextField;
	private JLabel khxmhLabel;
	private JTextField khxmhTextField;
	private JLabel clbzLabel;
	private JTextField clbzTextField;
	private JLabel sjryLabel;
	private JTextField sjryTextField;
	private JLabel groupLabel;
	private MyComboBox groupBox;
	private JLabel createDate;
	private DateButton startDate, endDate;

	private JButton queryButton;

	// 显示查询的构件，默认全显示出来
	private JPanel tablePanel;
	private JTable showTable;

	// 导出excel 或 取消
	private JPanel buttonPanel;
	private JButton okButton, celButton;

	/**
	 * Builds no UI and leaves session null; only the other constructor makes a usable dialog.
	 */
	public StatisticsDialog() {
		super(false);
	}

	/**
	 * Keeps the text after the last dot of the current group's full name, e.g. "x.y.NBTM" gives
	 * "NBTM"; with no dot lastIndexOf is -1 and the whole name is kept. If reading the group
	 * fails, the name stays "" and so does groupName.
	 */
	public StatisticsDialog(AbstractAIFUIApplication app) {
		super(false);
		this.app = app;
		session = (TCSession) app.getSession();
		String currentGroupName = "";
		try {
			currentGroupName = session.getCurrentGroup().getFullName();
		} catch (TCException e) {
			e.printStackTrace();
		}
		int dotIndex = currentGroupName.lastIndexOf(".");
		groupName = currentGroupName.substring(dotIndex + 1, currentGroupName.length());
		init();
	}

	private void init() {
		this.setTitle("产品统计");
		xhLabel = new JLabel("型号");
		xhTextField = new JTextField(20);
		cpthLabel = new JLabel("产品名称");
		cpthTextField = new JTextField(20);
		cxyjLabel = new JLabel("成形压机");
		cxyjTextField = new JTextField(20);
		khmcLabel = new JLabel("客户名称");
		khmcTextField = new JTextField(20);
		khthLabel = new JLabel("客户图号");
		khthTextField = new JTextField(20);
		zxyjLabel = new JLabel("整型压机");
		zxyjTextField = new JTextField(20);
		khxmhLabel = new JLabel("客户项目号");
		khxmhTextField = new JTextField(20);
		clbzLabel = new JLabel("材料标准");
		clbzTextField = new JTextField(20);
		sjryLabel = new JLabel("设计人员");
		sjryTextField = new JTextField(20);
		groupLabel = new JLabel("设计人员所在组");
		// The returned display names drive the combo, and the same call fills groupMap for the
		// lookups below.
		String[] groupLov = getGroupLov();
		groupBox = new MyComboBox();
		groupBox.setSize(200, 50);
		for (int i = 0; i < groupLov.length; i++) {
			CheckValue cValue = new CheckValue();
			// Users of group NBTM or DBA (any case) get every LOV entry. Everyone else gets only
			// the entry whose stored value equals their own group; removeAllItems before each add
			// leaves at most the last such match.
			if (groupName.toUpperCase().equals("NBTM") || groupName.toUpperCase().equals("DBA")) {
				cValue.value = groupLov[i];
				groupBox.addItem(cValue);
			} else {
				if (groupMap.get(groupLov[i]).equals(groupName)) {
					groupBox.removeAllItems();
					cValue.value = groupLov[i];
					groupBox.addItem(cValue);
				}
			}
		}
		groupBox.setRenderer(new CheckListCellRenderer());
		groupBox.setFont(new Font("Dialog", Font.PLAIN, 12));
		createDate = new JLabel("创建日期");
		startDate = new DateButton(dateFormat);
		// Both dates start blank; setQuery adds a date bound only when getDate returns non-null.
		startDate.setDate("");
		endDate = new DateButton(dateFormat);
		endDate.setDate("");
		queryButton = new JButton("查询");
		// The constraint strings place labels and fields in a grid of four rows and six cells, row
		// number first, then column.
		queryPanel = new JPanel(new PropertyLayout());
		queryPanel.setBorder(new TitledBorder(BorderFactory.createLineBorder(Color.black), "查询条件"));
		queryPanel.add("1.1.left.top", xhLabel);
		queryPanel.add("1.2.left.top", xhTextField);
		queryPanel.add("1.3.left.top", cpthLabel);
		queryPanel.add("1.4.left.top", cpthTextField);
		queryPanel.add("1.5.left.top", cxyjLabel);
		queryPanel.add("1.6.left.top", cxyjTextField);
		queryPanel.add("2.1.left.top", khmcLabel);
		queryPanel.add("2.2.left.top", khmcTextField);
		queryPanel.add("2.3.left.top", khthLabel);
		queryPanel.add("2.4.left.top", khthTextField);
		queryPanel.add("2.5.left.top", zxyjLabel);
		queryPanel.add("2.6.left.top", zxyjTextField);
		queryPanel.add("3.1.left.top", khxmhLabel);
		queryPanel.add("3.2.left.top", khxmhTextField);
		queryPanel.add("3.3.left.top", clbzLabel);
		queryPanel.add("3.4.left.top", clbzTextField);
		queryPanel.add("3.5.left.top", sjryLabel);
		queryPanel.add("3.6.left.top", sjryTextField);
		queryPanel.add("4.1.left.top", groupLabel);
		queryPanel.add("4.2.left.top", groupBox);
		queryPanel.add("4.3.left.top", createDate);
		queryPanel.add("4.4.left.top", startDate);
		queryPanel.add("4.5.left.top", endDate);
		queryPanel.add("4.6.left.top", queryButton);
		// showTable is still null here, so getjTable creates the table with an empty model built
		// from header.
		showTable = getjTable(showTable, null, header, cellData);
		tablePanel = new JPanel(new BorderLayout());
		tablePanel.setBorder(new TitledBorder(BorderFactory.createLineBorder(Color.black), "查询结果"));
		tablePanel.add(new JScrollPane(showTable), BorderLayout.CENTER);
		buttonPanel = new JPanel(new FlowLayout());
		okButton = new JButton("导出报表");
		celButton = new JButton("关闭");
		buttonPanel.add(okButton);
		buttonPanel.add(celButton);
		this.setLayout(new BorderLayout());
		this.add(queryPanel, BorderLayout.NORTH);
		this.add(tablePanel, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.SOUTH);
		// Listeners are registered before the dialog is shown.
		createActionEvent();
		this.pack();
		this.showDialog();
		// The chooser is created after showDialog; foldPath() relies on it when the export button
		// is pressed.
		fileChooser = new JFileChooser();
		fileChooser.setCurrentDirectory(new File(foldPath));
	}

	public void createActionEvent() {
		queryButton.addActionListener(this);
		okButton.addActionListener(this);
		celButton.addActionListener(this);

	}

	/**
	 * 获取组的lov
	 * 
	 * @return
	 */
	public String[] getGroupLov() {
		try {
			// Reads the TM2_GROUP list and pairs each stored value with the display name at the
			// same index. On failure the combo stays empty, and setQuery then produces " and 1=2",
			// so queries return no rows.
			TCComponentListOfValues listOfValues = TCLOVUtil.findLOVByName(session, "TM2_GROUP");
			ListOfValuesInfo listOfValuesInfo = listOfValues.getListOfValues();
			String[] groupNames = listOfValuesInfo.getStringListOfValues();
			String[] groupDisplayNames = listOfValuesInfo.getLOVDisplayValues();
			for (int i = 0; i < groupNames.length; i++) {
				groupMap.put(groupDisplayNames[i], groupNames[i]);
			}
			return listOfValuesInfo.getLOVDisplayValues();
		} catch (TCException e) {
			MessageBox.post("获取组的LOV错误！请联系系统管理员！", "错误！", MessageBox.ERROR);
			e.printStackTrace();
			return new String[0];
		}
	}

	/**
	 * 表格赋值
	 * 
	 * @param dtm        表格模型
	 * @param titleNames 列名
	 * @param values     表格数据
	 * @return
	 */
	public DefaultTableModel getTableModel(DefaultTableModel dtm, Object[] titleNames, Object[][] values) {
		// Creates a MyTableModel only when no model is passed in; for a non-null dtm it returns
		// null.
		MyTableModel tableModel = null;
		if (dtm == null) {
			tableModel = new MyTableModel(values, titleNames);
		}
		return tableModel;
	}

	/**
	 * 导出文件地址; false when the user cancels
	 */
	private boolean foldPath() {
		// Returns false only on CANCEL_OPTION; otherwise the absolute path of the chosen directory
		// replaces foldPath for the file name built in actionPerformed.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); // 设定只能选择到文件夹
		// 显示文件选择器
		int state = fileChooser.showOpenDialog(null);
		// JFileChooser.CANCEL_OPTION 未选择到文件夹直接退出
		if (state == JFileChooser.CANCEL_OPTION) {
			return false;
		}
		// 获取到所选文件夹
		else {
			File f = fileChooser.getSelectedFile();
			foldPath = f.getAbsolutePath();
			return true;
		}
	}

	/**
	 * 获取表体
	 * 
	 * @param partsTable
	 * @param dtm
	 * @param titleNames
	 * @param values
	 * @return
	 */
	public JTable getjTable(JTable partsTable, DefaultTableModel dtm, Object[] titleNames, Object[][] values) {
		// Creates the table only when none is passed in. If columns * 100 reaches 1000, each
		// column gets a preferred width of 100 and auto-resize is turned off so the table scrolls
		// sideways; with fewer than ten columns, only the neighbouring column is resized.
		int simpleLen = 100;
		int totalLen = 1000;

		if (partsTable == null) {
			partsTable = new JTable(getTableModel(dtm, titleNames, values));
			if ((simpleLen * titleNames.length) >= totalLen) {
				for (int i = 0; i < titleNames.length; i++) {
					partsTable.getColumnModel().getColumn(i).setPreferredWidth(simpleLen);
				}
				partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			} else {
				partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
			}
		}
		return partsTable;
	}

	/**
	 * 查询所有符合条件的组件
	 * 
	 * @param queryName
	 * @param queryValue
	 * @return
	 */
	public List<TCComponent> getItem(String[] queryName, String[] queryValue) {
		// When both arrays are empty, the search falls back to the 型号 entry with the wildcard "*".
		// The three saved queries run in turn with the same entries, and their results are joined
		// in that order. It returns null if any query is not found or a Teamcenter call fails, and
		// a list otherwise.
		List<TCComponent> components = new ArrayList<TCComponent>();
		if (queryName.length == 0 && queryValue.length == 0) {
			queryName = new String[] { "型号" };
			queryValue = new String[] { "*" };
		}
		try {
			TCComponentQueryType queryType = (TCComponentQueryType) session.getTypeComponent("ImanQuery");
			TCComponentQuery cptjQuery = (TCComponentQuery) queryType.find("产品统计查询");
			if (cptjQuery == null) {
				MessageBox.post("未找到产品统计查询！", "错误", 64);
				return null;
			}
			TCComponentQuery yscptjQuery = (TCComponentQuery) queryType.find("衍生产品统计查询");
			if (yscptjQuery == null) {
				MessageBox.post("未找到衍生产品统计查询！", "错误", 64);
				return null;
			}
			TCComponentQuery zhtjcptjQuery = (TCComponentQuery) queryType.find("组合铁基产品统计查询");
			if (zhtjcptjQuery == null) {
				MessageBox.post("未找到组合铁基产品统计查询！", "错误", 64);
				return null;
			}

			TCComponent[] cptjComponents = cptjQuery.execute(queryName, queryValue);
			for (TCComponent tcComponent : cptjComponents) {
				components.add(tcComponent);
			}

			TCComponent[] yscptjComponents = yscptjQuery.execute(queryName, queryValue);
			for (TCComponent tcComponent : yscptjComponents) {
				components.add(tcComponent);
			}

			TCComponent[] zhtjcptjComponents = zhtjcptjQuery.execute(queryName, queryValue);
			for (TCComponent tcComponent : zhtjcptjComponents) {
				components.add(tcComponent);
			}

			return components;
		} catch (TCException e) {
			MessageBox.post("查询对象出错！请联系系统管理员！", "错误", MessageBox.ERROR);
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * The statement is the CPTJSQL property from sql.properties in this class's package, followed
	 * by querySql. Any exception, including a missing resource or bad JSON, shows an error, and
	 * rows added before the failure stay in excelValue.
	 */
	public void getCellValue(List<TCComponent> components) {
		try {
			InputStream input = new BufferedInputStream(
					StatisticsDialog.class.getResourceAsStream("sql.properties"));
			Properties pro = new Properties();
			pro.load(input);
			input.close();
			Iterator<String> iterator = pro.stringPropertyNames().iterator();

			while (iterator.hasNext()) {
				String key = iterator.next();
				System.out.println(key + ":" + pro.getProperty(key));
			}
			List<String> selectGroupList = new ArrayList<String>(); // 选择的组
			for (int i = 0; i < groupBox.getComboVc().size(); i++) {
				selectGroupList.add(groupMap.get(groupBox.getComboVc().get(i)));
			}
			StringBuffer groupSb = new StringBuffer();

			if (!selectGroupList.contains(null) && selectGroupList.size() != 0) {
				groupSb.append("and ppa6 in (");
				for (String string : selectGroupList) {
					groupSb.append("'" + string + "',");
				}
				String group = groupSb.toString().substring(0, groupSb.length() - 1) + ")";
			}
			String sql = pro.getProperty("CPTJSQL");
			sql += querySql;
			System.out.println(sql + "\n");
			WebService1 factory = new WebService1();
			WebService1Soap webService1Soap = factory.getWebService1Soap();
			// The service reply is parsed as a JSON array. Each element is mapped onto
			// TMomProductBean, and its ten values are added in the same order as header.
			String searchResult = webService1Soap.getPersonInfoByPid(sql);
			System.out.println(searchResult);
			JSONArray json = JSONArray.fromObject(searchResult);
			for (int i = 0; i < json.size(); i++) {
				JSONObject obj = JSONObject.fromObject(json.get(i));
				TMomProductBean productBean = (TMomProductBean) JSONObject.toBean(obj, TMomProductBean.class);
				Vector<Object> cellValue = new Vector<Object>();
				cellValue.add(productBean.getXH());
				cellValue.add(productBean.getKHMC());
				cellValue.add(productBean.getKHXMH());
				cellValue.add(productBean.getCPMC());
				cellValue.add(productBean.getKHTH());
				cellValue.add(productBean.getCLBZ());
				cellValue.add(productBean.getSJRY());
				cellValue.add(productBean.getCXYJ());
				cellValue.add(productBean.getZXYJ());
				cellValue.add(productBean.getCJSJ());
				excelValue.add(cellValue);
			}

		} catch (Exception e) {
			e.printStackTrace();
			MessageBox.post("查询对象出错！请联系系统管理员！", "错误", MessageBox.ERROR);
		}

	}

	/**
	 * 表格赋值
	 * 
	 * @param cellData
	 */
	public void addData(Object[][] cellData) {
		// Clears the model rows, installs a new row sorter on every call so the column sort
		// resets, and then appends every row of excelValue.
		DefaultTableModel tableModel = (DefaultTableModel) showTable.getModel();
		tableModel.setRowCount(0); // 让表格不显示数据
		// 加入表格的排序功能
		RowSorter<TableModel> sorter = new TableRowSorter<TableModel>(tableModel);
		showTable.setRowSorter(sorter);
		for (int i = 0; i < excelValue.size(); i++) {
			tableModel.addRow(excelValue.get(i));
		}
		showTable.setEnabled(true);
		showTable.invalidate();
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so user text stays inside its SQL string literal, e.g. O'Neil
		// becomes O''Neil.
		return value.replace("'", "''");
	}

	/**
	 * 获取查询参数
	 */
	public void setQuery() {
		// Each non-empty text field adds a contains-match on its column. For example, 型号 "A1" and
		// 设计人员 "Li" give " and xh like '%A1%' and sjry like '%Li%'".
		StringBuffer sb = new StringBuffer();
		String xh = xhTextField.getText(); // 型号查询参数
		if (xh != null && !xh.isEmpty()) {
			sb.append(" and xh like '%" + escapeSql(xh) + "%'");
		}
		String cpmc = cpthTextField.getText(); // 产品名称查询参数
		if (cpmc != null && !cpmc.isEmpty()) {
			sb.append(" and cpmc like '%" + escapeSql(cpmc) + "%'");
		}
		String cxyj = cxyjTextField.getText(); // 成形压机查询参数
		if (cxyj != null && !cxyj.isEmpty()) {
			sb.append(" and cxyj like '%" + escapeSql(cxyj) + "%'");
		}
		String khmc = khmcTextField.getText(); // 客户名称查询参数
		if (khmc != null && !khmc.isEmpty()) {
			sb.append(" and khmc like '%" + escapeSql(khmc) + "%'");
		}
		String khth = khthTextField.getText(); // 客户图号查询参数
		if (khth != null && !khth.isEmpty()) {
			sb.append(" and khth like '%" + escapeSql(khth) + "%'");
		}
		String zxyj = zxyjTextField.getText(); // 整型压机查询参数
		if (zxyj != null && !zxyj.isEmpty()) {
			sb.append(" and zxyj like '%" + escapeSql(zxyj) + "%'");
		}
		String khxmh = khxmhTextField.getText(); // 客户项目号查询参数
		if (khxmh != null && !khxmh.isEmpty()) {
			sb.append(" and khxmh like '%" + escapeSql(khxmh) + "%'");
		}
		String clbz = clbzTextField.getText(); // 材料标准查询参数
		if (clbz != null && !clbz.isEmpty()) {
			sb.append(" and clbz like '%" + escapeSql(clbz) + "%'");
		}
		String sjry = sjryTextField.getText(); // 设计人员查询参数
		if (sjry != null && !sjry.isEmpty()) {
			sb.append(" and sjry like '%" + escapeSql(sjry) + "%'");
		}
		// The date bounds are inclusive; either can be set alone for an open range.
		if (startDate.getDate() != null) { // 创建日期开始时间查询参数
			sb.append(" and cjsj >= to_date('" + dateFormat.format(startDate.getDate()) + "','yyyy-mm-dd hh24:mi')");
		}
		if (endDate.getDate() != null) { // 创建日期结束时间查询参数
			sb.append(" and cjsj <= to_date('" + dateFormat.format(endDate.getDate()) + "','yyyy-mm-dd hh24:mi')");
		}
		List<String> selectGroupList = new ArrayList<String>(); // 选择的组
		// Looks up the stored value of every display name held by groupBox.getComboVc(); a name
		// missing from groupMap yields null.
		for (int i = 0; i < groupBox.getComboVc().size(); i++) {
			selectGroupList.add(groupMap.get(groupBox.getComboVc().get(i)));
		}
		String group = "";
		StringBuffer groupSb = new StringBuffer();
		// Three outcomes. Any unmapped name drops the group filter (" and 1=1"). No names block
		// every row (" and 1=2"). Otherwise an IN list is built: for G1 and G2 the buffer reads "
		// and ppa6 in ('G1','G2'," and the trailing comma is cut before ")" is added.
		if (selectGroupList.contains(null)) {
			group = " and 1=1";
		} else if (selectGroupList.size() != 0) {
			groupSb.append(" and ppa6 in (");
			for (String string : selectGroupList) {
				groupSb.append("'" + string + "',");
			}
			group = groupSb.toString().substring(0, groupSb.length() - 1) + ")";
		} else {
			group = " and 1=2";
		}

		querySql = sb.toString() + group;
	}

	/**
	 * 按钮事件
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		// A fresh progress thread is made per event; setBool(true) is what ends it on each path
		// that starts it.
		ProgressBarThread thread = new ProgressBarThread("产品统计表", "导出产品统计表...");
		if (source.equals(queryButton)) {
			// Clearing first stops rows from the previous query being appended to the new ones.
			excelValue.clear();
			thread.start();
			// setQuery must run before getCellValue, because getCellValue reads querySql.
			setQuery();
			getCellValue(null);
			// Copies excelValue into a two-dimensional array row by row; addData itself fills the
			// table from excelValue.
			cellData = new Object[excelValue.size()][];
			for (int i = 0; i < excelValue.size(); i++) {
				cellData[i] = new Object[excelValue.get(i).size()];
				for (int j = 0; j < excelValue.get(i).size(); j++) {
					cellData[i][j] = excelValue.get(i).get(j);
				}
			}
			addData(cellData);
			thread.setBool(true);

		} else if (source.equals(okButton)) {
			// Cancelling the folder chooser returns before the progress thread starts or any file
			// is touched.
			if (!foldPath()) {
				return;
			}
			ExcelUtil excelUtil = new ExcelUtil();
			try {
				// The output is <folder>\产品统计<yyyyMMddHHmmss>.xlsx, so each export gets a new
				// timestamped name; it is built from the bundled 产品统计.xlsx template, and the rows
				// go to the sheet named 产品统计.
				String filePath = String.format("%s\\产品统计%s.xlsx", foldPath,
						new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
				InputStream is = StatisticsDialog.class.getResourceAsStream("产品统计.xlsx");
				thread.start();
				excelUtil.writeExcel(filePath, is, excelValue, new String[] { "产品统计" });
				thread.setBool(true);
				MessageBox.post("导出成功！", "成功", MessageBox.INFORMATION);
				// After a successful export the dialog closes; on failure it stays open, so the
				// user can retry.
				this.disposeDialog();
				this.dispose();
			} catch (Exception e) {
				thread.setBool(true);
				MessageBox.post("导出到Excel出错！请联系系统管理员！", "错误！", MessageBox.ERROR);
				e.printStackTrace();
			}
		} else if (source.equals(celButton)) {
			this.disposeDialog();
			this.dispose();
		}
	}

}
