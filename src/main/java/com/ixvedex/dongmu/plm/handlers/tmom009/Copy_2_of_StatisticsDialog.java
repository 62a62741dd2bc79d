/*
 * Shows a non-modal product statistics dialog that collects search criteria, finds matching
 * Teamcenter components and lists their rows in a table that can be exported to an Excel workbook.
 * On a query, setQuery turns the filled fields into parallel name/value arrays, getItem runs three
 * saved queries with them, and getCellValue stores the found UIDs in the database table
 * tm2_productpuid and runs the SQL held under CPTJSQL in sql.properties, limited to those UIDs and
 * the ticked groups. The resulting rows go into excelValue, which feeds both the on-screen table
 * (through cellData and addData) and the export. groupMap, filled from the TM2_GROUP list of
 * values when the dialog is built, translates the group box's display values into the stored
 * values used in the SQL.
 */
package com.ixvedex.dongmu.plm.handlers.tmom009;

import cn.com.origin.autocodemanager.common.TCLOVUtil;

import com.ixvedex.dongmu.plm.sql.util.SqlUtilT;
import com.ixvedex.dongmu.plm.util.CheckListCellRenderer;
import com.ixvedex.dongmu.plm.util.CheckValue;
import com.ixvedex.dongmu.plm.util.ExcelUtil;
import com.ixvedex.dongmu.plm.util.MyComboBox;
import com.ixvedex.dongmu.plm.util.MyTableModel;
import com.ixvedex.dongmu.plm.util.ProgressBarThread;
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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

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

/**
 * Built with super(false), so the dialog is non-modal; only the constructor that takes an
 * application builds and shows the window.
 */
public class Copy_2_of_StatisticsDialog extends AbstractAIFDialog implements ActionListener {
	
	private AbstractAIFUIApplication app;
	
	private TCSession session;
	
	/**
	 * Shared by the date buttons, by setQuery when it formats date criteria, and as the template
	 * for the per-row copy that reparses CJSJ in getCellValue.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm");
	
	/**
	 * Ten titles whose order matches the order in which getCellValue adds each row's values; the
	 * count of ten also decides the column sizing in getjTable.
	 */
	private String[] header = {"型号","客户名称","客户项目号","产品名称","客户图号","材料标准","设计人员","成形压机型号","整型压机型号","创建日期"};
	
	/**
	 * Still null when init builds the table; rebuilt from excelValue after each query.
	 */
	private Object[][] cellData;
	
	/**
	 * One list of ten strings per result row. It is cleared only when a query starts, so an export
	 * writes the rows of the last query, or an empty list if none has run.
	 */
	private ArrayList<ArrayList<String>> excelValue = new ArrayList<ArrayList<String>>();

	/**
	 * Parallel to queryValue: entry i of each forms one criterion. Both are rebuilt by setQuery
	 * before getItem reads them.
	 */
	private String[] queryName;

	private String[] queryValue;

	/**
	 * Display value to stored value of the TM2_GROUP list, filled by getGroupLov; if a display
	 * value repeats, the stored value that comes later in the list wins.
	 */
	private Map<String, String> groupMap = new HashMap<String, String>();
	
	private StringBuffer errSb;
	
	private JFileChooser fileChooser;
	
	/**
	 * Starting folder of the chooser, replaced by the folder picked for each export; the workbook
	 * is written there.
	 */
	private String foldPath = "C:\\";
	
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

	/**
	 * setQuery adds a start-date criterion only when this button holds a date, so leaving it empty
	 * means no lower bound; endDate works the same way for the upper bound.
	 */
	private DateButton startDate;

	private DateButton endDate;

	private JButton queryButton;
	
	private JPanel tablePanel;
	
	private JTable showTable;
	
	private JPanel buttonPanel;
	
	private JButton okButton;
	
	private JButton celButton;
	
	/**
	 * Leaves app, session and every component null and never calls init, so nothing is built or
	 * shown.
	 */
	public Copy_2_of_StatisticsDialog() {
		super(false);
	}
	
	public Copy_2_of_StatisticsDialog(AbstractAIFUIApplication app) {
		super(false);
		this.app = app;
		// The session is set before init because getGroupLov, called from init, looks up the list
		// of values through it.
		session = (TCSession) app.getSession();
		init();
	}

	/**
	 * Builds the components, fills the group box, lays out the panels, registers listeners, then
	 * packs and shows the dialog; the file chooser is created only after showDialog returns.
	 */
	private void init() {
		setTitle("产品统计");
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
		
		// Also fills groupMap; on a lookup error this is an empty array and the box has no
		// entries.
		String[] groupLov = getGroupLov();
		groupBox = new MyComboBox();//创建多选下拉框 
		groupBox.setSize(200,50);
		for(int i=0; i<groupLov.length; i++){
			CheckValue cValue = new CheckValue();
			cValue.value = groupLov[i];
			groupBox.addItem(cValue);
		}
		
        groupBox.setRenderer(new CheckListCellRenderer());   //设置下拉框渲染
        groupBox.setFont(new Font("Dialog", 0, 12));   //下拉框字体样式
		
		createDate = new JLabel("创建日期");
		
		startDate = new DateButton(dateFormat);
		// Both buttons start with no date, so a first query has no date criteria.
		startDate.setDate("");
		
		endDate = new DateButton(dateFormat);
		endDate.setDate("");

		queryButton = new JButton("查询");
		
		// Constraints read as row.column, giving four rows of six cells: label, field, label,
		// field, label, field.
		queryPanel = new JPanel(new PropertyLayout());
		queryPanel.setBorder(new TitledBorder(BorderFactory
		.createLineBorder(Color.black), "查询条件"));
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
		
		// Built once here with the header and the still-null cellData; later queries only swap
		// rows through addData.
		showTable = Copy_2_of_StatisticsDialog.this.getjTable(showTable, null, header, cellData);
		tablePanel = new JPanel(new BorderLayout());
		tablePanel.setPreferredSize(new Dimension(200, 300));
		tablePanel.setBorder(new TitledBorder(BorderFactory
				.createLineBorder(Color.black), "查询结果"));
		tablePanel.add(new JScrollPane(showTable),BorderLayout.CENTER);
			
		buttonPanel = new JPanel(new FlowLayout());
		okButton = new JButton("导出报表");
		celButton = new JButton("关闭");
		
		buttonPanel.add(okButton);
		buttonPanel.add(celButton);
		
		
		this.setLayout(new BorderLayout());
		this.add(queryPanel,BorderLayout.NORTH);
		this.add(tablePanel,BorderLayout.CENTER);
		this.add(buttonPanel,BorderLayout.SOUTH);
		createActionEvent();
		pack();
		showDialog();
		
		//文件机选择器
		fileChooser =  new JFileChooser();
		fileChooser.setCurrentDirectory(new File(foldPath));   //添加路径
	}
	
	/**
	 * All three buttons route to actionPerformed, which tells them apart by event source.
	 */
	public void createActionEvent(){
		queryButton.addActionListener(this);
		okButton.addActionListener(this);
		celButton.addActionListener(this);
	}
	
	/**
	 * Pairs stored and display values by index, so the two arrays from the list must be the same
	 * length and in the same order. On a TCException it reports the error and returns an empty
	 * array.
	 */
	public String[] getGroupLov(){
		TCComponentListOfValues listOfValues;
		try {
			listOfValues = TCLOVUtil.findLOVByName(session, "TM2_GROUP");
			ListOfValuesInfo listOfValuesInfo = listOfValues.getListOfValues();
			
			String[] groupNames = listOfValuesInfo.getStringListOfValues();
			String[] groupDisplayNames = listOfValuesInfo.getLOVDisplayValues();
			for(int i=0; i<groupNames.length; i++){
				groupMap.put(groupDisplayNames[i], groupNames[i]);
			}
			return listOfValuesInfo.getLOVDisplayValues();
		} catch (TCException e) {
			MessageBox.post("获取组的LOV错误！请联系系统管理员！", "错误！", MessageBox.ERROR);
			e.printStackTrace();
			return new String[0];
		}
	}
	
	//设置表格模型
	public DefaultTableModel getTableModel(DefaultTableModel dtm,Object [] titleNames,Object [][] values){
		MyTableModel tableModel = null;
		if(dtm == null)
		{
			tableModel =new MyTableModel(values, titleNames);
		}
		return tableModel;
	}
	
	//选择文件夹路径; false when the user cancels
	private boolean foldPath(){
		//只显示文件夹
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int state = fileChooser.showOpenDialog(null);  //打开窗体
		if(state == JFileChooser.CANCEL_OPTION){
			return false;
		}
		File f = fileChooser.getSelectedFile();   //引用选中文件，对象为null时为取消操作
		
		foldPath = f.getAbsolutePath();
		return true;
	}
	
	/**
	 * Builds a table only when partsTable is null; an existing table is returned unchanged. Fewer
	 * than ten titles gives under 1000 px, so columns use AUTO_RESIZE_NEXT_COLUMN and fit the
	 * view.
	 */
	public JTable getjTable(JTable partsTable,DefaultTableModel dtm,Object [] titleNames,Object [][] values){
		int simpleLen = 100; //单列宽度（像素）
		int totalLen = 1000;  //可显示表格长度（像素）
		if(partsTable == null){
			partsTable = new JTable(getTableModel(dtm, titleNames, values));
			int leng = simpleLen*titleNames.length;
			// With the current 10 headers, 10 * 100 = 1000 reaches totalLen. Columns keep 100 px
			// each and the scroll pane scrolls horizontally.
			if(leng >= totalLen){//设置列宽
				for(int i=0;i<titleNames.length;i++){
					partsTable.getColumnModel().getColumn(i).setPreferredWidth(simpleLen);
				}
				partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);//按列表宽度显示
				return partsTable;// 表格宽度超过显示区域的宽度，显示滚动条
			}else{
				partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
				return partsTable;// 把表格调整到适合宽度
			}
		}			
		return partsTable;
	}
	
	/**
	 * 查询
	 * @param queryName
	 * @param queryValue
	 * @return 查询到的对象
	 */
	public List<TCComponent> getItem(String[] queryName, String[] queryValue){
		List<TCComponent> components = new ArrayList<TCComponent>();
		// setQuery always builds arrays of equal length, so both being empty means no field was
		// filled. The search then falls back to 型号 = *, a wildcard on every value.
		if(queryName.length==0 && queryValue.length==0){
			queryName = new String[]{"型号"};
			queryValue = new String[]{"*"};
		}
		try {
			TCComponentQueryType queryType = (TCComponentQueryType) session.getTypeComponent("ImanQuery");
			TCComponentQuery cptjQuery = (TCComponentQuery) queryType.find("产品统计查询");
			if(cptjQuery==null){
				MessageBox.post("未找到产品统计查询！", "错误", 64);
				return null;
			}
			TCComponentQuery yscptjQuery = (TCComponentQuery) queryType.find("衍生产品统计查询");
			if(yscptjQuery==null){
				MessageBox.post("未找到衍生产品统计查询！", "错误", 64);
				return null;
			}
			TCComponentQuery zhtjcptjQuery = (TCComponentQuery) queryType.find("组合铁基产品统计查询");
			if(zhtjcptjQuery==null){
				MessageBox.post("未找到组合铁基产品统计查询！", "错误", 64);
				return null;
			}
			TCComponent[] cptjComponents = cptjQuery.execute(queryName, queryValue);	
			for(TCComponent tcComponent : cptjComponents){
				components.add(tcComponent);
			}
			TCComponent[] yscptjComponents = yscptjQuery.execute(queryName, queryValue);	
			for(TCComponent tcComponent : yscptjComponents){
				components.add(tcComponent);
			}
			TCComponent[] zhtjcptjComponents = zhtjcptjQuery.execute(queryName, queryValue);	
			for(TCComponent tcComponent : zhtjcptjComponents){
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
	 * 获取单元格的值
	 * @param components
	 */
	public void getCellValue(List<TCComponent> components) {
		try{
			InputStream input = new BufferedInputStream(Copy_2_of_StatisticsDialog.class.getResourceAsStream("sql.properties"));
			SqlUtilT.getConnectionTC10();
			String deleteSql = "delete from tm2_productpuid";
			// Emptying the table first keeps the earlier query's UIDs from leaking into this one.
			SqlUtilT.delete(deleteSql);
			Properties pro = new Properties();
			pro.load(input);
			input.close();
			Iterator<String> iterator = pro.stringPropertyNames().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				System.out.println(key + ":" + pro.getProperty(key));
			}
			String uid = "";
			if(components!=null){
				for(TCComponent c : components){
					String insertSql = "insert into tm2_productpuid values('"+c.getUid()+"')";
					SqlUtilT.write(insertSql);
				}
			}
			// With no components, 1=2 matches nothing, so the table ends empty without touching
			// the group filter's outcome.
			if(components==null || components.size()==0){
				uid = " 1=2";
			}else{
				uid = " puid in (select puid from tm2_productpuid)";
			}
			// Each ticked display value is mapped through groupMap; a value not found there
			// becomes null.
			List<String> selectGroupList = new ArrayList<String>();
			for(int i=0; i<groupBox.getComboVc().size(); i++){
				selectGroupList.add(groupMap.get(groupBox.getComboVc().get(i)));
			}
			String group = "";
			StringBuffer groupSb = new StringBuffer();
			// A null entry drops the group filter (1=1); otherwise an IN list is built. For
			// example, values mapping to G1 and G2 give "and ppa6 in ('G1','G2'," and the
			// substring cuts the last comma before ")" is added. With nothing ticked, 1=2 returns
			// no rows.
			if(selectGroupList.contains(null)){
				group = " and 1=1";
			}else if(selectGroupList.size()!=0){
				groupSb.append("and ppa6 in (");
				for(String string : selectGroupList){
					groupSb.append("'"+string+"',");
				}
				group = groupSb.toString().substring(0, groupSb.length()-1) + ")";
			}else{
				group = " and 1=2";
			}
			String sql = pro.getProperty("CPTJSQL");
			sql = sql+uid+group;
			ResultSet rs = null;
			try {
				System.out.println(sql);
				rs = SqlUtilT.read(sql);
				// Values are added in header order, so each row lines up with the table columns
				// and the export.
				while(rs.next()){
					ArrayList<String> cellValue = new ArrayList<String>();
					cellValue.add(rs.getString("XH"));
					cellValue.add(rs.getString("KHMC"));
					cellValue.add(rs.getString("KHXMH"));
					cellValue.add(rs.getString("CPMC"));
					cellValue.add(rs.getString("KHTH"));
					cellValue.add(rs.getString("CLBZ"));
					cellValue.add(rs.getString("SJRY"));
					cellValue.add(rs.getString("CXYJ"));
					cellValue.add(rs.getString("ZXYJ"));
					// The time zone is set on a copy of dateFormat, so the date criteria that
					// setQuery formats keep the client's zone.
					SimpleDateFormat rowFormat = (SimpleDateFormat) dateFormat.clone();
					rowFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
					// Parses CJSJ with the dateFormat pattern read as GMT+8 and formats it back
					// the same way. A value that doesn't match throws ParseException, which the
					// outer catch reports, and rows already added stay in excelValue.
					cellValue.add(rowFormat.format((rowFormat.parse(rs.getString("CJSJ")))));
					
					excelValue.add(cellValue);
				}
			} catch (SQLException e) {
				e.printStackTrace();
				MessageBox.post("查询对象出错！请联系系统管理员！", "错误", MessageBox.ERROR);
			}
			// The result set is freed before the connection held by SqlUtilT.
			if(rs!=null){
				SqlUtilT.free(rs);
			}
			SqlUtilT.free();
		}catch(Exception e){
			e.printStackTrace();
			MessageBox.post("查询对象出错！请联系系统管理员！", "错误", MessageBox.ERROR);
		}
	}
	
	/**
	 * Clears all rows and installs a fresh sorter on the model each time, then adds the new rows
	 * in order.
	 */
	public void addData(Object[][] cellData){
		DefaultTableModel tableModel = (DefaultTableModel) showTable.getModel();
		tableModel.setRowCount(0);			
		RowSorter<TableModel> sorter = new TableRowSorter<TableModel>(tableModel);
		showTable.setRowSorter(sorter);
		for(int i=0;i<cellData.length;i++){
			tableModel.addRow(cellData[i]);				
		}
		showTable.setEnabled(true);
		showTable.invalidate();
	}
	
	
	/**
	 * 获取选中值组成查询条件
	 */
	public void setQuery(){
		List<String> queryNameList = new ArrayList<String>();
		List<String> queryValueList = new ArrayList<String>();
		
		String xh = xhTextField.getText();
		if(xh!=null && !xh.isEmpty()){
			queryNameList.add(xhLabel.getText());
			queryValueList.add(xh);
		}
		
		String cpth = cpthTextField.getText();
		if(cpth!=null && !cpth.isEmpty()){
			queryNameList.add(cpthLabel.getText());
			queryValueList.add(cpth);
		}
		
		String cxyj = cxyjTextField.getText();
		if(cxyj!=null && !cxyj.isEmpty()){
			queryNameList.add(cxyjLabel.getText());
			queryValueList.add(cxyj);
		}

		String khmc = khmcTextField.getText();
		if(khmc!=null && !khmc.isEmpty()){
			queryNameList.add(khmcLabel.getText());
			queryValueList.add(khmc);
		}
				
		String khth = khthTextField.getText();
		if(khth!=null && !khth.isEmpty()){
			queryNameList.add(khthLabel.getText());
			queryValueList.add(khth);
		}
		
		String zxyj = zxyjTextField.getText();
		if(zxyj!=null && !zxyj.isEmpty()){
			queryNameList.add(zxyjLabel.getText());
			queryValueList.add(zxyj);
		}
		
		String khxmh = khxmhTextField.getText();
		if(khxmh!=null && !khxmh.isEmpty()){
			queryNameList.add(khxmhLabel.getText());
			queryValueList.add(khxmh);
		}
		
		String clbz = clbzTextField.getText();
		if(clbz!=null && !clbz.isEmpty()){
			queryNameList.add(clbzLabel.getText());
			queryValueList.add(clbz);
		}
		
		String sjry = sjryTextField.getText();
		if(sjry!=null && !sjry.isEmpty()){
			queryNameList.add(sjryLabel.getText());
			queryValueList.add(sjry);
		}
		
		if(startDate.getDate() != null){
			queryNameList.add("创建日期从");
			// Formatted with dateFormat in the client's default time zone.
			queryValueList.add(dateFormat.format(startDate.getDate()));
		}
		if(endDate.getDate() != null){
			queryNameList.add("创建日期到");
			queryValueList.add(dateFormat.format(endDate.getDate()));
		}
		
		queryName = new String[queryNameList.size()];
		queryValue = new String[queryValueList.size()];
		
		for(int i=0;i<queryNameList.size();i++){
			queryName[i] = queryNameList.get(i);
			queryValue[i] = queryValueList.get(i);
		}
		
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource(); 
		ProgressBarThread thread = new ProgressBarThread("产品统计表", "导出产品统计表...");
		if(source.equals(queryButton)){
			// Clearing first keeps rows from an earlier query out of both the table and a later
			// export.
			excelValue.clear();
			thread.start();
			setQuery();
			List<TCComponent> components = getItem(queryName, queryValue);
			getCellValue(components);
			//单元格赋值
			cellData = new String[excelValue.size()][] ;
			for (int i = 0; i < excelValue.size(); i++) {
				cellData[i] = new String[excelValue.get(i).size()];
				for (int j = 0; j < excelValue.get(i).size(); j++) {
					cellData[i][j] = excelValue.get(i).get(j);
				}	
			}
			addData(cellData);
			thread.setBool(true);
		}else if(source.equals(okButton)){
			// A cancelled folder choice returns before the progress thread starts.
			if(!foldPath()){
				return;
			}
			ExcelUtil excelUtil = new ExcelUtil();
			try {
				// The file name carries the time on the 24-hour clock. The path is built with a
				// Windows separator.
				String filePath = String.format("%s\\产品统计%s.xlsx", foldPath, new SimpleDateFormat("yyyyMMddHHmmss")
						.format(new Date()));
				// The template is read as a resource from this class's package and filled with
				// excelValue under the sheet names given.
				InputStream is = Copy_2_of_StatisticsDialog.class.getResourceAsStream("产品统计.xlsx");
				thread.start();
				excelUtil.writeExcel(filePath, is, excelValue, new String[]{"产品统计"});
				thread.setBool(true);
				MessageBox.post("导出成功！", "成功", MessageBox.INFORMATION);
				// The dialog closes only after a successful export; on an error it stays open and
				// the same rows can be exported again.
				disposeDialog();
				dispose();
			} catch (Exception e) {
				thread.setBool(true);
				MessageBox.post("导出到Excel出错！请联系系统管理员！", "错误！", MessageBox.ERROR);
				e.printStackTrace();
			}
		}else if(source.equals(celButton)){
			disposeDialog();
			dispose();
		}
	}
	
}
