/*
 * Builds a dialog that creates one new Teamcenter item per selected source item, basing each on
 * that source's ID, name, unit and folder. The constructor reads site preferences and the source
 * data. init() then lays out the form and loads the form properties of the chosen type's revision
 * master, and getItemInfo fills the fields for the current source. Property fields are prefilled
 * from a per-type file in the TEMP directory. The OK handler collects the field values through
 * getValues, creates the item, saves the values back to that file, and files the item either in a
 * folder or under a relation on the source's latest revision. The index field walks the source
 * list, so each OK press handles one source and then loads the next.
 */
package com.ixvedex.dongmu.plm.handlers.tmom001;

import com.ixvedex.dongmu.plm.util.TMomFinalUtil;
import com.ixvedex.dongmu.plm.bean.TMomCreatePropBean;
import com.ixvedex.dongmu.plm.bean.TMomItemBean;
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
 * Non-modal dialog (super(false)) that listens to its own buttons; nameValueMap, index and the
 * property lists are shared between the constructor path and actionPerformed.
 */
public class TMom001GYDialog extends AbstractAIFDialog implements ActionListener{
	/**
	 * Site preference read by getCustDeleTypeProp; its entries have the form type:prop/prop and
	 * name properties left out of the form.
	 */
	private final String CUST_DELE_TYPE_PROP="Cust_Del_Type_Props";
	/**
	 * Site preference read in setPropPanel; its entries have the form group:model-model and give
	 * per-group choices for the TM2_mb_lov list.
	 */
	private final String CUST_MODEL_AREA="CUST_Model_Area";
	private JLabel newItemIDLabel;
	private JLabel  newItemRevIDLabel;
	private JLabel newItemNameLabel;
	private JLabel  oldItemIDLabel;
	private JLabel oldItemRevIDLabel;
	private JLabel  oldItemNameLabel;
	private JLabel  itemTypeLabel;
	private JLabel itemUnitLabel;
	
	protected JTextField newItemIDText;
	protected JTextField newItemRevIDText;
	protected JTextField newItemNameText;
	protected JTextField oldItemIDText;
	protected JTextField  oldItemRevIDText;
	protected JTextField oldItemNameText;
	protected JTextField itemTypeText;
	protected JTextField  itemUnitText;
	
	protected JButton okButton;
	protected JButton celButton;
	
	/**
	 * Each component list is index-aligned with the bean list of the same kind: setPropPanel adds
	 * one component per bean in order, so position i of revFormPropTable belongs to position i of
	 * revFormPropList.
	 */
	protected  List<JComponent> itemPropTable;//对象属性
	protected  List<JComponent> itemFormPropTable;//基本表单
	protected  List<JComponent> revPropTable;//版本属性
	protected  List<JComponent> revFormPropTable;//版本表单
	
	/**
	 * getPropMsg fills only revFormPropList, so the other three stay empty and their panels and
	 * component lists are never built.
	 */
	protected  List<TMomCreatePropBean> itemPropList;
	protected  List<TMomCreatePropBean> itemFormPropList;
	protected  List<TMomCreatePropBean> revPropList;
	protected  List<TMomCreatePropBean> revFormPropList;
	
	private DefaultTableModel dtm;
	private JPanel firstPanel;
	private JPanel secondPanel;
	private JPanel rootPanel;
	protected TCSession session;
	protected AbstractAIFUIApplication app;
	protected String title;
	protected List<TCComponentItem> itemList;
	/**
	 * One bean per selected item, from TMomMethodUtil.getTargetsMsg; read by getItemInfo at a
	 * position and by actionPerformed at index-1.
	 */
	protected List<TMomItemBean> itemListMsgBean;
	private String specCode;//专业代码
	/**
	 * Compared against the TMomFinalUtil codes to pick the new type, the prefill file, the
	 * relation and how the item is filed.
	 */
	private Integer operateCode;//操作组件
	/**
	 * Carries the type, unit and revision ID of the item to create; the ID and name are taken from
	 * the text fields when OK is pressed.
	 */
	private TMomItemBean newItemBean;
	/**
	 * One past the position of the source currently shown, so index-1 is the current source; after
	 * each OK, getItemInfo(index) loads the next source and index is incremented.
	 */
	private int index=1;
	/**
	 * Fallback folder, used when the current source bean has no folder.
	 */
	private TCComponentFolder newStuffFolder;
	private TCComponentFolder parentFolder;
	/**
	 * Per-type property lists from TMomMethodUtil.getExplictPropList; properties in the list for a
	 * type are kept off the form.
	 */
	private List<TMomPropExplictBean> explictBeanList;
	/**
	 * Maps a type name to the property names excluded from the form.
	 */
	private HashMap<String, List<String>> custDeleTypeProp;
	/**
	 * Nine fixed keys mapped to their last used values; it is the default source for property
	 * fields and is rewritten by getValues.
	 */
	private HashMap<String, String> nameValueMap;
	/**
	 * When true, setPropPanel prints every LOV value to standard output.
	 */
	private boolean DEBUG=true;
	/**
	 * Fetched on first use by setByPass and kept.
	 */
	private TCUserService userservice;
	
	
//读取上次保存在TEMP目录下的属性值
private void getNameValueMap(String compType)
{
	// The map is reset to the nine keys with empty values on every call, so a missing or rejected
	// file yields blank defaults instead of values left over from another type.
	nameValueMap=new HashMap<String, String>();
	nameValueMap.put("tm2_material", "");
	nameValueMap.put("tm2_press_drawing", "");
	nameValueMap.put("tm2_mb", "");
	nameValueMap.put("tm2_weight", "");
	nameValueMap.put("tm2_gxmc", "");
	nameValueMap.put("tm2_scale", "");
	nameValueMap.put("tm2_quantity", "");
	nameValueMap.put("tm2_yhth", "");
	nameValueMap.put("tm2_powder", "");
	// The path is the TEMP variable, a backslash and the type, e.g. TM2_mould_PropValue.info; only
	// the first line of the file is read.
	String path=System.getenv("TEMP");
	String fileFullPath=path+"\\"+compType+"_PropValue.info";
	File file=new File(fileFullPath);
	if(!file.exists())
	{
		return;
	}
	try (FileReader reader=new FileReader(file); BufferedReader br=new BufferedReader(reader)) {
	String info=br.readLine();
	if(info!=null)
	{
		// The line must split on '|' into exactly nine name=value fields, as setNameValueMap
		// writes it; any other count leaves every default empty. A field such as tm2_mb= splits
		// into one part because split drops trailing empties, so it stays empty; a value
		// containing '=' gives three parts and is skipped; unknown names are ignored.
		String [] values=info.split("\\|");
		if(values==null||values.length!=9)
		{
			return;
		}
		for(int i=0;i<values.length;i++)
		{
			String[] nameValues=values[i].split("=");
			if(nameValues!=null&&nameValues.length==2&&nameValueMap.containsKey(nameValues[0]))
			{
				nameValueMap.remove(nameValues[0]);
				nameValueMap.put(nameValues[0], nameValues[1]);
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
 * Writes the map back as one line in fixed key order, as name=value pairs joined by '|' with none
 * after the last pair, so getNameValueMap's nine-field check passes when all nine keys are
 * present. The file is overwritten each time. It is called only after a successful create, once
 * getValues has copied the form values into the map.
 */
private void setNameValueMap(String compType)
{
	String path=System.getenv("TEMP");
	String fileFullPath=path+"\\"+compType+"_PropValue.info";
	File file=new File(fileFullPath);
	try {
	FileWriter write=new FileWriter(file);
	BufferedWriter bw=new BufferedWriter(write);
	StringBuffer sb=new StringBuffer();
	if(nameValueMap.containsKey("tm2_material"))
	{
		sb.append("tm2_material");
		sb.append("=");
		sb.append(nameValueMap.get("tm2_material")).append("|");
	}
	
	if(nameValueMap.containsKey("tm2_press_drawing"))
	{
		sb.append("tm2_press_drawing");
		sb.append("=");
		sb.append(nameValueMap.get("tm2_press_drawing")).append("|");
	}
	
	if(nameValueMap.containsKey("tm2_mb"))
	{
		sb.append("tm2_mb");
		sb.append("=");
		sb.append(nameValueMap.get("tm2_mb")).append("|");
	}
	
	if(nameValueMap.containsKey("tm2_weight"))
	{
		sb.append("tm2_weight");
		sb.append("=");
		sb.append(nameValueMap.get("tm2_weight")).append("|");
	}
	
	if(nameValueMap.containsKey("tm2_gxmc"))
	{
		sb.append("tm2_gxmc");
		sb.append("=");
		sb.append(nameValueMap.get("tm2_gxmc")).append("|");
	}
	
	if(nameValueMap.containsKey("tm2_scale"))
	{
		sb.append("tm2_scale");
		sb.append("=");
		sb.append(nameValueMap.get("tm2_scale")).append("|");
	}
	
	if(nameValueMap.containsKey("tm2_quantity"))
	{
		sb.append("tm2_quantity");
		sb.append("=");
		sb.append(nameValueMap.get("tm2_quantity")).append("|");
	}
	
	
	if(nameValueMap.containsKey("tm2_yhth"))
	{
		sb.append("tm2_yhth");
		sb.append("=");
		sb.append(nameValueMap.get("tm2_yhth")).append("|");
	}
	
	
	if(nameValueMap.containsKey("tm2_powder"))
	{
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


	/**
	 * Parses the site preference into the map. Each value of the form type:prop1/prop2 is split
	 * once on the colon and then on '/'; entries without exactly one colon are skipped, and a
	 * repeated type keeps the last entry's list. Example: TM2_mouldRevisionMaster:tm2_a/tm2_b maps
	 * that master form type to [tm2_a, tm2_b].
	 */
	private void getCustDeleTypeProp()
	{
		custDeleTypeProp=new HashMap<String, List<String>>();
		TCPreferenceService service=session.getPreferenceService();
		String[] props=service.getStringArray(TCPreferenceService.TC_preference_site
		, CUST_DELE_TYPE_PROP);
		if(props!=null)
		{
		for(int i=0;i<props.length;i++)
		{
			
			String[] subStrs=props[i].split("\\:");
			if(subStrs!=null&&subStrs.length==2)
			{
				String[] propSubStrs=subStrs[1].split("\\/");
				if(propSubStrs!=null&&propSubStrs.length>0)
				{
					custDeleTypeProp.put(subStrs[0], Arrays.asList(propSubStrs));
				}
			}
		}
		}
	}
	/**
	 * Order matters here: the exclusion map, the source beans and the explicit lists must exist
	 * before init(), because init calls getPropMsg and builds the panels. getItemInfo(0) then
	 * fills the fields for the first source while index stays at 1, and it runs only after init's
	 * showDialog returns.
	 */
	public TMom001GYDialog(TCSession session, AbstractAIFUIApplication app, String title
			, List<TCComponentItem> itemList, String specCode,int operateCode) {
		super(false);
		this.app=app;
		this.session=session;
		this.title=title;
		this.itemList=itemList;
		this.specCode=specCode;
		this.operateCode=operateCode;
		newItemBean=new TMomItemBean();
		getCustDeleTypeProp();
		itemListMsgBean =TMomMethodUtil.getTargetsMsg(itemList);
		explictBeanList=TMomMethodUtil.getExplictPropList(this.session);
		init();
		getItemInfo(0);
		
		
		
	}
	
	
	/**
	 * Fills the new-item and source fields from the bean at the given position. It picks the new
	 * type from operateCode, reloads the saved defaults for that type, and asks
	 * TMomMethodUtil.getRuleItemID for a new ID built from the source ID, specCode and
	 * operateCode. The revision always starts at 00 and the name is copied from the source. A null
	 * or empty bean list closes the dialog with an error and fills nothing.
	 */
	public void getItemInfo(int index)
	{
		TMomItemBean bean=null;
		if(itemListMsgBean==null||itemListMsgBean.size()==0)
		{
			 dispose();
			 MessageBox.post("没有选取ITEM对象，请选择后执行此操作", "错误", MessageBox.ERROR);
			 return;
		}
		else
		{
			bean=itemListMsgBean.get(index);
		}
		// Kept for actionPerformed, which files the new item here before falling back to the
		// NewStuff folder.
		parentFolder=bean.getFolder();
		oldItemIDText.setText(bean.getItemID());
		oldItemNameText.setText(bean.getName());
		switch (operateCode) {
		case TMomFinalUtil.DRIVER_CODE://衍生产品
			itemTypeText.setText("衍生产品");
			newItemBean.setType("TM2_Product");
			// Reloading resets nameValueMap to whatever the last OK saved for this type; the
			// fields already built in init keep their current contents.
			getNameValueMap("TM2_Product");
			break;
		case TMomFinalUtil.MOULD_CODE://模具
			itemTypeText.setText("模具");
			newItemBean.setType("TM2_mould");
			getNameValueMap("TM2_mould");
			break;
		case TMomFinalUtil.IRON_CODE://铁基
			itemTypeText.setText("铁基");
			newItemBean.setType("TM2_Product");
			getNameValueMap("TM2_Product");
			break;
		case TMomFinalUtil.GY_CODE://工艺图纸
			itemTypeText.setText("工艺图纸");
			newItemBean.setType("TM2_TEdrawing");
			getNameValueMap("TM2_TEdrawing");
			// Without the model-area preference setPropPanel adds no fields, so the table is
			// shorter than the list and nothing is filled in.
			if(revFormPropList!=null&&revFormPropList.size()>0&&revFormPropTable.size()==revFormPropList.size())
			{
				for(int i=0;i<revFormPropList.size();i++)
				{
					if(revFormPropList.get(i).getName().endsWith("tm2_cpxh"))
					{
						if(revFormPropTable.get(i) instanceof MyJTextfield)
						{
							((MyJTextfield)revFormPropTable.get(i)).setText(bean.getItemID());
							((MyJTextfield)revFormPropTable.get(i)).setEditable(false);
						}
					}
					else if(revFormPropList.get(i).getName().endsWith("tm2_cpmc"))
					{
						if(revFormPropTable.get(i) instanceof MyJTextfield)
						{
							((MyJTextfield)revFormPropTable.get(i)).setText(bean.getName());
							((MyJTextfield)revFormPropTable.get(i)).setEditable(false);
						}
					}
				}
			}
			break;
		default:
			break;
		}
		itemUnitText.setText(bean.getUnitDis());
		newItemBean.setUnit(bean.getUnit());
		
		// The new ID is recomputed for each source, and any ID the user typed for the previous
		// source is replaced.
		String newCode=TMomMethodUtil.getRuleItemID(session,bean.getItemID(),specCode, operateCode);
		newItemIDText.setText(newCode);
		newItemRevIDText.setText("00");
		newItemBean.setRevID("00");
		newItemNameText.setText(bean.getName());
	}
	
	/**
	 * Resets all four bean lists to empty and fills only revFormPropList, using the descriptors of
	 * the type named itemType plus RevisionMaster, e.g. TM2_mouldRevisionMaster. A property is
	 * kept only if its name starts with tm2, it is modifiable and displayable, it is not listed
	 * for that type in CUST_Del_Type_Props, and it is not in the explicit list. If the type is
	 * missing or is not a form type, the lists stay empty and no property block is built.
	 */
	public void getPropMsg(String itemType) throws TCException
	{
		itemPropList=new ArrayList<TMomCreatePropBean>();
		itemFormPropList=new ArrayList<TMomCreatePropBean>();
		revPropList=new ArrayList<TMomCreatePropBean>();
		revFormPropList=new ArrayList<TMomCreatePropBean>();
		String startStr="tm2";
		TCComponentType type=null;
		List<String> explictList=new ArrayList<String>();
			 type=session.getTypeComponent(itemType+"RevisionMaster");
			 explictList.clear();
			 // If several explicit beans carry the same type, the last one's list is used.
			 for(TMomPropExplictBean explictBean:explictBeanList)
			 {
				 if(explictBean.getType().equals(itemType+"RevisionMaster"))
				 {
					 explictList=explictBean.getPropList();
				 }
			 }
		
		if(type==null||!(type instanceof TCComponentFormType))
		{
			System.out.println("不是revMaster类型");
			return;
		}
		// Descriptor order decides the field order in the form and therefore the pairing with
		// revFormPropTable.
		TCPropertyDescriptor[] descs=type.getPropertyDescriptors();
		for(TCPropertyDescriptor desc:descs)
		{
			if(desc.getName().startsWith(startStr)&&desc.isModifiable()&&desc.isDisplayable()
					&&!(custDeleTypeProp.containsKey(itemType+"RevisionMaster")&&custDeleTypeProp.get(itemType+"RevisionMaster").contains(desc.getName()))
					&&!(explictList!=null&&explictList.contains(desc.getName())))
			{
					
				TMomCreatePropBean bean=new TMomCreatePropBean();
				bean.setDescriptor(desc);
				bean.setDisplayName(desc.getDisplayName());
				bean.setName(desc.getName());
				revFormPropList.add(bean);
			}
				
		}
	}
	
	/**
	 * Builds the whole UI. Properties for the type chosen by operateCode are read before the
	 * panels are built, because setPropPanel needs both the bean lists and nameValueMap. It ends
	 * with showDialog, so the fields are filled by getItemInfo only after that call returns.
	 */
	public void init()
	{
		try {
			// On failure newStuffFolder stays null, and actionPerformed then files items only when
			// the source has a folder.
			newStuffFolder=session.getUser().getNewStuffFolder();
		} catch (TCException e) {
			e.printStackTrace();
		}
		
		setTitle(this.title);
		setAutoRequestFocus(true);
		setPreferredSize(new Dimension(800, 300));
		newItemIDLabel=new JLabel("新零组件ID");
		newItemRevIDLabel=new JLabel("版本ID");
		newItemNameLabel=new JLabel("名称");
		oldItemIDLabel=new JLabel("旧零组件ID");
		oldItemRevIDLabel=new JLabel("版本ID");
		oldItemNameLabel=new JLabel("名称");
		
		newItemIDText=new JTextField(20);
		newItemRevIDText=new JTextField(6);
		// The revision and source fields are display only; getItemInfo sets the revision to 00.
		newItemRevIDText.setEnabled(false);
		
		newItemNameText=new JTextField(32);
		oldItemIDText=new JTextField(20);
		oldItemIDText.setEnabled(false);
		
		oldItemRevIDText=new JTextField(6);
		oldItemRevIDText.setEnabled(false);
		
		oldItemNameText=new JTextField(32);
		oldItemNameText.setEnabled(false);
		okButton=new JButton("确定");
		okButton.addActionListener(this);
		
		celButton=new JButton("取消");
		celButton.addActionListener(this);
		
		itemTypeLabel=new JLabel("类型");
		itemTypeText=new JTextField(12);
		itemTypeText.setEditable(false);
		itemTypeText.setText("类型");
		
		itemUnitLabel=new JLabel("单位");
		itemUnitText=new JTextField(12);
		itemUnitText.setEnabled(false);
		itemUnitText.setText("单位");
		
		// Each PropertyLayout constraint begins with row.column, so labels go in row 1 and their
		// fields directly below them in row 2.
		JPanel newItemMsgPanel=new JPanel(new PropertyLayout());
		newItemMsgPanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),"新零件信息"));
		newItemMsgPanel.add("1.1.left.top.preferred.preferred", newItemIDLabel);
		newItemMsgPanel.add("1.2.left.top.preferred.preferred", newItemRevIDLabel);
		newItemMsgPanel.add("1.3.left.top.preferred.preferred", newItemNameLabel);
		newItemMsgPanel.add("2.1.left.top.preferred.preferred", newItemIDText);
		newItemMsgPanel.add("2.2.left.top.preferred.preferred", newItemRevIDText);
		newItemMsgPanel.add("2.3.left.top.preferred.preferred", newItemNameText);
		
		JPanel typeAndUnitPanel=new JPanel(new PropertyLayout());
		typeAndUnitPanel.add("1.1.left.top.preferred.preferred", itemTypeLabel);
		typeAndUnitPanel.add("1.2.left.top.preferred.preferred", itemTypeText);
		typeAndUnitPanel.add("2.1.left.top.preferred.preferred", itemUnitLabel);
		typeAndUnitPanel.add("2.2.left.top.preferred.preferred", itemUnitText);
		
		JPanel oldItemMsgPanel=new JPanel(new PropertyLayout());
		oldItemMsgPanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),"基于"));
		oldItemMsgPanel.add("1.1.left.top.preferred.preferred", oldItemIDLabel);
		oldItemMsgPanel.add("1.2.left.top.preferred.preferred", oldItemRevIDLabel);
		oldItemMsgPanel.add("1.3.left.top.preferred.preferred", oldItemNameLabel);
		oldItemMsgPanel.add("2.1.left.top.preferred.preferred", oldItemIDText);
		oldItemMsgPanel.add("2.2.left.top.preferred.preferred", oldItemRevIDText);
		oldItemMsgPanel.add("2.3.left.top.preferred.preferred", oldItemNameText);
		secondPanel=new JPanel(new FlowLayout());
		secondPanel.add(okButton);
		secondPanel.add(new JLabel("   "));
		secondPanel.add(celButton);
		firstPanel=new JPanel(new PropertyLayout());
		firstPanel.add("1.1.left.top.preferred.preferred", newItemMsgPanel);
		firstPanel.add("2.1.left.top.preferred.preferred", typeAndUnitPanel);
		firstPanel.add("3.1.left.top.preferred.preferred", oldItemMsgPanel);
		
		// DRIVER_CODE and IRON_CODE both use TM2_Product. An operateCode that matches none of the
		// four codes reads no properties, which leaves the lists null and the property tab empty.
		if(operateCode==TMomFinalUtil.DRIVER_CODE)
		{
			try {
				getNameValueMap("TM2_Product");
				getPropMsg("TM2_Product");
			} catch (TCException e) {
				e.printStackTrace();
			}
			
		}
		else if(operateCode==TMomFinalUtil.MOULD_CODE)
		{
			try {
				getNameValueMap("TM2_mould");
				getPropMsg("TM2_mould");
			} catch (TCException e) {
				e.printStackTrace();
			}
		}
		else if(operateCode==TMomFinalUtil.IRON_CODE)
		{
			try {
				
				getNameValueMap("TM2_Product");
				getPropMsg("TM2_Product");
			} catch (TCException e) {
				e.printStackTrace();
			}
		}
		else if(operateCode==TMomFinalUtil.GY_CODE)
		{
			try {
				getNameValueMap("TM2_TEdrawing");	
				getPropMsg("TM2_TEdrawing");
			} catch (TCException e) {
				e.printStackTrace();
			}
		}
		
		JPanel propPanel=new JPanel(new PropertyLayout());
		int propIndex=1;
		// Each non-empty list gets its own titled block at the next row of propPanel, and
		// propIndex counts those rows. Because getPropMsg fills only revFormPropList, only the
		// last block is built, at row 1.
		if(itemPropList!=null&&itemPropList.size()!=0)
		{
			itemPropTable=new ArrayList<JComponent>();
			setPropPanel(propPanel, itemPropList, itemPropTable, propIndex, "对象属性");
			propIndex+=1;//属性面板占位
		}
		
		if(itemFormPropList!=null&&itemFormPropList.size()!=0)
		{
			itemFormPropTable=new ArrayList<JComponent>();
			setPropPanel(propPanel, itemFormPropList, itemFormPropTable, propIndex, "对象表单属性");
			propIndex+=1;//属性面板占位
		}
		
		if(revPropList!=null&&revPropList.size()!=0)
		{
			revPropTable=new ArrayList<JComponent>();
			
		setPropPanel(propPanel, revPropList, revPropTable, propIndex, "版本属性");
			propIndex+=1;//属性面板占位
		}
		
		if(revFormPropList!=null&&revFormPropList.size()!=0)
		{
			revFormPropTable=new ArrayList<JComponent>();
			setPropPanel(propPanel, revFormPropList, revFormPropTable, propIndex, "版本表单属性");
			propIndex+=1;//属性面板占位
			System.out.println("revFormPropTable count ="+revFormPropTable.size());
		}
		JTabbedPane tabPane=new JTabbedPane();
		tabPane.add("零组件信息",firstPanel);
		tabPane.add("属性",new JScrollPane(propPanel));
		rootPanel=new JPanel(new BorderLayout());
		rootPanel.add(tabPane,BorderLayout.CENTER);
		rootPanel.add(secondPanel,BorderLayout.SOUTH);
		add(rootPanel,BorderLayout.CENTER);
		pack();
		centerToScreen();
		showDialog();
		
	}
	
	/**
	 * Adds one label and one editor per bean to a titled block, appends each editor to compList in
	 * bean order, and then places the block at row propIndex of propPanel. Beans with an LOV get
	 * an editable MyJCombox; all others get a MyJTextfield. If CUST_Model_Area is absent, it shows
	 * an error and returns before adding anything, which leaves compList empty.
	 */
	private void setPropPanel(JPanel propPanel,List<TMomCreatePropBean> beanList,List<JComponent> compList,int propIndex,String name )
	{
		JPanel itemPropPanel=new JPanel(new PropertyLayout());
		itemPropPanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),name));
		
		
		String currentGroupName = null;
		try {
			currentGroupName = session.getCurrentGroup().getFullName();
		} catch (TCException e1) {
			e1.printStackTrace();
		}
		
		// Keeps the part after the last dot of the group's full name, e.g. a.b.c gives c; with no
		// dot, lastIndexOf returns -1 and the whole name is kept.
		int dotIndex = currentGroupName.lastIndexOf(".");
		String groupName = currentGroupName.substring(dotIndex + 1, currentGroupName.length());
		
		
        String[] lovValue = session.getPreferenceService().getStringArray(
                TCPreferenceService.TC_preference_site, CUST_MODEL_AREA);
		
        if(lovValue==null||lovValue.length==0){
        	System.out.println("没有首选项CUST_Model_Area");
        	MessageBox.post("缺少首选项CUST_Model_Area,请联系管理员","错误", MessageBox.ERROR);
        	return;
        }
		
		// Each entry is read as group:model1-model2, e.g. G1:A-B gives G1 mapped to [A, B]; every
		// entry needs a colon, and a repeated group keeps the last list.
		Map<String, String[]> groupLoV=new HashMap<String, String[]>();
		for(String lovEntry:lovValue)
		{
			String []sp=lovEntry.split(":");
			String group=sp[0];
			String model=sp[1];
			String[] models=model.split("-");
			groupLoV.put(group, models);
		}
		for(int i=0;i<beanList.size();i++)
		{
			
			JLabel disNameLabel=new JLabel(beanList.get(i).getDisplayName());
			String defaultValueInfo=null;
			if(nameValueMap.containsKey(beanList.get(i).getName()))
			{
				defaultValueInfo=nameValueMap.get(beanList.get(i).getName());
			}
			else
			{
				defaultValueInfo=null;
			}
			TCPropertyDescriptor desc=beanList.get(i).getDescriptor();
			JComponent valueComp=null;
			TCComponentListOfValues lov=desc.getLOV();
			if(lov!=null)
			{
				MyJCombox box=new MyJCombox();
				box.setEditable(true);
				box.setPropName(desc.getName());
				
				
		        try {
		            String[] valuesList=null;
		        	ListOfValuesInfo info = lov.getListOfValues();
		        	String[] disValuesList=null;
		        	// For the TM2_mb_lov list, when the user's group has an entry, the group's
		        	// models replace the LOV's own values; the display strings still come from the
		        	// LOV's getDisplayableValue.
		        	if(groupLoV.containsKey(groupName)&&"TM2_mb_lov".equals(info.toString()))
		        	{
		        		valuesList = groupLoV.get(groupName);
		        		disValuesList=new String[valuesList.length+1];
		        	}else
		        	{
			                valuesList = info.getStringListOfValues();
		        	
			                disValuesList = new String[valuesList.length+1];}	
			                if(DEBUG)
			                {
			                	for(String value:valuesList)
			                	{
			                		System.out.print(value+"\t");
			                	}
			                }
			                // Display slot 0 is a blank choice, so display index w maps to
			                // valuesList[w-1], and getValues reverses this with selectedIndex-1.
			                // Example: values {A, B} give the display list {"", dA, dB}, and
			                // picking position 2 stores B.
			                disValuesList[0]="";
			                box.setValues(valuesList);
			                int index=-1;
		        	for(int w=1;w<disValuesList.length;w++){
		        		   disValuesList[w] = info.getDisplayableValue(valuesList[w-1]);
		        		   // A saved value equal to a real LOV value selects its position; if
		        		   // several match, the last one wins.
		        		   if(defaultValueInfo!=null&&defaultValueInfo.equals(valuesList[w-1]))
		        		   {
		        			   index=w;
		        		   }
		           }
		       
		        	
		            box.setModel(new DefaultComboBoxModel<String>(disValuesList));
		            // Otherwise a saved value is set as typed text in the editable box, so
		            // getSelectedIndex is -1 unless the text equals a display string. With no
		            // saved value, blank text is set, which matches slot 0 and is read by
		            // getValues as empty.
		            if(index!=-1)
		            {
		            	box.setSelectedIndex(index);
		            }
		            else if(disValuesList!=null&&defaultValueInfo!=null)
		            {
		            	 box.getModel().setSelectedItem(defaultValueInfo);
		            }
		            else
		            {
		            	box.getModel().setSelectedItem("");
		            	
		            }
		           
		            
				}catch (TCException e) {
					e.printStackTrace();
				}
				valueComp=box;
			}
			else
			{
				MyJTextfield valueText=new MyJTextfield(32);
				// The descriptor's default is shown first and is replaced by the saved value
				// whenever the map holds the name. The nine remembered keys always override it,
				// even with an empty value.
				valueText.setText(beanList.get(i).getDescriptor().getDefaultValue());
				valueText.setPropName(beanList.get(i).getName());
				valueComp=valueText;
				if(defaultValueInfo!=null)
				{
					valueText.setText(defaultValueInfo);
				}
			}
		
			itemPropPanel.add((i+1)+".1.left.top.preferred.preferred", disNameLabel);
			itemPropPanel.add((i+1)+".2.left.top.preferred.preferred", valueComp);
			// compList order mirrors beanList order; getItemInfo's GY block and getValues depend
			// on this.
			compList.add(valueComp);
		}
		propPanel.add(propIndex+".1.left.top.preferred.preferred", itemPropPanel);
	
	}
	/**
	 * Keeps the real LOV values next to the displayed strings, along with the property name, so
	 * getValues can map a selected position back to the stored value.
	 */
	private class MyJCombox extends JComboBox
	{

		private String[] values;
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
	 * Text field tagged with its property name, so getValues can key the entered text.
	 */
	private class MyJTextfield extends JTextField
	{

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
	 * Builds a read-only table only when partsTable is null; otherwise it returns partsTable
	 * unchanged. At 105 pixels per column against a total of 900, nine or more columns (9 × 105 =
	 * 945) get fixed widths with auto-resize off, while eight or fewer (840) resize the next
	 * column.
	 */
	public JTable getjTable(JTable partsTable,DefaultTableModel dtm,Object[] titleNames,Object[][] values)
	{
		int simpleLen=105;
		int totalLen=900;
		
		if(partsTable==null)
		{
			partsTable=new JTable(getTableModel(dtm, titleNames, values))
			{
				public boolean isCellEditable(int row, int column)
				{
					return false;
				};
			};
			if(simpleLen*titleNames.length>=totalLen)
			{
			for(int i=0;i<titleNames.length;i++)
			{
				partsTable.getColumnModel().getColumn(i).setPreferredWidth(simpleLen);
			}
			partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			}
			else
			{
				partsTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
			}
					
		}
		return partsTable;
	}
	/**
	 * Creates a model from the rows and column names only when dtm is null; a model that is passed
	 * in is returned as is.
	 */
	public DefaultTableModel getTableModel(DefaultTableModel dtm,Object[] columNameObjects,Object[][] objects)
	{
		if(dtm==null)
		{
			dtm=new DefaultTableModel(objects, columNameObjects);	
		}
		return dtm;
	}
	
	/**
	 * Maps each editor's property name to its value and copies the values of the nine remembered
	 * keys into nameValueMap, which setNameValueMap later saves. Text fields give their text. For
	 * a combo, index -1 gives the selected item as a string, index 0 gives empty, and index n
	 * gives getValues()[n-1]. A null or empty list returns null.
	 */
	public HashMap<String, String> getValues(List<JComponent> listBean)
	{
		HashMap<String, String> valueMap=null;
		if(listBean!=null&&listBean.size()>0)
		{
			valueMap=new HashMap<String, String>();
			for(int i=0;i<listBean.size();i++)
			{
				JComponent bean=listBean.get(i);
				if(bean instanceof MyJTextfield)//文本框
				{
					valueMap.put(((MyJTextfield)bean).getPropName(), ((MyJTextfield)bean).getText());
					if(nameValueMap.containsKey(((MyJTextfield)bean).getPropName()))
					{
						nameValueMap.remove(((MyJTextfield)bean).getPropName());
						nameValueMap.put(((MyJTextfield)bean).getPropName(), ((MyJTextfield)bean).getText());
					}
					System.out.println(" ((MyJTextfield) bean).getPropName() ="+((MyJTextfield)bean).getPropName()+" | "
							+"((MyJTextfield) bean).getText()"+((MyJTextfield)bean).getText());
					
				}
				else if(bean instanceof MyJCombox)//下拉列表框
				{
					// An index of -1 means the typed text matches no entry, so the raw text is
					// stored instead of an LOV value.
					if(((MyJCombox)bean).getSelectedIndex()==-1)
					{
						
						valueMap.put(((MyJCombox)bean).getPropName(), 
								((MyJCombox)bean).getModel().getSelectedItem().toString());
						System.out.println(" tip text "+((MyJCombox)bean).getModel().getSelectedItem().toString());
						if(nameValueMap.containsKey(((MyJCombox)bean).getPropName()))
						{
							nameValueMap.remove(((MyJCombox)bean).getPropName());
							nameValueMap.put(((MyJCombox)bean).getPropName(), 
							((MyJCombox)bean).getModel().getSelectedItem().toString());
						}
					}
					else
					{
					valueMap.put(((MyJCombox)bean).getPropName(), ((MyJCombox)bean).getSelectedIndex()==0?"":
						((MyJCombox)bean).getValues()[((MyJCombox)bean).getSelectedIndex()-1]);
					if(nameValueMap.containsKey(((MyJCombox)bean).getPropName()))
					{
						nameValueMap.remove(((MyJCombox)bean).getPropName());
						nameValueMap.put(((MyJCombox)bean).getPropName(),
						((MyJCombox)bean).getSelectedIndex()==0?"":
							((MyJCombox)bean).getValues()[((MyJCombox)bean).getSelectedIndex()-1]);
					}
					
					System.out.println("  123="+(((MyJCombox)bean).getSelectedIndex()==0?"":
						((MyJCombox)bean).getValues()[((MyJCombox)bean).getSelectedIndex()-1]));
					}
					
				}
				
			}
			return valueMap;
			
		}
		else
		{
			return valueMap;
		}
	}
	
	/**
	 * Calls a server method through the user service with the single argument origin:
	 * ORIGIN_set_bypass when val is true, ORIGIN_close_bypass otherwise.
	 */
	public void setByPass(boolean val) throws TCException
	{
		if(userservice==null)
			userservice=session.getUserService();
			Object[] obj=new Object[1];
			obj[0]="origin";	
			
		if(val)//set by pass
		{
			userservice.call("ORIGIN_set_bypass", obj);
		}
		else
		{
			userservice.call("ORIGIN_close_bypass", obj);
		}
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		Object obj=e.getSource();
		if(obj.equals(okButton))
		{
			// The getValues calls in this argument list also copy values into nameValueMap, so
			// setNameValueMap below saves this submission's values. itemPropTable and revPropTable
			// stay null unless their lists were filled, and in that case getValues passes null.
			TCComponentItem item=TMomMethodUtil.createNewItemSoa(session, newItemIDText.getText(),
					newItemRevIDText.getText(), newItemBean.getType(), newItemNameText.getText(), "", 
					newItemBean.getUnit(),  getValues(this.itemPropTable) ,
					getValues(this.revPropTable) , getValues(this.revFormPropTable)
					);
			if(item!=null)
			{
				//save 
				setNameValueMap(newItemBean.getType());
				TCComponentFolder folder=null;
				String msg=new String();
				String relationName=null;
				// The source's folder takes precedence over NewStuff; when both are null, the item
				// is created but not filed and no success message appears.
				if(parentFolder!=null)
				{
					folder=parentFolder;
					msg="存放的["+oldItemNameText.getText()+"]文件夹下";
				}
				else if(newStuffFolder!=null)
				{
					folder=newStuffFolder;
					msg="存放的[Newstuff]文件夹下";
				}
				
				// For MOULD_CODE the relation depends on specCode: P, R and S each pick their own
				// relation, and any other code picks TM2_gjj.
				if(operateCode==TMomFinalUtil.MOULD_CODE)//模具
				{
					if(specCode.equals("P"))
					{
						relationName="TM2_mjt";
					}
					else if(specCode.equals("R"))
					{
						relationName="TM2_jjt";
					}
					else if(specCode.equals("S"))
					{
						relationName="TM2_jzmj";	
					}
					else
					{
						relationName="TM2_gjj";
					}
				}
				// GY_CODE always uses one fixed relation; for the other codes relationName stays
				// null and the item goes only into the folder.
				if(operateCode==TMomFinalUtil.GY_CODE)//工艺图纸
				{
					relationName="TM2_gytz";
				}
				if(folder!=null)
				{
					try {
						
						switch (operateCode) {
						case TMomFinalUtil.DRIVER_CODE://衍生产品
							folder.add("contents",item);
							break;
						case TMomFinalUtil.MOULD_CODE://模具
							// index-1 is the source currently shown, because index advances only
							// after this block. The item goes under the relation on that source's
							// latest revision when the revision has that property; otherwise it
							// goes into the folder.
							TCComponentItemRevision oldRev1=itemListMsgBean.get(index-1).getItem().getLatestItemRevision();
							if(oldRev1!=null)
							{
								if(oldRev1.getTCProperty(relationName)!=null)
								{
									oldRev1.add(relationName, item);
									oldRev1.refresh();
									System.out.println("relationName ="+relationName);
								}
								else
								{
									folder.add("contents",item);
								}
							}
							else
							{
								folder.add("contents",item);
							}
							
							break;
						case TMomFinalUtil.IRON_CODE://铁基
							folder.add("contents",item);
							break;
						case TMomFinalUtil.GY_CODE://工艺图纸
							// Same placement rule as the MOULD_CODE case, using the GY relation.
							TCComponentItemRevision oldRev=itemListMsgBean.get(index-1).getItem().getLatestItemRevision();
							if(oldRev!=null)
							{
								if(oldRev.getTCProperty(relationName)!=null)
								{
									oldRev.add(relationName, item);
									oldRev.refresh();
									System.out.println("relationName ="+relationName);
								}
								else
								{
									folder.add("contents",item);
								}
							}
							else
							{
								folder.add("contents",item);
							}
							
							
							break;
						default:
							break;
						}
	
						// The folder is refreshed even when the item went under a relation, so the
						// success message always follows the refresh.
						folder.refresh();
						MessageBox.post("创建对象[item_id= "+newItemIDText.getText()
								+" / rev ="+newItemRevIDText.getText()+" / name= "+newItemNameText.getText()
								+"]成功","成功，"+msg,MessageBox.INFORMATION);
					} catch (TCException e1) {
						e1.printStackTrace();
						MessageBox.post("添加到“NEWSTUFF”文件夹下失败！", "错误", MessageBox.ERROR);
					}
					
				}
			
			}
			else
			{
				System.out.println("创建对象[item_id= "+newItemIDText.getText()
						+" / rev ="+newItemRevIDText.getText()+" / name= "+newItemNameText.getText()
						+"]失败");
				MessageBox.post("创建对象[item_id= "+newItemIDText.getText()
				+" / rev ="+newItemRevIDText.getText()+" / name= "+newItemNameText.getText()
				+"]失败","错误",MessageBox.ERROR);
			}
			// index points one past the current source, so index < size means more sources remain:
			// the next one is loaded, index advances and OK is relabelled; after the last source
			// OK is disabled. Example: with two sources, the first OK loads source 1 and sets
			// index to 2, and the second OK disables the button. This step runs whether or not the
			// create succeeded.
			if(index<itemListMsgBean.size())
			{
				getItemInfo(index);
				index++;
				okButton.setText("<继续创建>");
			}
			else
			{
				okButton.setEnabled(false);
			}
		}
		else if(obj.equals(celButton))
		{
			dispose();
		}
	}

	
}
