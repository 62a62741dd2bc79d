/*
 * Shows a Teamcenter form as a Swing panel and writes edits back. The constructor reads tm2_tz1
 * and tm2_ssrq, plus tm2_tz2, and builds the panel at once: getProp picks a widget for each
 * property and collects it in propBeanList, and init lays those widgets out in rows. saveRendering
 * reads the tm2_tz1 table, the date button and tz2PropList back into the three properties and
 * saves the component under a lock. tm2_tz2 has no widget; only the organisation dialog fills it,
 * adding user IDs while the table shows the chosen node's text. Right-clicking a multi-value table
 * opens an add/delete menu whose Add opens a list-of-values or an organisation dialog.
 */
package com.ixvedex.dongmu.plm.handlers.tmom005;

import com.ixvedex.dongmu.plm.handlers.tmom008.TCGroupDialogTree;
import com.teamcenter.rac.aif.AbstractAIFDialog;
import com.teamcenter.rac.aifrcp.AIFUtility;
import com.teamcenter.rac.kernel.ListOfValuesInfo;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentGroup;
import com.teamcenter.rac.kernel.TCComponentListOfValues;
import com.teamcenter.rac.kernel.TCComponentRole;
import com.teamcenter.rac.kernel.TCComponentUser;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCProperty;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.stylesheet.AbstractRendering;
import com.teamcenter.rac.util.DateButton;
import com.teamcenter.rac.util.MessageBox;
import com.teamcenter.rac.util.PropertyLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.MouseInputListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;

public class TMomGGTZDFormStyle extends AbstractRendering implements ActionListener, MouseListener, KeyListener {

	/**
	 * The form component whose properties getProp reads and saveRendering locks, sets and saves.
	 */
	private TCComponent comp;
	private JPanel rootPanel;
	/**
	 * Holds one bean for each non-null property, in propName order, pairing the property with its
	 * widget; init turns each entry into one layout row.
	 */
	private List<TMomFormPropBean> propBeanList;
	/**
	 * Created the first time Add is chosen on a table without a combo box and reused afterwards,
	 * so its tree and selection survive between uses.
	 */
	private AddUserDialog userDialog;
	
	/**
	 * Order matters: saveRendering writes props[0] as a string array and props[1] as a date, so
	 * index 0 must stay the multi-value property and index 1 the date.
	 */
	private String[] propName = {"tm2_tz1","tm2_ssrq"};
	private TCProperty tz2Prop;
	/**
	 * Filled by getTCProperties in propName order; getProp skips any null entry.
	 */
	private TCProperty[] props;
	/**
	 * Set by the type 2 branch of getProp; saveRendering reads its date into props[1], so it must
	 * be non-null by then.
	 */
	private DateButton ssrqDateButton;
	/**
	 * User IDs for tm2_tz2, loaded from the property and extended by AddUserDialog without
	 * duplicates; saveRendering writes the whole list back.
	 */
	private List<String> tz2PropList;
	/**
	 * The table saved into tm2_tz1. Each multi-value branch assigns it, so with more than one such
	 * property the last table built is the one saved.
	 */
	private MyTable tz1Table;
	
	/**
	 * Builds the widgets and the layout immediately through loadRendering, so comp and
	 * propBeanList must be set before that call.
	 */
	public TMomGGTZDFormStyle(TCComponent formComp) throws Exception {
		super(formComp);
		this.comp = formComp;
		propBeanList = new ArrayList<TMomFormPropBean>();
		loadRendering();
	}

	public void getProp(){
		try {
			props = comp.getTCProperties(propName);
			tz2Prop = comp.getTCProperty("tm2_tz2");
			//tm2_tz2获取属性值
			tz2PropList = new ArrayList<String>();
			// A null array leaves tz2PropList empty rather than null, so the later contains, add
			// and toArray calls still work.
			String[] tz2Values = tz2Prop.getStringArrayValue();
			if (tz2Values!=null) {
				for (int i = 0; i < tz2Values.length; i++) {
					tz2PropList.add(tz2Values[i]);
				}
			}
			
			if(props==null){
				System.out.println("获取属性错误");
				return;
			}
			for (TCProperty prop : props) {
				if(prop!=null){
					TMomFormPropBean bean = new TMomFormPropBean();
					bean.setProp(prop);
					int propType = prop.getPropertyType();
					
					// The widget depends on the property type code: 2 gets a date button, 6 a
					// check box, 8 a combo box, a table or a text field, and any other type a text
					// field holding the display value.
					switch(propType){
					    case 2: 
					    	System.out.println("日期属性");
							// The format also shows the time; saveRendering reads back the Date
							// object, not this text.
							DateButton dateBtn = new DateButton(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
							dateBtn.setDate(prop.getDateValue());
							ssrqDateButton = dateBtn;
							bean.setComp(dateBtn);
							break;
					    case 6:	
					    	JCheckBox box = new JCheckBox("", prop.getBoolValue());
							bean.setComp(box);
							break;
					    case 8: 
							TCComponentListOfValues lov = prop.getLOV();
							boolean isNotArray = prop.isNotArray();
							// With a list of values, the combo box shows displayable values;
							// disValuesList[w] is the display form of valuesList[w], so the two
							// arrays share indexes, which saveRendering relies on to map back.
							if (lov != null) {
								JComboBox<String> box2 = new JComboBox<String>();
								ListOfValuesInfo info = lov.getListOfValues();
								String[] valuesList = info.getStringListOfValues();
								String[] disValuesList = new String[valuesList.length];
								for (int w = 0; w < disValuesList.length; w++) {
									disValuesList[w] = info.getDisplayableValue(valuesList[w]);
								}
								box2.setModel(new DefaultComboBoxModel<String>(disValuesList));
								// Multi-value: the table starts with one row per stored value,
								// each converted to its display text.
								if(!isNotArray){
									MyTable table = null;
									DefaultTableModel dtm = null;
									String[] values = prop.getStringArrayValue();
									String[][] tableValues = new String[values.length][1];
									// An empty value array still gets one blank row, so the table
									// shows an editable cell.
									if(values.length==0){
										tableValues = new String[1][1];
										tableValues[0][0] = "";
									}else{
										for (int p = 0; p < values.length; p++ ) {
											tableValues[p][0] = info.getDisplayableValue(values[p]);
										}
									}
									// The combo box becomes the column's cell editor, so each cell
									// in this table is picked from the list.
									table = getjTable(table, dtm, new String[]{prop.getDescriptor().getDisplayName()}, tableValues, box2);
									tz1Table = table;
									table.setComBox(box2);
									table.setInnerValues(valuesList);
									table.setDisplayValues(disValuesList);
									bean.setComp(table);
									// Right-clicks on the table and on its combo editor both open
									// the add/delete menu for this same table.
									MouseInputListener mouseInputListener = getMouseInputListener(table, table);
									table.addMouseListener(mouseInputListener);
									table.addMouseMotionListener(mouseInputListener);
									MouseInputListener mouseInputListener2 = getMouseInputListener(box2, table);
									box2.addMouseListener(mouseInputListener2);
									box2.addMouseMotionListener(mouseInputListener2);
								}else{
									// Single-value: selects the entry whose stored value matches.
									// For example, valuesList {"A","B"} with stored "B" gives
									// index 1, the second display entry. When nothing matches,
									// indexOf gives -1 and the combo box is left unselected.
									List<String> strList = Arrays.asList(valuesList);
									box2.setSelectedIndex(strList.indexOf(prop.getStringValue()));
									bean.setComp(box2);
									bean.setInnerValue(strList);
								}
							}else if(!isNotArray){
								MyTable table = null;
								DefaultTableModel dtm = null;
								String[] values = prop.getStringArrayValue();
								String[][] tableValues = new String[values.length][1];
								// The blank placeholder row added here is removed again by
								// AddUserDialog before its first entry is added.
								if(values.length==0){
									tableValues = new String[1][1];
									tableValues[0][0] = "";
								}else{
									for (int p = 0; p < values.length; p++ ) {
										tableValues[p][0] = values[p];
									}
								}
								table = getjTable(table, dtm,new String[]{prop.getDescriptor().getDisplayName()},tableValues,null);
								tz1Table = table;
								table.setComBox(null);
								bean.setComp(table);
								MouseInputListener mouseInputListener = getMouseInputListener(table, table);
								table.addMouseListener(mouseInputListener);
								table.addMouseMotionListener(mouseInputListener);
							}else{
								//判断长度是不1像也需要判断字符串值的最大长度
								int length = prop.getDescriptor().getMaxLength();
								System.out.println(" length = " + length);
								System.out.println(" MaxStringLength = " + prop.getDescriptor().getMaxStringLength());
								// A maximum length over 128 gets a wrapping three-row area; for
								// example, 256 gives a JTextArea, while 128 or less gives a
								// one-line field.
								if(length>128){
									JTextArea text = new JTextArea(3, 32);
									text.setLineWrap(true);
									text.setText(prop.getStringValue());
									bean.setComp(text);
								}else{
									JTextField text = new JTextField(32);
									text.setText(prop.getStringValue());
									bean.setComp(text);
								}
							}
						    break;
					    default:
					    	JTextField field = new JTextField(32);
					    	// A null display value is shown as an empty field.
					    	field.setText(prop.getDisplayValue()==null?"":prop.getDisplayValue());
					    	bean.setComp(field);
					}
					// Each non-null property adds one bean, so the rows in init follow propName
					// order, minus any missing property.
					propBeanList.add(bean);
				}else{
					System.out.println("属性不存在");
				}
			}
			
		} catch (TCException e) {
			e.printStackTrace();
		}
	}
	
	private class MyComBox<Object> extends JComboBox{

		private String[] innerValues;
		
		private String[] displayValues;

		public String[] getInnerValues() {
			return innerValues;
		}

		public void setInnerValues(String[] innerValues) {
			this.innerValues = innerValues;
		}

		public String[] getDisplayValues() {
			return displayValues;
		}

		public void setDisplayValues(String[] displayValues) {
			this.displayValues = displayValues;
		}

		public MyComBox() { 
			super(); 
		}

		public MyComBox(ComboBoxModel comboboxmodel) { 
			super(comboboxmodel); 
		}

		public MyComBox(java.lang.Object[] items) { 
			super(items); 
		}

		public MyComBox(Vector vector) { 
			super(vector); 
		}
	}
	
	/**
	 * A JTable that carries its combo editor and its stored and displayed value arrays, so the
	 * menu listener and saveRendering can get them from the table alone.
	 */
	private class MyTable extends JTable{
		

		/**
		 * Null for tables without a list of values; the Add menu item uses this to choose the
		 * dialog.
		 */
		private javax.swing.JComboBox<String> comBox;
		private String[] innerValues;
		private String[] displayValues;
		
		public String[] getInnerValues() {
			return innerValues;
		}

		public void setInnerValues(String[] innerValues) {
			this.innerValues = innerValues;
		}

		public String[] getDisplayValues() {
			return displayValues;
		}

		public void setDisplayValues(String[] displayValues) {
			this.displayValues = displayValues;
		}

		public JComboBox<String> getComBox() {
			return comBox;
		}

		public void setComBox(JComboBox<String> comBox) {
			this.comBox = comBox;
		}

		public MyTable(){
			super();
		}
		
		public MyTable (int numRows, int numColumns) {
			super (numRows ,numColumns);
		} 
		public MyTable (Object[][] rowData, Object[] columnNames) {
			super (rowData ,columnNames);
		} 
		public MyTable (TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
			super (dm ,cm ,sm);
		} 
		public MyTable (TableModel dm, TableColumnModel cm) {
			super (dm ,cm);
		} 
		public MyTable (TableModel dm) {
			super (dm);
		} 
		
		public MyTable (Vector rowData, Vector columnNames) {
			super (rowData ,columnNames);
		}
		
		
	}
	
	
	/**
	 * Lays out one row per bean. Each constraint string gives row i+1, with column 1 holding the
	 * right-aligned label and column 2 the widget.
	 */
	public void init(){
		rootPanel = new JPanel(new PropertyLayout());
		for (int i = 0; i < propBeanList.size(); i++) {
			TMomFormPropBean bean = propBeanList.get(i);
			rootPanel.add((i+1)+ ".1.right.top.preferred.preferred", new JLabel(bean.getProp().getDescriptor().getDisplayName()));
			//属性值的panel
			if(bean.getComp() instanceof JTextArea){
				// Text areas and tables are wrapped in a scroll pane, so long text or many rows do
				// not stretch the row.
				rootPanel.add((i+1)+ ".2.left.top.preferred.preferred", new JScrollPane(bean.getComp()));
			}else if(bean.getComp() instanceof MyTable){
				rootPanel.add((i+1)+ ".2.left.top.preferred.preferred", new JScrollPane(bean.getComp()));
			}else{
				rootPanel.add((i+1)+ ".2.left.top.preferred.preferred", bean.getComp());
			}
			
		}
		this.setLayout(new BorderLayout());
		this.setBackground(Color.WHITE);
		add(new JScrollPane(rootPanel),BorderLayout.CENTER);
	}

	

	@Override
	public void actionPerformed(ActionEvent e) {
		
	}


	/**
	 * getProp must run before init, because init only lays out the beans that getProp created.
	 */
	public void loadRendering() throws TCException {
		System.out.println("===> loadRendering()");
		getProp();
		init();
	}

	/**
	 * Only tm2_tz1, tm2_ssrq and tm2_tz2 are written; the other widgets are not read back.
	 */
	public void saveRendering() {
		List<String> tz1List = new ArrayList<String>();
		if(tz1Table!=null){
			for(int i=0;i<tz1Table.getRowCount();i++){
				// The saved value is the cell text. For an LOV-backed table that text is the
				// displayable value shown in the combo box, and its stored value is saved.
				String value = tz1Table.getValueAt(i, 0).toString();
				// Example: with displayValues {"Red"} and innerValues {"R"}, a cell showing "Red"
				// gives index 0 and "R" is saved. A cell not in the list, or any cell of a table
				// without display values, is saved as typed, so a blank placeholder row is saved
				// as "".
				int index = tz1Table.getDisplayValues() == null ? -1 : Arrays.asList(tz1Table.getDisplayValues()).indexOf(value);
				tz1List.add(index == -1 ? value : tz1Table.getInnerValues()[index]);
			}
		}
		try {
			// Values are first set on the property objects; they reach the server only through
			// setTCProperties and save below.
			props[0].setStringValueArray(tz1List.toArray(new String[tz1List.size()]));
			props[1].setDateValue(ssrqDateButton.getDate());
			tz2Prop.setStringValueArray(tz2PropList.toArray(new String[tz2PropList.size()]));
			// The component is locked, the three properties are set and saved, then it is
			// unlocked, also when saving fails. A failure is shown to the user.
			comp.lock();
			try {
				comp.setTCProperties(new TCProperty[]{props[0],props[1],tz2Prop});
				comp.save();
			} finally {
				comp.unlock();
			}
		} catch (TCException e) {
			e.printStackTrace();
			MessageBox.post("保存失败：" + e.getMessage(), "错误", MessageBox.ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			MessageBox.post("保存失败：" + e, "错误", MessageBox.ERROR);
		}
	}

	
	@Override
	public void keyPressed(KeyEvent e) {}

	@Override
	public void keyReleased(KeyEvent e) {}

	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public void mouseClicked(MouseEvent e) {}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}
	

	 /**
	  * 设置表格数据及其他属性
	  * @param partsTable
	  * @param dtm
	  * @param titleNames
	  * @param values
	  * @param comBox
	  * @return
	  */
	public MyTable getjTable(MyTable partsTable,DefaultTableModel dtm,Object[] titleNames,Object[][] values,JComboBox<String> comBox) {
		 // Creates a table only when partsTable is null; a table passed in is returned unchanged.
		 // With simpleLen 30 and totalLen 31, one column gives 30 < 31, so the column
		 // auto-resizes. Two or more columns give at least 60, so each gets width 30 and
		 // auto-resize is turned off.
		 int simpleLen = 30;
		 int totalLen = 31;
		 if(partsTable == null){
			 partsTable = new MyTable(getTableModel(dtm, titleNames, values)){
				// Every cell is editable, placeholder rows included, so any value can be retyped
				// or picked again.
				public boolean isCellEditable(int i, int j){ 
					return true;
				} 
			 };
			 //设置表格
			 partsTable.setPreferredScrollableViewportSize(new Dimension(400, 200));
			 // Adding and deleting rows fire a structure change; the column, with its combo
			 // editor, is kept.
			 partsTable.setAutoCreateColumnsFromModel(false);
			 partsTable.setRowHeight(25);
			 TableColumn firstColumn = partsTable.getColumnModel().getColumn(0);  
			 if (comBox != null) {
				 firstColumn.setCellEditor(new DefaultCellEditor(comBox));  
			 }
			 if(simpleLen*titleNames.length>=totalLen){
				 for(int i = 0;i<titleNames.length;i++){
					 partsTable.getColumnModel().getColumn(i).setPreferredWidth(simpleLen);
				 }
				 partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				 return partsTable;
			 }
			 partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
	     }
		return partsTable;
	}
	
	/**
	 * Reuses a model that is passed in; otherwise builds one from the row data and column names.
	 */
	public DefaultTableModel getTableModel(DefaultTableModel dtm,Object[] columNameObjects,Object[][] objects){
		if(dtm == null){
			dtm = new DefaultTableModel(objects,columNameObjects);
		}
		return dtm;
	}
	
	
	/**
	 * 作用是增加自己的鼠标监听
	 * @param jTable
	 * @param table
	 * @return
	 */
	private  MouseInputListener getMouseInputListener(final JComponent jTable,final MyTable table) {
		// The listener is attached to the table and, for list-of-values tables, to the combo
		// editor too. jTable is the component that receives the events; table is the one the menu
		// edits.
		return new MouseInputListener(){
			@Override
			public void mouseClicked(MouseEvent e) {
				processEvent(e);
				System.out.println("  =>>>> mouseClicked");
			}
			
			@Override
			public void mousePressed(MouseEvent e) {
				processEvent(e);
				System.out.println("  =>>>> mousePressed");
			}
			
			@Override
			public void mouseReleased(MouseEvent e) {
				processEvent(e);
				
				System.out.println(" =>>> mouseReleased");
				System.out.println(" jTable.isEnabled() ="+jTable.isEnabled());
				// A disabled component gets no menu, but processEvent has already re-dispatched
				// the event by this point.
				if(!jTable.isEnabled()){
					System.out.println("控件不可使用");
					return;
				}
				// Only a plain right-button release opens the menu; with Ctrl or Shift held,
				// nothing is shown.
				if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0 && !e.isControlDown() && !e.isShiftDown()) { 
					JMenu menu = new JMenu("aaaaa");
					JMenuItem addItem = new JMenuItem("添加");
					addItem.addMouseListener(new MouseListener() {
						
						@Override
						public void mouseReleased(MouseEvent e) {}
						
						@Override
						public void mousePressed(MouseEvent e) {
							System.out.println("++++++++++++++");
							// A null combo box means the table takes organisation entries, so the
							// tree dialog opens. Its constructor shows it the first time, and
							// later uses call showDialog.
							if(table.getComBox()==null){
								if(userDialog ==null){
									userDialog = new AddUserDialog(table);
								}else{
									userDialog.showDialog();
								}
							}else{
								// A new list-of-values dialog is built each time, using the
								// table's shared combo box.
								new AddLovDialog(table.getComBox(), table);
							}
						}
						
						@Override
						public void mouseExited(MouseEvent e) {}
						
						@Override
						public void mouseEntered(MouseEvent e) {}
						
						@Override
						public void mouseClicked(MouseEvent e) {}
					});
					JMenuItem deleteItem = new JMenuItem("删除");
					deleteItem.addMouseListener(new MouseListener() {
						
						@Override
						public void mouseReleased(MouseEvent e) {}
						
						@Override
						public void mousePressed(MouseEvent e) {
							System.out.println("------------");
							// Deletes the selected row from the table model only; tz2PropList is
							// left as it is.
							delRow(table);
						}
						
						@Override
						public void mouseExited(MouseEvent e) {}
						
						@Override
						public void mouseEntered(MouseEvent e) {}
						
						@Override
						public void mouseClicked(MouseEvent e) {}
					});
					
					menu.add(addItem);
					menu.add(deleteItem);
					JPopupMenu popupMenu = menu.getPopupMenu();
					popupMenu.show(jTable, e.getX(), e.getY());
				}
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				processEvent(e);
			}
			@Override
			public void mouseExited(MouseEvent e) {
				processEvent(e);
			}
			@Override
			public void mouseDragged(MouseEvent e) {
				processEvent(e);
			}
			@Override
			public void mouseMoved(MouseEvent e) {
				processEvent(e);
			}
			
			// 右键事件转换为左键事件后再分发
			private void processEvent(MouseEvent e){
				// Swapping the right-button bit for the left one lets the table handle the press
				// as a normal click, so a right-click also selects the row that delRow then
				// removes. The new event no longer carries the right-button bit, so when it comes
				// back to this listener it is not dispatched again and cannot open the menu.
				if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
					int modifiers = e.getModifiers();  
					modifiers -= MouseEvent.BUTTON3_MASK; 
					modifiers |= MouseEvent.BUTTON1_MASK;  
					MouseEvent ne = new MouseEvent ( 
							e.getComponent(),  
							e.getID(),  
							e.getWhen(),  
							modifiers, 
							e.getX(),  
							e.getY(),  
							e.getClickCount(),  
							false);   
					jTable.dispatchEvent(ne);
				}
			}
		};
	}
	
	/**
	 * With no row selected, only a warning is shown. The columns survive the structure-changed
	 * event because the table does not rebuild its columns from the model.
	 */
	private void delRow(MyTable table) {
		//删除选中的行
		int index = table.getSelectedRow();
		if(index==-1){
			MessageBox.post("请选择表格后再执行删除操作！", "Warning", MessageBox.WARNING);
			return;
		}
		//删除选中的行
		((DefaultTableModel) table.getModel()).removeRow(index);
		
		((AbstractTableModel) table.getModel()).fireTableStructureChanged();
		((AbstractTableModel) table.getModel()).fireTableDataChanged();
		rootPanel.validate();
	} 
	
	/**
	 * Appends one row to the model and re-lays out the panel; both add dialogs use it.
	 */
	private void addRow(MyTable table,Object[] objs) {
		((DefaultTableModel) table.getModel()).addRow(objs);
		((AbstractTableModel) table.getModel()).fireTableStructureChanged();
		((AbstractTableModel) table.getModel()).fireTableDataChanged();
		rootPanel.validate();
	} 
	
	
	/**
	 * 可输入组织结构的
	 *
	 */
	private class AddUserDialog extends AbstractAIFDialog {
		
		private JPanel panel;
		private JPanel panel3;
		private JLabel label;
		private JButton okButton;
		private JButton celButton;
		private MyTable table;
		private JTree userTree;
		TCGroupDialogTree treeDialog;

		
		/**
		 * Builds and shows the dialog at once; the tree is loaded from the current session's
		 * organisation, using the name passed to getTcOrgTree.
		 */
		public AddUserDialog(MyTable table) {
			super(true);
			this.table = table;
			init();
		}
		
		public void init(){
			System.out.println("初始化界面");
			setTitle("组织结构");
			this.setPreferredSize(new Dimension(400, 300));
			
			label = new JLabel("选择值：");
			panel = new JPanel(new BorderLayout());
			
			panel3 = new JPanel(new FlowLayout());
			okButton = new JButton("确定");
			okButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					okAction(e);
				}
			});
			celButton = new JButton("取消");
			celButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					celAction(e);
				}
			});
			
			if(treeDialog==null){
				treeDialog = new TCGroupDialogTree();
			}
			
			if(userTree==null){
				TCSession session = (TCSession) AIFUtility.getCurrentApplication().getSession();
				// Built once per dialog instance; because the dialog is kept in userDialog, the
				// tree is loaded only on first use.
				userTree = treeDialog.getTcOrgTree(session, "NBTM");
			}
			
			panel3.add(okButton);
			panel3.add(celButton);
			
			panel.add(panel3,BorderLayout.SOUTH);
			panel.add(new JScrollPane(userTree),BorderLayout.CENTER);
			
			
			add(panel,BorderLayout.CENTER);
			pack();
				
			centerToScreen();
			showDialog();
		}
	
		/**
		 * OK does not close the dialog, so several nodes can be added in turn; only Cancel
		 * disposes it.
		 */
		private void okAction(ActionEvent e){
			java.lang.Object selectObj = userTree.getLastSelectedPathComponent();
			if ((selectObj instanceof DefaultMutableTreeNode)) {
				java.lang.Object userObj = ((DefaultMutableTreeNode) selectObj).getUserObject();
				if ((userObj instanceof TMomUserBean)) {
					// A blank first row is the placeholder getProp adds for an empty property; it
					// is removed so it does not stay as an empty value before the first real
					// entry.
					if(table.getRowCount()>0){
						String rowValue = table.getValueAt(0, 0).toString();
						if (rowValue.trim().isEmpty()) {
							System.out.println("清楚空的表格");
							((DefaultTableModel) table.getModel()).removeRow(0);
							((AbstractTableModel) table.getModel()).fireTableStructureChanged();
							((AbstractTableModel) table.getModel()).fireTableDataChanged();
							rootPanel.validate();
						}
					}
					// The new row shows the bean's text, while getUsers adds user IDs to
					// tz2PropList; the two lists do not match row for row.
					addRow(table, new Object[]{((TMomUserBean) userObj).toString()});
					try {
						getUsers(((TMomUserBean) userObj));
					} catch (TCException e1) {
						e1.printStackTrace();
						MessageBox.post("获取人员失败：" + e1.getMessage(), "错误", MessageBox.ERROR);
					}
				} 
			}
		}
		
		/**
		 * A user node adds its own ID; a role or group node expands to every user found under it.
		 */
		private void getUsers(TMomUserBean bean) throws TCException {
			if((bean.getUser()) instanceof TCComponentUser){
				if(!tz2PropList.contains(((TCComponentUser)bean.getUser()).getUserId())){
					tz2PropList.add(((TCComponentUser)bean.getUser()).getUserId());
				}
			}else if((bean.getUser()) instanceof TCComponentRole){
				//获取角色下的用户
				getUsers(tz2PropList,bean.getUser(),bean.getParent());
			}else if(bean.getUser() instanceof TCComponentGroup){
				//获取组织结构下的人员
				getUsers(tz2PropList,bean.getUser(),bean.getParent());
			}else{
				System.out.println("");
			}
		}

		/**
		 * 获取用户名下的人员信息
		 * @param userIdList 记录人员信息的容器
		 * @param comp 父节点在组织结构中的角色或者组
		 * @param parent 父节点的所属的组织结构
		 */
		public void getUsers(List<String> userIdList,TCComponent comp,TCComponent parent){
			try {
				// A group recurses into its roles and subgroups, passing itself as the new parent;
				// a role lists its users within that parent group. For example, a group with one
				// role of two users adds two IDs, skipping any already present. An exception ends
				// only the branch where it occurs and keeps the IDs gathered so far.
				if(comp instanceof TCComponentGroup){
					//一层的组织结构
					TCComponent[] comps = ((TCComponentGroup)comp).getRolesAndGroups();
					for (int i = 0; i < comps.length; i++) {
						getUsers(userIdList,comps[i],comp);
					}
					return;
				}else if(comp instanceof TCComponentRole){
					TCComponentUser[] users = ((TCComponentRole)comp).getUsers((TCComponentGroup) parent);
					for (int i = 0; i < users.length; i++) {
						String userID = users[i].getUserId();
						if(!userIdList.contains(userID)){
							userIdList.add(userID);
						}
					}
					return;
				}
			} catch (TCException e) {
				e.printStackTrace();
			}
		}
		
		private void celAction(ActionEvent e){
			dispose();
		}
	}
	
	/**
	 * 预设值的可选
	 *
	 */
	private class AddLovDialog extends AbstractAIFDialog {
		
		private JPanel panel;
		private JPanel panel2;
		private JPanel panel3;
		private JLabel label;
		private JButton okButton;
		private JButton celButton;
		private JComboBox<String> selectCombox;
		private MyTable table;
		
		/**
		 * Builds and shows the dialog at once, borrowing the table's combo editor as its chooser.
		 */
		public AddLovDialog(JComboBox<String> selectCombox,MyTable table) {
			super(true);
			this.selectCombox = selectCombox;
			this.table = table;
			init();
		}
		
		public void init(){
			System.out.println("初始化界面");
			setTitle("请输入工艺信息");
			this.setPreferredSize(new Dimension(300, 130));
			
			label = new JLabel("选择值：");
			panel = new JPanel(new BorderLayout());
			
			panel2 = new JPanel(new FlowLayout());
			panel3 = new JPanel(new FlowLayout());
			okButton = new JButton("确定");
			okButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					okAction(e);
				}
			});
			celButton = new JButton("取消");
			celButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					celAction(e);
				}
			});
			
			panel2.add(label);
			// This combo box is the same instance used as the table's cell editor. Swing moves a
			// component to its new parent when it is added, so an edit in progress ends first;
			// otherwise the value chosen here would later replace the edited cell.
			if (table.isEditing()) {
				table.getCellEditor().stopCellEditing();
			}
			panel2.add(selectCombox);
			
			panel3.add(okButton);
			panel3.add(celButton);
			
			panel.add(panel3,BorderLayout.SOUTH);
			panel.add(panel2,BorderLayout.CENTER);
			
			
			add(panel,BorderLayout.CENTER);
			pack();
				
			centerToScreen();
			showDialog();
		}
	
		private void okAction(ActionEvent e){
			// Adds the selected display text as a new row, and saveRendering turns it back into
			// the stored value. With nothing selected, the click does nothing.
			if(selectCombox.getSelectedIndex()!=-1){
				addRow(table, new Object[]{selectCombox.getSelectedItem()});
			}
		}
		
		private void celAction(ActionEvent e){
			dispose();
		}
		
	}

}
