/*
 * Builds a Teamcenter dialog that creates one new item per OK click, based on each selected source
 * item in turn. The constructor reads site preferences (properties to hide per type, name choices
 * for the new item) and data about the selected items. It then builds the Swing form in init and
 * fills it for the first source item with getItemInfo. setPropPanel generates property widgets
 * from the revision master form's tm2 properties and prefills them from a per-type file in the
 * TEMP directory, which getNameValueMap reads and setNameValueMap rewrites after each successful
 * creation. On OK, getValues collects the entered values, the item is created, placed in a folder
 * or attached to the source revision by a relation, and the form moves to the next source item.
 */
package com.ixvedex.dongmu.plm.handlers.tmom001;

import com.ixvedex.dongmu.plm.util.TMomFinalUtil;
import com.ixvedex.dongmu.plm.bean.TMomCreatePropBean;
import com.ixvedex.dongmu.plm.bean.TMomItemBean;
import com.ixvedex.dongmu.plm.util.JAutoCompleteComboBox;
import com.ixvedex.dongmu.plm.util.TMomMethodUtil;
import com.teamcenter.rac.aif.AbstractAIFDialog;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.kernel.ListOfValuesInfo;
import com.teamcenter.rac.kernel.TCComponentFolder;
import com.teamcenter.rac.kernel.TCComponentFormType;
import com.teamcenter.rac.kernel.TCComponentItem;
import com.teamcenter.rac.kernel.TCComponentItemRevision;
import com.teamcenter.rac.kernel.TCComponentListOfValues;
import com.teamcenter.rac.kernel.TCComponentType;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCPreferenceService;
import com.teamcenter.rac.kernel.TCPropertyDescriptor;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.kernel.TCUserService;
import com.teamcenter.rac.util.MessageBox;
import com.teamcenter.rac.util.PropertyLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * The operation code selects the new item type, the name preference, the prefill file and the
 * relation used. The spec code only matters for mould creation, where it picks the relation.
 */
public class TMom001AbtractDialog extends AbstractAIFDialog implements
		ActionListener {
	/**
	 * Site preference whose entries have the form type:prop/prop, naming form properties to hide
	 * for each type; parsed by getCustDeleTypeProp.
	 */
	private final String CUST_DELE_TYPE_PROP = "Cust_Del_Type_Props";
	/**
	 * Site preference whose entries map a group name to its model values as group:model-model;
	 * setPropPanel uses it to narrow the TM2_mb_lov list.
	 */
	private final String CUST_MODEL_AREA = "CUST_Model_Area";
	/**
	 * Preference names holding the name choices for the new item; getItemName picks one by
	 * operation code.
	 */
	private final String MORDER_ITEM_NAMES = "MORDER_ITEM_NAMES";
	private final String DRIVER_ITEM_NAMES = "DRIVER_ITEM_NAMES";
	private final String IRON_ITEM_NAMES = "IRON_ITEM_NAMES";
	private final String GY_ITEM_NAMES = "GY_ITEM_NAMES";

	private JLabel newItemIDLabel;
	private JLabel newItemRevIDLabel;
	private JLabel newItemNameLabel;
	private JLabel oldItemIDLabel;
	private JLabel oldItemRevIDLabel;
	private JLabel oldItemNameLabel;
	
	private JLabel itemTypeLabel;
	private JLabel itemUnitLabel;
	
	protected JTextField newItemIDText;
	protected JTextField newItemRevIDText;
	protected JComboBox newItemNameText;

	protected JTextField oldItemIDText;
	protected JTextField oldItemRevIDText;
	protected JTextField oldItemNameText;
	
	protected JTextField itemTypeText;
	protected JTextField itemUnitText;
	
	protected JButton okButton;
	protected JButton celButton;

	/**
	 * Value widgets created by setPropPanel, one per bean of the matching property list and in the
	 * same order; getValues reads them back. Each stays null when its bean list is empty.
	 */
	protected List<JComponent> itemPropTable;
	protected List<JComponent> itemFormPropTable;
	protected List<JComponent> revPropTable;
	protected List<JComponent> revFormPropTable;
	
	/**
	 * Property descriptors to display, filled by getPropMsg; within this class only
	 * revFormPropList receives entries.
	 */
	protected List<TMomCreatePropBean> itemPropList;
	protected List<TMomCreatePropBean> itemFormPropList;
	protected List<TMomCreatePropBean> revPropList;
	protected List<TMomCreatePropBean> revFormPropList;
	
	private DefaultTableModel dtm;
	
	private JPanel firstPanel;
	private JPanel secondPanel;
	private JPanel rootPanel;
	//----父类面板
	
	protected TCSession session;
	protected AbstractAIFUIApplication app;
	protected String title;
	protected List<TCComponentItem> itemList;
	/**
	 * One bean per selected item, in selection order; index points one past the bean currently
	 * shown.
	 */
	protected List<TMomItemBean> itemListMsgBean;
	private String specCode;
	private Integer operateCode;
	
	private TMomItemBean newItemBean; 
	
	/**
	 * Starts at 1 because the constructor already shows bean 0; actionPerformed uses index - 1 as
	 * the current source item and then advances.
	 */
	private int index = 1;
	
	private TCComponentFolder newStuffFolder;
	private TCComponentFolder parentFolder;
	private List<TMomPropExplictBean> explictBeanList;/**非业务属性参数值**/
	
	private HashMap<String, List<String>> custDeleTypeProp;//存放各类型需排除的属性
	/**
	 * Saved defaults for the keys tm2_material, tm2_press_drawing, tm2_mb and tm2_powder; only
	 * these keys are read, updated by getValues and written back.
	 */
	private HashMap<String, String> nameValueMap;
	private boolean DEBUG = true;
	/**
	 * Stays empty unless the chosen preference returns at least one value, and must be loaded
	 * before init builds the name combo box.
	 */
	private String[] itemNames = {};//新Item名称选项
	private TCUserService userservice;
	
	/**
	 * 获取TM2_material和TM2_press_drawing,TM2_mb,没数据的时候问题存放【%temp%】
	 * 的【对象类型】_PropValue.info 文件的数据
	 */
	private void getNameValueMap(String compType) {
		// Resetting first means a missing or malformed file leaves every key at an empty string
		// instead of keeping values loaded for an earlier type.
		nameValueMap = new HashMap<String, String>();
		nameValueMap.put("tm2_material", "");
		nameValueMap.put("tm2_press_drawing", "");
		nameValueMap.put("tm2_mb", "");
		nameValueMap.put("tm2_powder", "");
		
		// One file per item type, in the directory named by the TEMP environment variable, joined
		// with a backslash.
		String path =  System.getenv("TEMP");
		String fileFullPath = path + "\\" + compType + "_PropValue.info";
		
		File file = new File(fileFullPath);
		
		if(!file.exists() ) {
			return;
		}
		
		try (FileReader reader = new FileReader(file); BufferedReader br = new BufferedReader(reader)) {
			String info = br.readLine();
			if(info != null) {
				String[] values = info.split("\\|");
				// The line must split into exactly four segments or nothing is applied. Example:
				// tm2_material=A|tm2_press_drawing=|tm2_mb=M1|tm2_powder=P gives four segments;
				// the second splits into one part because split drops trailing empty strings, so
				// tm2_press_drawing keeps its empty value.
				if(values == null || values.length != 4) { return; }
				for(int i = 0; i < values.length; i++) {
					String[] nameValues = values[i].split("=");
					// Segments that are not exactly one key and one value, such as a value that
					// itself contains =, are skipped; unknown keys are ignored.
					if(nameValues != null && nameValues.length == 2) {
						if(nameValueMap.containsKey(nameValues[0])) {
							nameValueMap.remove(nameValues[0]);
							nameValueMap.put(nameValues[0], nameValues[1]);
						}
						
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取Item Name的首选项值
	 */
	private void getItemName() {
		TCPreferenceService service = session.getPreferenceService();
		
		String itemNamesPreference = null;
		// Codes outside 0..3 leave itemNamesPreference null, which posts the error and leaves
		// itemNames unchanged.
		switch (operateCode) {
		case TMomFinalUtil.DRIVER_CODE: //——衍生产品
			itemNamesPreference = this.DRIVER_ITEM_NAMES;
			break;
		case TMomFinalUtil.MOULD_CODE: //——模具
			itemNamesPreference = this.MORDER_ITEM_NAMES;
			break;	
		case TMomFinalUtil.IRON_CODE: //——铁基
			itemNamesPreference = this.IRON_ITEM_NAMES;
			break;	
		case TMomFinalUtil.GY_CODE: //——工艺图纸
			itemNamesPreference = this.GY_ITEM_NAMES;
			break;	
		default:
			break;
		}
		
		if(itemNamesPreference != null) {
			// Only a non-empty result replaces itemNames, so an empty or absent preference leaves
			// the name combo box without choices.
			String[] props = service.getStringArray(TCPreferenceService.TC_preference_site, itemNamesPreference);
			if(props != null && props.length > 0) {
				itemNames = props;
			}
		} else {
			MessageBox.post("未找到对象所对应的ITEM_NAME首选项！", "错误！", MessageBox.ERROR);
		}
	}
	
	/**
	 * 存放TM2_material和TM2_press_drawing,TM2_mb,没数据的时候问题存放【%temp%】
	 * 的【对象类型】_PropValue.info 文件的数据
	 */
	private void setNameValueMap(String compType) {
		
		// Same path that getNameValueMap reads; the previous content is overwritten.
		String path =  System.getenv("TEMP");
		String fileFullPath = path + "\\" + compType + "_PropValue.info";
		File file = new File(fileFullPath);
		
		try {
			FileWriter write = new FileWriter(file);
			BufferedWriter bw = new BufferedWriter(write);
			StringBuffer sb = new StringBuffer();
			
			// Keys are written in a fixed order separated by |, with no separator after
			// tm2_powder, so four present keys give exactly the four segments the reader requires.
			// A value containing | adds segments, and the reader then skips the whole line.
			if(nameValueMap.containsKey("tm2_material")) {
				sb.append("tm2_material");
				sb.append("=");
				sb.append(nameValueMap.get("tm2_material")).append("|");
			}
			
			if(nameValueMap.containsKey("tm2_press_drawing")) {
				sb.append("tm2_press_drawing");
				sb.append("=");
				sb.append(nameValueMap.get("tm2_press_drawing")).append("|");
			}
			
			if(nameValueMap.containsKey("tm2_mb")) {
				sb.append("tm2_mb");
				sb.append("=");
				sb.append(nameValueMap.get("tm2_mb")).append("|");
			}
			
			if(nameValueMap.containsKey("tm2_powder")) {
				sb.append("tm2_powder");
				sb.append("=");
				sb.append(nameValueMap.get("tm2_powder"));
			}
			
			bw.write(sb.toString());
			
			bw.close();
			write.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void getCustDeleTypeProp() {
		// Rebuilt on each call and keyed by the type name getPropMsg looks up. Example:
		// TM2_ProductRevisionMaster:tm2_a/tm2_b maps that type to [tm2_a, tm2_b].
		custDeleTypeProp = new HashMap<String, List<String>>();

		TCPreferenceService service = session.getPreferenceService();

		String[] props = service.getStringArray(TCPreferenceService.TC_preference_site, this.CUST_DELE_TYPE_PROP);//Cust_Del_Type_Props
		if (props != null) {
			for (int i = 0; i < props.length; i++) {
				String[] subStrs = props[i].split("\\:");
				// Entries without exactly one colon are skipped; a later entry for the same type
				// replaces an earlier one.
				if (subStrs != null && subStrs.length == 2) {
					String[] propSubStrs = subStrs[1].split("\\/");
					if (propSubStrs != null && propSubStrs.length > 0) {
						custDeleTypeProp.put(subStrs[0],
								Arrays.asList(propSubStrs));
					}
				}
			}
		} else {
			return;
		}
	}
	
	/**
	 * Order matters: preferences and item data are loaded before init builds the form from them.
	 * getItemInfo(0) runs after init because it writes into fields that init creates, and init has
	 * already shown the dialog by then.
	 */
	public TMom001AbtractDialog(TCSession session, AbstractAIFUIApplication app, 
			String title, List<TCComponentItem> itemList,String specCode,int operateCode) {
		super(false);
		this.app = app;
		this.session = session;
		this.title = title;
		this.itemList = itemList;
		this.specCode = specCode;
		this.operateCode = operateCode;
		newItemBean = new TMomItemBean();
		getCustDeleTypeProp();
		
		// One bean per selected item; getItemInfo and actionPerformed read these beans by
		// position.
		itemListMsgBean = TMomMethodUtil.getTargetsMsg(itemList);
		//--获取Item对象标准属性
		
		explictBeanList = TMomMethodUtil.getExplictPropList(session);
		//--获取属性的非业务值属性
		
		this.getItemName();//获取Item Name首选项值
		
		init();
		
		getItemInfo(0);
	}
	
	/**
	 * 每次获取复制基于对象的数据
	 * @param index
	 */
	public void getItemInfo(int index) {
		// Loads the source item at position index into the form and prepares the new item's type,
		// unit, ID and revision. Callers must pass an index below the list size.
		TMomItemBean bean = null;
		// With no selected items the dialog is disposed and an error posted, so the form is never
		// filled.
		if(itemListMsgBean != null && itemListMsgBean.size() != 0) {
			bean = itemListMsgBean.get(index);
		} else {
			dispose();
			MessageBox.post("没有选取ITEM对象，请选择后执行此操作", "错误", MessageBox.ERROR);
			return;
		}
		
		parentFolder = bean.getFolder();
		
		oldItemIDText.setText(bean.getItemID());
		oldItemNameText.setText(bean.getName());
		
		// Each operation code fixes the new item type; derived product and iron base both create
		// TM2_Product. Reloading saved defaults resets nameValueMap for that type, but the
		// property widgets built in init are not refilled here.
		switch (operateCode) {
		case TMomFinalUtil.DRIVER_CODE: //——衍生产品
			itemTypeText.setText("衍生产品");
			newItemBean.setType("TM2_Product");
			this.getNameValueMap("TM2_Product");
			break;
		case TMomFinalUtil.MOULD_CODE: //——模具
			itemTypeText.setText("模具");
			newItemBean.setType("TM2_mould");
			this.getNameValueMap("TM2_mould");
			break;	
		case TMomFinalUtil.IRON_CODE: //——铁基
			itemTypeText.setText("铁基");
			newItemBean.setType("TM2_Product");
			this.getNameValueMap("TM2_Product");
			break;	
		case TMomFinalUtil.GY_CODE: //——工艺图纸
			itemTypeText.setText("工艺图纸");
			newItemBean.setType("TM2_TEdrawing");
			this.getNameValueMap("TM2_TEdrawing");
			break;	
		default:
			break;
		}
		
		itemUnitText.setText(bean.getUnitDis());
		newItemBean.setUnit(bean.getUnit());
		
		// The new ID is derived by TMomMethodUtil.getRuleItemID from the source item's ID, the
		// spec code and the operation code.
		String newCode = TMomMethodUtil.getRuleItemID(this.session, bean.getItemID(),this.specCode,this.operateCode);
		newItemIDText.setText(newCode);
		
		// Each new item starts at revision 00, both in the disabled field and in the bean.
		newItemRevIDText.setText("00");
		newItemBean.setRevID("00");
		
		// Proposes the source item's name as the new item's name.
		newItemNameText.setSelectedItem(bean.getName());
		
	}
	
	/**
	 * 展现公用属性
	 */
	public void getPropMsg(String itemType) throws TCException {

		// All four lists are recreated empty and only revFormPropList is filled below, so init
		// builds no panels for the other three.
		itemPropList = new ArrayList<>();
		itemFormPropList = new ArrayList<>();
		revPropList = new ArrayList<>();
		revFormPropList = new ArrayList<>();

		String startStr = "tm2";

		TCComponentType type = null;
		List<String> explictList = new ArrayList<String>();

		// Properties come from the type's revision master form, e.g. TM2_ProductRevisionMaster for
		// TM2_Product.
		type = session.getTypeComponent(itemType + "RevisionMaster");
		explictList.clear();
		// If several explicit beans match the type, the last match's property list is used.
		for (TMomPropExplictBean explictBean : this.explictBeanList) {
			if (explictBean.getType().equals(itemType + "RevisionMaster")) {
				explictList = explictBean.getPropList();
			}
		}

		if (type != null && type instanceof TCComponentFormType) {
			TCPropertyDescriptor[] descs = type.getPropertyDescriptors();
			for (TCPropertyDescriptor desc : descs) {
				// A property is shown only if its name starts with tm2, it is modifiable and
				// displayable, and it is in neither the Cust_Del_Type_Props list for this type nor
				// the explicit list. In the negated test, && binds tighter than ||.
				if (desc.getName().startsWith(startStr)
						&& (desc.isModifiable()) && (desc.isDisplayable())) {
					if (!(this.custDeleTypeProp.containsKey(itemType + "RevisionMaster") && this.custDeleTypeProp
							.get(itemType + "RevisionMaster").contains(
									desc.getName())
							|| (explictList != null && explictList
									.contains(desc.getName())))) {
						TMomCreatePropBean bean = new TMomCreatePropBean();
						bean.setDescriptor(desc);
						bean.setDisplayName(desc.getDisplayName());
						bean.setName(desc.getName());

						revFormPropList.add(bean);
					}
				}
			}
		} else {
			System.out.println("不是revMaster类型");
		}
	}
	
	public void init() {
		try {
			// A failed lookup leaves newStuffFolder null, so actionPerformed can then only use the
			// source item's folder.
			newStuffFolder = session.getUser().getNewStuffFolder();
		} catch (TCException e) {
			e.printStackTrace();
		}
		// 设置复制Item名称
		this.setTitle(this.title);
		this.setAutoRequestFocus(true);
		this.setPreferredSize(new Dimension(800, 300));

		// -----标签

		newItemIDLabel = new JLabel("新零组件ID");
		newItemRevIDLabel = new JLabel("版本ID");
		newItemNameLabel = new JLabel("名称");

		oldItemIDLabel = new JLabel("旧零组件ID");
		oldItemRevIDLabel = new JLabel("版本ID");
		oldItemNameLabel = new JLabel("名称");

		// 通过【JTestField】创建文本框

		newItemIDText = new JTextField(20);

		newItemRevIDText = new JTextField(6);
		newItemRevIDText.setEnabled(false);
		// Name choices come from itemNames, so getItemName must run before init.
		newItemNameText = new JAutoCompleteComboBox(new DefaultComboBoxModel( this.itemNames));
		

		oldItemIDText = new JTextField(20);
		oldItemIDText.setEnabled(false);

		oldItemRevIDText = new JTextField(6);
		oldItemRevIDText.setEnabled(false);

		oldItemNameText = new JTextField(32);
		oldItemNameText.setEnabled(false);

		okButton = new JButton("确定");
		okButton.addActionListener(this);

		celButton = new JButton("取消");
		celButton.addActionListener(this);
		
		itemTypeLabel = new JLabel("类型");
		itemTypeText = new JTextField(12);
		itemTypeText.setEditable(false);
		itemTypeText.setText("类型");
		
		itemUnitLabel = new JLabel("单位");
		itemUnitText = new JTextField(12);
		itemUnitText.setEnabled(false);
		itemUnitText.setText("单位");

		// -------定义面板
		//-----新建零件信息面板
		JPanel newItemMsgPanel = new JPanel(new PropertyLayout());
		newItemMsgPanel
				.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),
						"新零件信息"));

		// PropertyLayout constraints start with row.column: labels sit on row 1 and their fields
		// directly below on row 2.
		newItemMsgPanel.add("1.1.left.top.preferred.preferred", newItemIDLabel);
		newItemMsgPanel
				.add("1.2.left.top.preferred.preferred", newItemRevIDLabel);
		newItemMsgPanel
				.add("1.3.left.top.preferred.preferred", newItemNameLabel);

		newItemMsgPanel.add("2.1.left.top.preferred.preferred", newItemIDText);
		newItemMsgPanel
				.add("2.2.left.top.preferred.preferred", newItemRevIDText);
		newItemMsgPanel.add("2.3.left.top.preferred.preferred", newItemNameText);
		
		//----类型和单位面板
		JPanel typeAndUnitPanel = new JPanel(new PropertyLayout());
		
		typeAndUnitPanel.add("1.1.left.top.preferred.preferred", itemTypeLabel);
		typeAndUnitPanel.add("1.2.left.top.preferred.preferred", itemTypeText);
		
		typeAndUnitPanel.add("2.1.left.top.preferred.preferred", itemUnitLabel);
		typeAndUnitPanel.add("2.2.left.top.preferred.preferred", itemUnitText);
		
		//-----基于信息面板
		JPanel oldItemMsgPanel = new JPanel(new PropertyLayout());
		oldItemMsgPanel
				.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),
						"基于"));

		oldItemMsgPanel.add("1.1.left.top.preferred.preferred", oldItemIDLabel);
		oldItemMsgPanel
				.add("1.2.left.top.preferred.preferred", oldItemRevIDLabel);
		oldItemMsgPanel
				.add("1.3.left.top.preferred.preferred", oldItemNameLabel);

		oldItemMsgPanel.add("2.1.left.top.preferred.preferred", oldItemIDText);
		oldItemMsgPanel
				.add("2.2.left.top.preferred.preferred", oldItemRevIDText);
		oldItemMsgPanel
				.add("2.3.left.top.preferred.preferred", oldItemNameText);

		//-----按钮面板
		secondPanel = new JPanel(new FlowLayout());
		secondPanel.add(okButton);
		secondPanel.add(new JLabel("   "));
		secondPanel.add(celButton);

		// Stacks the new item panel, the type and unit panel and the source item panel in rows 1
		// to 3.
		firstPanel = new JPanel(new PropertyLayout());
		firstPanel.add("1.1.left.top.preferred.preferred", newItemMsgPanel);
		firstPanel.add("2.1.left.top.preferred.preferred", typeAndUnitPanel);
		firstPanel.add("3.1.left.top.preferred.preferred", oldItemMsgPanel);
		
		//标准属性读取

		if (this.operateCode.intValue() == TMomFinalUtil.DRIVER_CODE) {
			try {
				this.getNameValueMap("TM2_Product");
				this.getPropMsg("TM2_Product");
			} catch (TCException e) {
				e.printStackTrace();
			}
		} else if (this.operateCode.intValue() == TMomFinalUtil.MOULD_CODE) {
			try {
				this.getNameValueMap("TM2_mould");
				this.getPropMsg("TM2_mould");
			} catch (TCException e) {
				e.printStackTrace();
			}
		} else if (this.operateCode.intValue() == TMomFinalUtil.IRON_CODE) {
			try {
				this.getNameValueMap("TM2_Product");
				this.getPropMsg("TM2_Product");
			} catch (TCException e) {
				e.printStackTrace();
			}
		} else if (this.operateCode.intValue() == TMomFinalUtil.GY_CODE) {
			try {
				this.getNameValueMap("TM2_TEdrawing");
				this.getPropMsg("TM2_TEdrawing");
			} catch (TCException e) {
				e.printStackTrace();
			}
		}
		
		//------属性面板
		JPanel propPanel = new JPanel(new PropertyLayout());
		
		// Each non-empty list becomes its own titled panel in the next row of propPanel, with a
		// fresh widget list that setPropPanel fills.
		int propIndex = 1;
		if(itemPropList != null && itemPropList.size() != 0) {
			itemPropTable = new ArrayList<JComponent>();
			this.setPropPanel(propPanel, itemPropList, itemPropTable, propIndex, "对象属性");
			propIndex++;
		}
		if(itemFormPropList != null && itemFormPropList.size() != 0) {
			itemFormPropTable = new ArrayList<JComponent>();
			this.setPropPanel(propPanel, itemFormPropList, itemFormPropTable, propIndex, "对象表单属性");
			propIndex++;
		}
		if(revPropList != null && revPropList.size() != 0) {
			revPropTable = new ArrayList<JComponent>();
			this.setPropPanel(propPanel, revPropList, revPropTable, propIndex, "版本属性");
			propIndex++;
		}
		
		if(revFormPropList != null && revFormPropList.size() != 0) {
			revFormPropTable = new ArrayList<JComponent>();
			this.setPropPanel(propPanel, revFormPropList, revFormPropTable, propIndex, "版本表单属性");
			propIndex++;
			System.out.println("revFormPropTable count ="+ revFormPropTable.size());
		}
		
		JTabbedPane tabPane = new JTabbedPane();
		tabPane.add("零组件信息", firstPanel);
		tabPane.add("属性", new JScrollPane(propPanel));
		
		rootPanel = new JPanel(new BorderLayout());
		rootPanel.add(tabPane, BorderLayout.CENTER);
		rootPanel.add(secondPanel, BorderLayout.SOUTH);
		
		this.add(rootPanel, BorderLayout.CENTER);
		
		// showDialog is the last step, so the form is visible before the constructor fills in the
		// first source item.
		this.pack();
		this.centerToScreen();
		this.showDialog();
		
	}
	
	/**
	 * Builds one titled panel with a label and value widget per bean, adds each widget to compList
	 * in bean order for getValues, and places the panel in row propIndex of propPanel. LOV
	 * properties get a MyJCombox, others a MyJTextfield, both prefilled from nameValueMap.
	 */
	private void setPropPanel(JPanel propPanel, List<TMomCreatePropBean> beanList, List<JComponent> compList, int propIndex, String name) {
		JPanel itemPropPanel = new JPanel(new PropertyLayout());
		itemPropPanel.setBorder(new TitledBorder(
				BorderFactory.createEtchedBorder(), name));
		
		String currentGroupName = null;
		try {
			currentGroupName = this.session.getCurrentGroup().getFullName();
		} catch (TCException e1) {
			e1.printStackTrace();
		}
		// Keeps the text after the last dot of the group's full name, e.g. a.b.c gives c; without
		// a dot lastIndexOf is -1 and the whole name is kept.
		int dotIndex = currentGroupName.lastIndexOf(".");
		String groupName = currentGroupName.substring(dotIndex + 1, currentGroupName.length());
		
		TCPreferenceService service = session.getPreferenceService();
		String[] lovValue = service.getStringArray(TCPreferenceService.TC_preference_site, CUST_MODEL_AREA);
		
		// Without the CUST_Model_Area preference no widgets are created: an error is posted and
		// compList stays empty, so getValues later returns null for it.
		if(lovValue != null && lovValue.length > 0) {
			Map<String, String[]> groupLoV = new HashMap<String, String[]>();
			for(String lovEntry : lovValue) {
				// Each entry needs the form group:model-model, e.g. g1:M1-M2 maps g1 to [M1, M2];
				// a later entry for the same group replaces an earlier one.
				String[] sp = lovEntry.split(":");
				String group = sp[0];
				String model = sp[1];
				String[] models = model.split("-");
				groupLoV.put(group,  models);
			}
			
			for (int i = 0; i < beanList.size(); i++) {
				JLabel disNameLabel = new JLabel(beanList.get(i).getDisplayName());
				String defaultValueInfo = null;//默认值
				if(nameValueMap.containsKey(beanList.get(i).getName())) {
					defaultValueInfo = nameValueMap.get(beanList.get(i).getName());
				} else {
					defaultValueInfo = null;
				}
				//获取默认值
				
				// ---自定义属性值
				TCPropertyDescriptor desc = beanList.get(i).getDescriptor();
				
				JComponent valueComp = null;
				
				TCComponentListOfValues lov = desc.getLOV();
				if (lov != null) {
					final MyJCombox box = new MyJCombox();
					box.setEditable(true);
					box.setPropName(desc.getName());
					try {
						ListOfValuesInfo info = lov.getListOfValues();
						String[] valuesList = null;
						String[] disValuesList = null;
						
						// For the TM2_mb_lov list, users whose group appears in CUST_Model_Area
						// see only that group's models instead of the full list of values.
						if(groupLoV.containsKey(groupName) && "TM2_mb_lov".equals(info.toString())) {
							valuesList = groupLoV.get(groupName);
							disValuesList = new String[valuesList.length + 1];
						} else {
							valuesList = info.getStringListOfValues();
							disValuesList = new String[valuesList.length + 1];
						}
						
						if(DEBUG) {
							for(String lovEntry : valuesList) {
								System.out.print(lovEntry + "\t");
							}
						}

						// Slot 0 of the display list is an empty choice, so display index w
						// matches valuesList[w - 1]. Example: values [A, B] give display entries
						// ["", dispA, dispB], and a saved default B selects index 2.
						disValuesList[0] = "";
						// The box keeps the real values so getValues can translate the selected
						// display index back to a stored value.
						box.setValues(valuesList);
						
						int index = -1;
						for (int w = 1; w < disValuesList.length; w++) {
							disValuesList[w] = info
									.getDisplayableValue(valuesList[w - 1]);
							
							// A saved default selects its matching entry. If nothing matches, the
							// box shows the saved value as its text (blank when nothing is saved).
							if(defaultValueInfo != null && defaultValueInfo.equals(valuesList[w - 1])) {
								index = w;
							}
						}
						
						box.setModel(new DefaultComboBoxModel<String>(disValuesList));

						if(index != -1) {
							box.setSelectedIndex(index);
						} else if(disValuesList != null && defaultValueInfo != null){
							box.getModel().setSelectedItem(defaultValueInfo);
						} else {
							box.getModel().setSelectedItem("");
						}
					} catch (TCException e) {
						e.printStackTrace();
					}
					valueComp = box;
				} else {
					
					// Starts from the descriptor's default value, which a saved default then
					// overwrites when one exists.
					MyJTextfield valueText = new MyJTextfield(32);
					valueText.setText(beanList.get(i).getDescriptor()
							.getDefaultValue());
					valueText.setPropName(beanList.get(i).getName());
					
					valueComp = valueText;
					if(defaultValueInfo != null) {
						valueText.setText(defaultValueInfo);
					}
				}

				// Rows are numbered from 1, one per bean.
				itemPropPanel.add((i + 1) + ".1.left.top.preferred.preferred",
						disNameLabel);
				itemPropPanel.add((i + 1) + ".2.left.top.preferred.preferred",
						valueComp);

				compList.add(valueComp);
			}

			propPanel.add(propIndex + ".1.left.top.preferred.preferred",
					itemPropPanel);

		} else {
			System.out.println("没有首选项CUST_Model_Area");
			MessageBox.post("缺少首选项CUST_Model_Area,请联系管理员", "错误", MessageBox.ERROR);
			return;
		}
	}
	
	/**
	 * Editable combo box that records which property it edits and the real list values behind its
	 * display entries, which are offset by one for the leading empty entry.
	 */
	private class MyJCombox extends JComboBox {
		
		private String[] values;//下拉项对应的实际值
		private String propName;
		
		public String getPropName() {
			return propName;
		}
		public void setPropName(String propName) {
			this.propName = propName;
		}
		
		public String[] getValues() {
			return values;
		}
		public void setValues(String[] values) {
			this.values = values;
		}
	}
	
	/**
	 * Text field that records which property it edits, so getValues can key its text by property
	 * name.
	 */
	private class MyJTextfield extends JTextField {

		private String propName;
		
		public MyJTextfield(int len) {
			super(len);
		}

		public String getPropName() {
			return propName;
		}
		public void setPropName(String propName) {
			this.propName = propName;
		}
		
		
	}
	
	/**
	 * Creates a read-only table only when partsTable is null; a passed table is returned
	 * unchanged, and dtm is used only when a new table needs a model.
	 */
	public JTable getjTable(JTable partsTable, DefaultTableModel dtm, Object[] titleNames, Object[][] values) {
		
		final int simpleLen = 105;//表格指定的宽度
		final int totalLen = 900;//总长度
		if (partsTable == null) {
			partsTable = new JTable(getTableModel(dtm, titleNames, values)) {

				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			
			//设置统一的列宽
			if(simpleLen * titleNames.length >= totalLen) {
			// Reached with nine or more columns (9 × 105 = 945 ≥ 900), which each get width 105
			// with auto-resize off. Eight columns (840) or fewer use AUTO_RESIZE_NEXT_COLUMN
			// instead.
			for (int i = 0; i < titleNames.length; i++) {
				partsTable.getColumnModel().getColumn(i)
						.setPreferredWidth(simpleLen);
			}
			partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			} else {
				partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
			}
		}

		return partsTable;
	}
	
	//制造模型数据到表格
	public DefaultTableModel getTableModel(DefaultTableModel dtm, Object[] columNameObjects, Object[][] objects) {
		// Builds a model from the rows and column names only when none is given; an existing model
		// is returned as is, without the new data.
		if(dtm == null) {
			dtm = new DefaultTableModel(objects, columNameObjects);
		}
		return dtm;
	}
	
	/**
	 * 获取修改后的属性
	 */
	public HashMap<String, String> getValues(List<JComponent> listBean) {
		// Returns null for a null or empty list. Otherwise maps each widget's property name to its
		// value, and copies values for the four saved keys into nameValueMap so setNameValueMap
		// can persist them.
		HashMap<String, String> valueMap = null;
		if( listBean != null && listBean.size() > 0) {
			valueMap = new HashMap<String, String>();
			for (int i = 0; i < listBean.size(); i++) {
				JComponent bean = listBean.get(i);
				if(bean instanceof MyJTextfield) {
					valueMap.put(((MyJTextfield) bean).getPropName(), ((MyJTextfield) bean).getText());
					
					if(nameValueMap.containsKey(((MyJTextfield) bean).getPropName())) {
						nameValueMap.remove(((MyJTextfield) bean).getPropName());
						nameValueMap.put(((MyJTextfield) bean).getPropName(), ((MyJTextfield) bean).getText());
					}
					System.out.println(" ((MyJTextfield) bean).getPropName() ="+((MyJTextfield) bean).getPropName() + " | "
									+ "((MyJTextfield) bean).getText()" + ((MyJTextfield) bean).getText());
				} else if(bean instanceof MyJCombox) {
					// Index -1 means the text typed into the editable box matches no entry, so the
					// typed text itself becomes the value.
					if(((MyJCombox) bean).getSelectedIndex() == -1) {
						valueMap.put(((MyJCombox) bean).getPropName(), ((MyJCombox) bean).getModel().getSelectedItem().toString());
						System.out.println(" tip text " + ((MyJCombox) bean).getModel().getSelectedItem().toString());
						if(nameValueMap.containsKey(((MyJCombox) bean).getPropName())) {
							nameValueMap.remove(((MyJCombox) bean).getPropName());
							nameValueMap.put(((MyJCombox) bean).getPropName(), ((MyJCombox) bean).getModel().getSelectedItem().toString());
						}
					} else {
						// Index 0 is the leading empty entry and yields an empty string; any other
						// index k maps to getValues()[k - 1], e.g. index 2 gives the second real
						// value.
						valueMap.put(((MyJCombox) bean).getPropName(), 
								(((MyJCombox) bean).getSelectedIndex() == 0 ? "" :((MyJCombox) bean).getValues()[((MyJCombox) bean).getSelectedIndex() - 1]));
						if(nameValueMap.containsKey(((MyJCombox) bean).getPropName())) {
							nameValueMap.remove(((MyJCombox) bean).getPropName());
							nameValueMap.put(((MyJCombox) bean).getPropName(), (((MyJCombox) bean).getSelectedIndex() == 0 ? "" :((MyJCombox) bean).getValues()[((MyJCombox) bean).getSelectedIndex() - 1]));
						}
						System.out.println("  123=" + (((MyJCombox) bean).getSelectedIndex() == 0 ? "" :((MyJCombox) bean).getValues()[((MyJCombox) bean).getSelectedIndex() - 1]));
					}
				}
			}
			return valueMap;
		} else {
			return valueMap;
		}
	}
	
	/**
	 * 设置BY-PASS开关
	 * 
	 * @param val
	 * @throws TCException
	 */
	public void setByPass(boolean val) throws TCException {
		// The user service is fetched once and reused on later calls.
		if (userservice == null) {
			userservice = session.getUserService();
		}
		// Calls a server method with the single argument origin: true calls ORIGIN_set_bypass,
		// false calls ORIGIN_close_bypass.
		Object[] obj = new Object[1];
		obj[0] = "origin";
		if (val) {
			userservice.call("ORIGIN_set_bypass", obj);
		} else {
			userservice.call("ORIGIN_close_bypass", obj);
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		
		// OK creates one item from the current form and then advances to the next source item;
		// cancel only disposes the dialog.
		if(obj.equals(okButton)) {
			
			// Item, revision and revision form values are passed, but itemFormPropTable is not.
			// Each getValues call here also updates nameValueMap.
			TCComponentItem item = TMomMethodUtil.createNewItemSoa(session, newItemIDText.getText(), newItemRevIDText.getText(), newItemBean.getType(), 
					newItemNameText.getSelectedItem().toString(), "", newItemBean.getUnit(), 
					getValues(itemPropTable), getValues(revPropTable), getValues(revFormPropTable));
			
			if(item != null) {
				
				// Persists the values just used, so the next dialog for this type is prefilled
				// with them.
				this.setNameValueMap(newItemBean.getType());//记录每次生成零组件的属性tm2_material和tm2_press_drawing值
				
				TCComponentFolder folder = null;
				
				String msg = new String();
				String relationName = null;
				// Prefers the source item's folder, then the user's Newstuff folder. When both are
				// null the item is neither placed nor attached, and no success message appears.
				if(parentFolder != null) {
					folder = parentFolder;
					msg = "存放的["+this.oldItemNameText.getText()+"]文件夹下";
				} else if(newStuffFolder != null) {
					folder = newStuffFolder;
					msg = "存放的[Newstuff]文件夹下";
				}
				// For moulds the spec code picks the relation: P gives TM2_mjt, R gives TM2_jjt, S
				// and S1 give TM2_jzmj, and any other code gives TM2_gjj.
				if(this.operateCode.intValue() == TMomFinalUtil.MOULD_CODE) {
					if (this.specCode.equals("P")) {
						relationName = "TM2_mjt";
					} else if (this.specCode.equals("R")) {
						relationName = "TM2_jjt";
					} else if (this.specCode.equals("S")) {
						relationName = "TM2_jzmj";
					} else if (this.specCode.equals("S1")) {
						relationName = "TM2_jzmj";
					} else {
						relationName = "TM2_gjj";
					}
				}
				if(this.operateCode.intValue() == TMomFinalUtil.GY_CODE) {
					relationName = "TM2_gytz";
				}
				if(folder != null) {
					try {
						switch (this.operateCode) {
						case TMomFinalUtil.DRIVER_CODE: {
							folder.add("contents", item);//放置
							break;
						}
						case TMomFinalUtil.MOULD_CODE: {  
							// index - 1 is the source item currently shown. The new item is
							// attached to that item's latest revision under the relation when the
							// revision has the property, and placed in the folder otherwise.
							TCComponentItemRevision oldRev1 = 
									this.itemListMsgBean.get(this.index - 1).getItem().getLatestItemRevision();
							if(oldRev1 != null) { 
								if(oldRev1.getTCProperty(relationName) != null) { 
									oldRev1.add(relationName, item);
									oldRev1.refresh();
									System.out.println("relationName =" + relationName);
								} else {
									folder.add("contents", item);//放置
								}
							} else {
								folder.add("contents", item);//放置
							}
							break;
						}
						case TMomFinalUtil.IRON_CODE: {
							folder.add("contents", item);//放置
							break;
						}
						case TMomFinalUtil.GY_CODE: {
							TCComponentItemRevision oldRev = 
									this.itemListMsgBean.get(this.index - 1).getItem().getLatestItemRevision();
							if(oldRev != null) {
								if(oldRev.getTCProperty(relationName) != null) {
									oldRev.add(relationName, item);
									oldRev.refresh();
									System.out.println("relationName =" + relationName);
								} else {
									folder.add("contents", item);//放置
								}
							} else {
								folder.add("contents", item);//放置
							}
							break;
						}
						default:
							break;
						}
						folder.refresh();
						MessageBox.post("创建对象[item_id= " + this.newItemIDText.getText() + " / "
								+"rev =" + newItemRevIDText.getText() + " / "
								+"name= " + this.newItemNameText.getSelectedItem().toString()
								+"]成功", "成功，"+msg, MessageBox.INFORMATION);
					} catch (TCException e1) {
						e1.printStackTrace();
						MessageBox.post("添加到“NEWSTUFF”文件夹下失败！", "错误", MessageBox.ERROR);
					}
				}
			} else {
				System.out.println("创建对象[item_id= " + this.newItemIDText.getText() + " / "
						+"rev =" + newItemRevIDText.getText() + " / "
						+"name= " + this.newItemNameText.getSelectedItem().toString()
						+"]失败");
				MessageBox.post("创建对象[item_id= " + this.newItemIDText.getText() + " / "
						+"rev =" + newItemRevIDText.getText() + " / "
						+"name= " + this.newItemNameText.getSelectedItem().toString()
						+"]失败", "错误", MessageBox.ERROR);
			}
			
			// Advances even when creation failed. Example with three source items: index goes 1 to
			// 2 to 3 as items 1 and 2 are loaded, and the third OK disables the button because 3
			// is not below 3.
			if(index < itemListMsgBean.size()) {
				this.getItemInfo(index);
				index++;
				this.okButton.setText("<继续创建>");
			} else {
				this.okButton.setEnabled(false);
			}
			
		} else if(obj.equals(this.celButton)) {
			dispose();
		}
	}

}
