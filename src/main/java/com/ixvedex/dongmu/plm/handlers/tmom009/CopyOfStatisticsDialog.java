/*
 * A search dialog for the Teamcenter rich client: it turns the filled-in criteria into name/value
 * pairs and runs three saved queries with them. For each hit it builds one row from the latest
 * revision, that revision's master form, its linked mould items and the owning user, and shows the
 * rows in a sortable table. The query button runs setQuery, getItem, getCellValue and addData in
 * that order, all sharing the fields queryName, queryValue, excelValue and errSb. The export
 * button writes whatever excelValue holds from the last query into a copy of a bundled Excel
 * template, so exporting before any query passes an empty list.
 */
package com.ixvedex.dongmu.plm.handlers.tmom009;

import cn.com.origin.autocodemanager.common.TCLOVUtil;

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
import com.teamcenter.rac.kernel.TCComponentItem;
import com.teamcenter.rac.kernel.TCComponentItemRevision;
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
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class CopyOfStatisticsDialog extends AbstractAIFDialog implements ActionListener {

	private AbstractAIFUIApplication app;
	private TCSession session;
	/**
	 * One pattern serves the date buttons, the date bounds sent to the queries and the
	 * creation-date column, so changing it changes all three together; the month is unpadded and
	 * the day is padded to two digits.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm");
	//table标题头
	private String[] header = new String[]{"型号","客户名称","客户项目号","产品名称","客户图号",
			"材料标准","设计人员","成形压机型号","整型压机型号","创建日期"};
	//table数据
	private Object[][] cellData;
	
	//保存所有得到结果的数组；
	private ArrayList<ArrayList<String>> excelValue = new ArrayList<ArrayList<String>>();
	/**
	 * Parallel to queryValue: entry i of one pairs with entry i of the other. setQuery rebuilds
	 * both on every query.
	 */
	private String[] queryName;
	private String[] queryValue;
	/**
	 * Keys are LOV display values and values are the stored values, filled by getGroupLov;
	 * getCellValue uses it to turn the checked combo entries back into stored group values.
	 */
	private Map<String, String> groupMap = new HashMap<String, String>(); // 用于取组别的Lov 中的值
	/**
	 * Recreated at the start of every getCellValue call, so it only holds messages for the latest
	 * query; actionPerformed shows it once the table is filled.
	 */
	private StringBuffer errSb;
	
	//文件夹选择窗口
	private JFileChooser fileChooser;
	//默认文件地址
	private String foldPath = "C:\\";
	
	//UI控件
	private JPanel queryPanel;
	//型号
	private JLabel xhLabel;
	private JTextField xhTextField;
	//产品名称
	private JLabel cpthLabel;
	private JTextField cpthTextField;
	//成型压机
	private JLabel cxyjLabel;
	private JTextField cxyjTextField;
	//客户名称
	private JLabel khmcLabel;
	private JTextField khmcTextField;
	//客户图号
	private JLabel khthLabel;
	private JTextField khthTextField;
	//整型压机
	private JLabel zxyjLabel;
	private JTextField zxyjTextField;
	//客户项目号
	private JLabel khxmhLabel;
	private JTextField khxmhTextField;
	//材料标准
	private JLabel clbzLabel;
	private JTextField clbzTextField;
	//设计人员
	private JLabel sjryLabel;
	private JTextField sjryTextField;
	//设计人员所在组
	private JLabel groupLabel;
	private MyComboBox groupBox;
	//创建日期
	private JLabel createDate;
	private DateButton startDate;
	private DateButton endDate;
	//查询按钮
	private JButton queryButton;
	
	//查询结果表panel
	private JPanel tablePanel;
	//查询结果表格
	private JTable showTable;
	//按钮panel
	private JPanel buttonPanel;
	private JButton okButton;
	private JButton celButton;
	
	/**
	 * Runs only the base constructor, so session stays null and init never builds the controls the
	 * handlers use.
	 */
	public CopyOfStatisticsDialog() {
		super(false);
	}
	
	/**
	 * The session must be taken before init, because init calls getGroupLov, which needs it to
	 * find the LOV.
	 */
	public CopyOfStatisticsDialog(AbstractAIFUIApplication app) {
		super(false);
		this.app = app;
		this.session = (TCSession) app.getSession();
		init();
	}
	
	private void init(){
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
		// Null when the LOV lookup failed, in which case the combo box is left with no entries.
		String [] groupLov = getGroupLov();
		groupBox = new MyComboBox();
		groupBox.setSize(200, 50);
		if (groupLov != null) {
			for (int i=0;i<groupLov.length;i++) {
				// Each display value is wrapped so the check-list renderer can draw it;
				// getCellValue later reads the checked entries through getComboVc.
				CheckValue cValue = new CheckValue();
				cValue.value = groupLov[i];
				groupBox.addItem(cValue);
			}
		}
		//将下拉列表以下拉多选的形式显示
		groupBox.setRenderer(new CheckListCellRenderer());
		groupBox.setFont(new Font("Dialog", 0, 12));
		
		createDate = new JLabel("创建日期");
		startDate = new DateButton(dateFormat);
		// Both date buttons start empty; setQuery adds a creation-date bound only for a button
		// whose getDate is non-null.
		startDate.setDate("");
		endDate = new DateButton(dateFormat);
		endDate.setDate("");
		
		queryButton = new JButton("查询");
		
		//查询条件panel
		queryPanel = new JPanel(new PropertyLayout());
		queryPanel.setBorder(new TitledBorder(BorderFactory.createLineBorder(Color.black), "查询条件"));
		// Each constraint string places a component at row.column, giving four rows of six cells:
		// label, field, label, field, label, field.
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
		
		// showTable and cellData are still null here, so getjTable creates the table; with ten
		// header columns, 100 × 10 reaches the 1000 threshold and each column gets a fixed width
		// with auto-resize off.
		showTable = getjTable(showTable, null, header, cellData);
		
		//查询结果panel
		tablePanel = new JPanel(new BorderLayout());
		tablePanel.setPreferredSize(new Dimension(200, 300));
		tablePanel.setBorder(new TitledBorder(BorderFactory.createLineBorder(Color.black), "查询结果"));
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
		this.pack();
		this.showDialog();
		// The chooser is created only after the dialog is shown, and foldPath() depends on it, so
		// it must exist before the export button is handled.
		fileChooser = new JFileChooser();
		fileChooser.setCurrentDirectory(new File(foldPath));
	}
	
	/**
	 * All three buttons share actionPerformed, which tells them apart by event source.
	 */
	public void createActionEvent(){
		queryButton.addActionListener(this);
		okButton.addActionListener(this);
		celButton.addActionListener(this);
	}
	
	public String[] getGroupLov() {
		try {
			// The stored names and display names are parallel arrays, so index i of each belongs
			// to the same entry. A repeated display name keeps only its last stored value in
			// groupMap. On TCException the user sees an error and null is returned.
			TCComponentListOfValues listOfValues = TCLOVUtil.findLOVByName(session, "TM2_GROUP");
			ListOfValuesInfo listOfValuesInfo = listOfValues.getListOfValues();
			String[] groupNames = listOfValuesInfo.getStringListOfValues();
			String[] groupDisplayNames = listOfValuesInfo.getLOVDisplayValues();
			for( int i = 0; i < groupNames.length; i++ ) {
				groupMap.put(groupDisplayNames[i], groupNames[i]);
			}
			return listOfValuesInfo.getLOVDisplayValues();
			
		} catch (TCException e) {
			MessageBox.post("获取组的LOV错误！请联系系统管理员！", "错误！", MessageBox.ERROR);
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 将table数据封装成模型
	 * @param dtm
	 * @param titleNames
	 * @param values
	 * @return
	 */
	public DefaultTableModel getTableModel(DefaultTableModel dtm,Object[] titleNames, Object[][] values){
		// Builds a new model only when dtm is null; for any other dtm it returns null. The only
		// caller passes null. addData later casts the model to DefaultTableModel, which this
		// return type allows.
		MyTableModel tableModel = null;
		if(dtm == null){
			tableModel = new MyTableModel(values,titleNames);
		}
		return tableModel;
		
	}
	
	/**
	 * 导出Excel页面选择地址; false when the user cancels
	 */
	private boolean foldPath() {
		// Returns false only for the cancel result; otherwise the chosen directory replaces the
		// foldPath field, which the export path is built from.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);//设置只能选择文件夹
		int state = fileChooser.showOpenDialog(null);//此句是打开文件选择器界面的触发语句
		if(state == JFileChooser.CANCEL_OPTION){//选择取消按钮
			return false;
		}
		File f = fileChooser.getSelectedFile();
		foldPath = f.getAbsolutePath();
		return true;
	}

	/**
	 *	创建table函数
	 * @param partsTable table控件
	 * @param dtm 模板对象
	 * @param titleNames 表头
	 * @param values 表值
	 * @return
	 */
	public JTable getjTable(JTable partsTable,DefaultTableModel dtm,Object[] titleNames, Object[][] values){
		// A table with n columns gets fixed widths and a horizontal scroll bar when n × 100 ≥
		// 1000. For example, ten columns give 1000 and are fixed, while nine give 900 and use
		// AUTO_RESIZE_NEXT_COLUMN. A non-null partsTable is returned untouched.
		int simpleLen = 100;
		int totalLen = 1000;
		if (partsTable == null) {
			partsTable = new JTable(getTableModel(dtm,titleNames,values));
			if(simpleLen*titleNames.length>=totalLen){
				for(int i =0;i<titleNames.length;i++){
					partsTable.getColumnModel().getColumn(i).setPreferredWidth(simpleLen);
				}
				//设置表格拉伸方式 AUTO_RESIZE_OFF 自带字段长于表宽是使用滚动条
				//AUTO_RESIZE_NEXT_COLUMN  列宽略微调整以便可以容纳下一个拉伸或收缩的列
				//AUTO_RESIZE_SUBSEQUENT_COLUMNS
				//				  	列宽度的变化后面的列按比例进行调整
				//AUTO_RESIZE_LAST_COLUMN	只限制一列的宽度
				//AUTO_RESIZE_ALL_COLUMNS	限制主平面的总宽度
				partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				return partsTable;
			}else{
				partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);//否则为自适应
			}
		}
		return partsTable;
	}
	
	/**
	 * 执行查询方法
	 * @return
	 */
	public List<TCComponent> getItem(String[] queryName, String[] queryValue) {
		
		List<TCComponent> components = new ArrayList<TCComponent>();
		
		// When no criterion was filled in, the query falls back to 型号 = "*" so that it matches
		// every product.
		if( queryName.length == 0 && queryValue.length == 0 ) {
			queryName = new String[]{"型号"};
			queryValue = new String[]{"*"};
		}
		
		try {
			// All three saved queries are looked up by name before any of them runs. If one is
			// missing, the user is told and null is returned; getCellValue treats null as "no
			// rows".
			final TCComponentQueryType queryType = (TCComponentQueryType) session.getTypeComponent("ImanQuery");
	        TCComponentQuery cptjQuery = (TCComponentQuery) queryType.find("产品统计查询");
	        if( cptjQuery == null ) {
	        	MessageBox.post("未找到产品统计查询！", "错误", 64);
	        	return null;
	        }
	        
	        TCComponentQuery yscptjQuery = (TCComponentQuery) queryType.find("衍生产品统计查询");
	        if( yscptjQuery == null ) {
	        	MessageBox.post("未找到衍生产品统计查询！", "错误", 64);
	        	return null;
	        }
	        
	        TCComponentQuery zhtjcptjQuery = (TCComponentQuery) queryType.find("组合铁基产品统计查询");
	        if( zhtjcptjQuery == null ) {
	        	MessageBox.post("未找到组合铁基产品统计查询！", "错误", 64);
	        	return null;
	        }
			
			// The same names and values are sent to all three queries, so each saved query must
			// accept entries named like the dialog's labels. Hits are appended in query order, and
			// an object found by more than one query appears more than once.
			final TCComponent[] cptjComponents = cptjQuery.execute(queryName, queryValue);
			for (TCComponent tcComponent : cptjComponents) {
				components.add(tcComponent);
			}
			
			final TCComponent[] yscptjComponents = yscptjQuery.execute(queryName, queryValue);
			for (TCComponent tcComponent : yscptjComponents) {
				components.add(tcComponent);
			}
			
			final TCComponent[] zhtjcptjComponents = zhtjcptjQuery.execute(queryName, queryValue);
			for (TCComponent tcComponent : zhtjcptjComponents) {
				components.add(tcComponent);
			}
			
			return components;
			
		} catch (TCException e) {
			MessageBox.post("查询对象出错！请联系系统管理员！", "错误", MessageBox.ERROR);
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取最新的版本
	 * @param revisions
	 * @return
	 */
    private TCComponent getLastRevision( final TCComponent[] revisions ) {
        // Keeps the revision with the greatest item_revision_id, comparing as text. Starting from
        // "", any non-empty id wins, and an empty array gives null. Text order means "B" beats
        // "A", and "9" beats "10". Any exception shows an error and gives null.
        String maxRevisionId = "";
        TCComponent revision = null;
        try {
            for (int i = 0; i < revisions.length; i++) {
                final String revisionId = revisions[i].getStringProperty("item_revision_id");
                if (revisionId.compareTo(maxRevisionId) > 0) {
                    maxRevisionId = revisionId;
                    revision = revisions[i];
                }
            }
            return revision;
        } catch (Exception e) {
            MessageBox.post("获取最新的版本时数据错误！请联系管理员！", "错误！", MessageBox.ERROR);
            e.printStackTrace();
        }
        return null;
    }
	
	/**
	 * 获取table所需要的数据，写入excelValue中
	 * @param components
	 */
	public void getCellValue(List<TCComponent> components) {
		// Rows are appended to excelValue without clearing it; actionPerformed clears it before
		// each query. A null list leaves errSb empty and adds no rows.
		errSb = new StringBuffer();
		if (components == null) {
			return;
		}
		try {
			for (TCComponent tcComponent : components) {
				ArrayList<String> cellValue = new ArrayList<String>();
				
				System.out.println("产品的Item_Id:"+tcComponent.getStringProperty("item_id"));
				System.out.println("产品的Item_type:"+tcComponent.getType());
				TCComponent revision = null;
				// A revision hit is replaced by the latest revision of its item; an item hit uses
				// the highest revision found by getLastRevision.
				if ( tcComponent instanceof TCComponentItemRevision ) {
					revision = ((TCComponentItemRevision) tcComponent).getItem().getLatestItemRevision();
				}else {
					TCComponent[] revisions = tcComponent.getRelatedComponents("revision_list");
					revision = getLastRevision(revisions);
				}
				// 没有得到版本提示
				if( revision == null ) {
					errSb.append(tcComponent.getStringProperty("object_string")+ "下没有版本对象；");
					continue;
				}
				
				// 获取选择的组别名称
				List<String> selectGroupList = new ArrayList<String>();
				// Rebuilt for every component from the current combo selection; each checked
				// display value is mapped to its stored value through groupMap.
				for( int i = 0; i < groupBox.getComboVc().size(); i++ ) {
					selectGroupList.add(groupMap.get(groupBox.getComboVc().get(i)));
				}
				String groupName = revision.getRelatedComponent("owning_user").getRelatedComponent("person").getStringProperty("PA6");
				// A component is kept only if its owner's PA6 value, or the string "Select All",
				// is among the mapped values; if getComboVc is empty, every component is skipped
				// without a message.
				if( selectGroupList.contains(groupName) || selectGroupList.contains("Select All") ) {
					//如果拥有者的所属组在当前选择的组列表中，就向下进行
				}else {
					continue;
				}
				
				TCComponent revMaster = revision.getRelatedComponent("IMAN_master_form_rev");
				// 版本表单对象为空则跳过当前对象继续；
				if( revMaster == null ) {
					errSb.append(tcComponent.getStringProperty("object_string")+ "下没有版本表单对象；");
					continue;
				}
				
				// Every TM2_mjt object of type TM2_mould or TM2_mouldRevision whose item_id
				// contains "-00" adds its master form's tm2_press_drawing value plus "/". A
				// revision supplies its own form, and an item supplies the form of its latest
				// revision. A missing form adds a message and skips only that mould.
				TCComponent[] mjts = revision.getRelatedComponents("TM2_mjt");

				StringBuffer cxyjxhSb = new StringBuffer();
				for(TCComponent tcComponent2 : mjts){
					if(tcComponent2.getType().equals("TM2_mouldRevision") || tcComponent2.getType().equals("TM2_mould")){
					String itemId = tcComponent2.getStringProperty("item_id"); 
						if(itemId.indexOf("-00")>-1){
							if(tcComponent2.getType().equals("TM2_mouldRevision")){
								TCComponent cpRevisionMaster = tcComponent2.getRelatedComponent("IMAN_master_form_rev");
								if( cpRevisionMaster == null ) {
									errSb.append(tcComponent.getStringProperty("object_string")+"的成型模具的表单为空；");
									continue;
								}
								cxyjxhSb.append(cpRevisionMaster.getStringProperty("tm2_press_drawing"));
								cxyjxhSb.append("/");
							}else{
								TCComponent cpRevision = ((TCComponentItem)tcComponent2).getLatestItemRevision();
								TCComponent cpRevisionMaster = cpRevision.getRelatedComponent("IMAN_master_form_rev");
								if( cpRevisionMaster == null ) {
									errSb.append(tcComponent.getStringProperty("object_string")+"的成型模具的表单为空；");
									continue;
								}
								cxyjxhSb.append(cpRevisionMaster.getStringProperty("tm2_press_drawing"));
								cxyjxhSb.append("/");
							}
						}
					}
				}
				
				// Builds the 整型压机 column the same way from TM2_jzmj, joining each matching mould's
				// tm2_press_drawing with "/".
				TCComponent[] jzmjs = revision.getRelatedComponents("TM2_jzmj");

				StringBuffer jzmjSb = new StringBuffer();
				for(TCComponent tcComponent2 : jzmjs){
					if(tcComponent2.getType().equals("TM2_mouldRevision") || tcComponent2.getType().equals("TM2_mould")){
					String itemId = tcComponent2.getStringProperty("item_id"); 
						if(itemId.indexOf("-00")>-1){
							if(tcComponent2.getType().equals("TM2_mouldRevision")){
								TCComponent zxRevisionMaster = tcComponent2.getRelatedComponent("IMAN_master_form_rev");
								jzmjSb.append(zxRevisionMaster.getStringProperty("tm2_press_drawing"));
								jzmjSb.append("/");
							}else{
								TCComponent zxRevision = ((TCComponentItem)tcComponent2).getLatestItemRevision();
								TCComponent zxRevisionMaster = zxRevision.getRelatedComponent("IMAN_master_form_rev");
								if( zxRevisionMaster == null ) {
									errSb.append(tcComponent.getStringProperty("object_string")+"的精整模具的表单为空；");
									continue;
								}
								jzmjSb.append(zxRevisionMaster.getStringProperty("tm2_press_drawing"));
								jzmjSb.append("/");
							}
						}
					}
				}

				// The values are added in the same order as header, so inserting or moving a
				// column needs both lists changed together; 客户图号 comes from the master form's
				// tm2_press_drawing.
				cellValue.add(tcComponent.getStringProperty("item_id"));
				cellValue.add(revMaster.getStringProperty("tm2_khmc"));
				cellValue.add(revMaster.getStringProperty("tm2_khxmh"));
				cellValue.add(tcComponent.getStringProperty("object_name"));
				cellValue.add(revMaster.getStringProperty("tm2_press_drawing"));
				cellValue.add(revMaster.getStringProperty("tm2_material"));
				cellValue.add(revision.getRelatedComponent("owning_user").getStringProperty("user_name"));
				
				// Drops the trailing separator: "P1/P2/" becomes "P1/P2", and an empty buffer
				// gives "".
				if (cxyjxhSb.length() > 0) {
					cellValue.add(cxyjxhSb.substring(0, cxyjxhSb.length() - 1));
				}else {
					cellValue.add("");
				}
				
				if (jzmjSb.length() > 0) {
					cellValue.add(jzmjSb.substring(0, jzmjSb.length() - 1));
				}else {
					cellValue.add("");
				}
				
				// The creation date is taken from the query hit itself, which may be an item or a
				// revision, not from the chosen revision. A TCException anywhere ends the loop,
				// but rows already added stay in excelValue.
				cellValue.add(dateFormat.format(tcComponent.getDateProperty("creation_date")));
				excelValue.add(cellValue);
				
			}
		} catch (TCException e) {
			MessageBox.post("数据错误！请联系系统管理员！", "错误！", MessageBox.ERROR);
			e.printStackTrace();
		}
	}
	
	/**
	 * 向table添加数据方法
	 * @param cellData2
	 */
	public void addData(Object[][] cellData2) {
		// The model is emptied and given a new sorter on each call, so rows from an earlier query
		// do not remain and no earlier sort order carries over.
		DefaultTableModel tableModel = (DefaultTableModel) showTable.getModel();
		RowSorter<TableModel> sorter = null;//排序参数
		tableModel.setRowCount(0);//每次添加应行先清除，否则继续追加在后面
		//设置排序的对象
		sorter = new TableRowSorter<TableModel>(tableModel);
		showTable.setRowSorter(sorter);
		for ( int i = 0; i < cellData2.length; i++ ) {
			tableModel.addRow(cellData2[i]);//修改列表数据
		}
		showTable.setEnabled(true);//设置table可用
		showTable.invalidate();//重置绘图内容
	}
	
	/**
	 * 得到查询参数，写入到queryName和queryValue中
	 */
	public void setQuery() {
		// Entry names are the labels' current texts, so renaming a label renames the query entry
		// and must match the saved queries. Empty fields are left out, so the two lists always
		// grow together.
		List<String> queryNameList = new ArrayList<String>();
		List<String> queryValueList = new ArrayList<String>();
		// 型号
		String xh = xhTextField.getText();
		if( xh != null && !xh.isEmpty() ) {
			queryNameList.add(xhLabel.getText());
			queryValueList.add(xh.toString());
		}
		// 产品名称
		String cpth = cpthTextField.getText();
		if( cpth != null && !cpth.isEmpty() ) {
			queryNameList.add(cpthLabel.getText());
			queryValueList.add(cpth.toString());
		}
		// 成型压机
		String cxyj = cxyjTextField.getText();
		if( cxyj != null && !cxyj.isEmpty() ) {
			queryNameList.add(cxyjLabel.getText());
			queryValueList.add(cxyj.toString());
		}
		// 客户名称
		String khmc = khmcTextField.getText();
		if( khmc != null && !khmc.isEmpty() ) {
			queryNameList.add(khmcLabel.getText());
			queryValueList.add(khmc.toString());
		}
		// 客户图号
		String khth = khthTextField.getText();
		if( khth != null && !khth.isEmpty() ) {
			queryNameList.add(khthLabel.getText());
			queryValueList.add(khth.toString());
		}
		// 整型压机
		String zxyj = zxyjTextField.getText();
		if( zxyj != null && !zxyj.isEmpty() ) {
			queryNameList.add(zxyjLabel.getText());
			queryValueList.add(zxyj.toString());
		}
		// 客户项目号
		String khxmh = khxmhTextField.getText();
		if( khxmh != null && !khxmh.isEmpty() ) {
			queryNameList.add(khxmhLabel.getText());
			queryValueList.add(khxmh.toString());
		}
		// 材料标准
		String clbz = clbzTextField.getText();
		if( clbz != null && !clbz.isEmpty() ) {
			queryNameList.add(clbzLabel.getText());
			queryValueList.add(clbz.toString());
		}
		// 设计人员
		String sjry = sjryTextField.getText();
		if( sjry != null && !sjry.isEmpty() ) {
			queryNameList.add(sjryLabel.getText());
			queryValueList.add(sjry.toString());
		}
		// 创建日期 - 从
		if ( startDate.getDate() != null ) {
			// The date bounds use fixed entry names and are formatted with dateFormat, so the
			// saved queries must accept that text form.
			queryNameList.add("创建日期从");
			queryValueList.add(dateFormat.format(startDate.getDate()));
		}
		// 创建日期 - 到
		if ( endDate.getDate() != null ) {
			queryNameList.add("创建日期到");
			queryValueList.add(dateFormat.format(endDate.getDate()));
		}
		
		queryName = new String[queryNameList.size()];
		queryValue = new String[queryValueList.size()];
		
		for( int i = 0; i < queryNameList.size(); i++ ) {
			queryName[i] = queryNameList.get(i);
			queryValue[i] = queryValueList.get(i);
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		// 响应事件
		final Object source = event.getSource();
		
		// A new progress thread is made for every event, but it is started only in the query and
		// export branches; setBool(true) is called once their work ends.
		ProgressBarThread thread = new ProgressBarThread("产品统计表", "导出产品统计表...");
		
		if( source.equals(queryButton) ) {
			// Clearing here keeps rows from accumulating across queries; the loop below copies
			// each row list into a String array for the table.
			excelValue.clear();
			thread.start();
			setQuery();
			List<TCComponent> components = getItem(queryName, queryValue);
			getCellValue(components);
			 
			cellData = new String[excelValue.size()][];
			for (int i = 0; i < excelValue.size(); i++) {
				cellData[i] = new String[excelValue.get(i).size()];
				for (int j = 0; j < excelValue.get(i).size(); j++) {
					cellData[i][j] = excelValue.get(i).get(j);
				}
			}
			addData(cellData);
			
			thread.setBool(true);
			// Messages for skipped items are shown after the table is filled, joined by "；".
			if( errSb.length() > 0 ) {
				MessageBox.post(errSb.toString(), "错误", MessageBox.ERROR);
			}
		}
//		导出按钮操作
		else if ( source.equals(okButton) ) {
			//获取选择路径
			if (!foldPath()) {
				return;
			}
			// The file name is the chosen folder, 产品统计 and a 14-digit timestamp, e.g. folder
			// D:\out gives D:\out\产品统计 followed by yyyyMMddHHmmss and .xlsx.
			ExcelUtil excelUtil = new ExcelUtil();
			try {
				//写出excel
				String filePath = String.format("%s\\产品统计%s.xlsx", foldPath, 
						new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
				// The template is loaded as a resource beside this class, and excelValue is
				// written to its 产品统计 sheet. Because the rows come from excelValue, sorting in the
				// table does not change the exported order.
				InputStream is = CopyOfStatisticsDialog.class.getResourceAsStream("产品统计.xlsx");
				thread.start();
				excelUtil.writeExcel(filePath,is,excelValue,new String[]{"产品统计"});
				thread.setBool(true);
				MessageBox.post("导出成功！", "成功", MessageBox.INFORMATION);
				// The dialog closes only after a successful export; on failure it stays open so
				// the user can retry.
				this.disposeDialog();
				this.dispose();
			} catch (Exception e) {
				thread.setBool(true);
				MessageBox.post("导出到Excel出错！请联系系统管理员！", "错误！", MessageBox.ERROR);
				e.printStackTrace();
			}
		//关闭对话框
		}else if( source.equals(celButton) ) {
			// Closes the dialog without exporting.
			this.disposeDialog();
			this.dispose();
		}
	}
}
