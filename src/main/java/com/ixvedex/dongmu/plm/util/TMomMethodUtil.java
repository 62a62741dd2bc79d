/*
 * Static helpers for a Teamcenter rich-client customization: they read site preferences, filter
 * selected components into items or revisions, build display beans, create items through the
 * DataManagement SOA service, run saved queries, copy dataset files to the temp folder and derive
 * new item IDs from an old one. The ID generators try candidate IDs against the Item type's find
 * until one is free, and getItemCount reaches the server through searchComponentsCollection. The
 * SQL helpers open a connection through SqlUtilT and release it in finally, so each call pairs an
 * open with a free. Several methods print the stack trace and return null, an empty value or a
 * partial result instead of throwing.
 */
package com.ixvedex.dongmu.plm.util;

import com.ixvedex.dongmu.plm.bean.TMomItemBean;
import com.ixvedex.dongmu.plm.bean.TMomPropBean;
import com.ixvedex.dongmu.plm.handlers.tmom001.TMomPropExplictBean;
import com.ixvedex.dongmu.plm.sql.util.SqlUtilT;
import com.teamcenter.rac.aif.kernel.AIFComponentContext;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentContextList;
import com.teamcenter.rac.kernel.TCComponentDataset;
import com.teamcenter.rac.kernel.TCComponentFolder;
import com.teamcenter.rac.kernel.TCComponentItem;
import com.teamcenter.rac.kernel.TCComponentItemRevision;
import com.teamcenter.rac.kernel.TCComponentItemType;
import com.teamcenter.rac.kernel.TCComponentQuery;
import com.teamcenter.rac.kernel.TCComponentQueryType;
import com.teamcenter.rac.kernel.TCComponentTcFile;
import com.teamcenter.rac.kernel.TCComponentType;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCPreferenceService;
import com.teamcenter.rac.kernel.TCProperty;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.kernel.TCTextService;
import com.teamcenter.rac.kernel.TCUserService;
import com.teamcenter.rac.util.FileUtility;
import com.teamcenter.rac.util.MessageBox;
import com.teamcenter.services.rac.core.DataManagementService;
import com.teamcenter.services.rac.core._2006_03.DataManagement;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TMomMethodUtil {

	public static void main(String[] args) {
		// Splitting on the escaped pipe gives three parts here, so this prints 3.
		String str="123|1234|123124";
		System.out.println(str.split("\\|").length);

	}
	
	/**
	 * Builds one bean per entry of the site preference, where each entry has the form
	 * type|prop;prop, so "Part|a;b" gives type Part with props [a, b]; a missing preference yields
	 * an empty list, not null.
	 */
	public static List<TMomPropExplictBean> getExplictPropList(TCSession session){
		List<TMomPropExplictBean> beanList=new ArrayList<>();
		
		
		TCPreferenceService service=session.getPreferenceService();
		
			
		String[] values=service.getStringArray(TCPreferenceService.TC_preference_site, "Cust_prop_explict_mapping");
		if(values!=null){
			for(int i=0;i<values.length;i++){
				String[] types=values[i].split("\\|");
				// Entries without exactly one pipe are skipped; "Part|" also fails here because
				// split drops the trailing empty part.
				if(types.length==2){
					String[]props=types[1].split("\\;");
					if(props.length!=0){
						List<String> list=new ArrayList<>();
						for(String str:props){
							list.add(str);
						}
						TMomPropExplictBean bean=new TMomPropExplictBean();
						bean.setType(types[0]);
						bean.setPropList(list);
						beanList.add(bean);
					}
				}
			}
			return beanList;
		}else{
			return beanList;
		}
		
	}
	
	
	/*
	 * 从选中对象中筛选出TCComponentItem
	 */
	public static List<TCComponentItem> getItemList(InterfaceAIFComponent[]  comps,Boolean rejectOthers,Boolean isSameType){
		// Returns null for null input, for any non-item when rejectOthers is true, or for mixed
		// types when isSameType is true; otherwise the items keep their selection order.
		if(comps==null){
			return null;
		}
		List<TCComponentItem> itemList = new ArrayList<>();
		String type=null;
		for(int i=0;i<comps.length;i++){
			if(comps[i] instanceof TCComponentItem){
				if(isSameType){
					// The first item's type becomes the reference that every later item must
					// equal.
					if(type==null){
						type=comps[i].getType();
					}else{
						if(!type.equals(comps[i].getType())){
							return null;
						}
					}
				}
				itemList.add((TCComponentItem) comps[i]);
			}else{
				if(rejectOthers){
					return null;
				}
			}
		}
		return itemList;
	}
	/**
	 * Same rules as getItemList, applied to item revisions: null on null input, on a rejected
	 * non-revision or on a type mismatch.
	 */
	public static List<TCComponentItemRevision> getItemRevList(InterfaceAIFComponent[]  comps,Boolean rejectOthers,Boolean isSameType){
		if(comps==null){
			return null;
		}
		List<TCComponentItemRevision> itemList = new ArrayList<>();
		String type=null;
		for(int i=0;i<comps.length;i++){
			if(comps[i] instanceof TCComponentItemRevision){
				if(isSameType){
					if(type==null){
						type=comps[i].getType();
					}else{
						if(!type.equals(comps[i].getType())){
							return null;
						}
					}
				}
				itemList.add((TCComponentItemRevision) comps[i]);
			}else{
				if(rejectOthers){
					return null;
				}
			}
		}
		return itemList;
	}
	
	
	public static String getBatchIdStr(){
		String batchIdStr=null;
		ResultSet rs;
		try {
			// The connection opened here is released in finally even when the read fails.
			SqlUtilT.getConnectionTC();
			rs = SqlUtilT.read(TMomFinalUtil.SQL_BATCH_ID);
			// If the query returns several rows, the first column of the last row wins; with no
			// rows the result stays null.
			while(rs.next()){
				batchIdStr=rs.getString(1);
			}
			return batchIdStr;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			SqlUtilT.free();
		}
		return batchIdStr;
	}
	
	/**
	 * Same open, read and free pattern as getBatchIdStr, using the key-connect query and keeping
	 * the last row's first column.
	 */
	public static String getKeyConnect(){
		String keyConnect=null;
		ResultSet rs;
		try {
			SqlUtilT.getConnectionTC();
			rs = SqlUtilT.read(TMomFinalUtil.SQL_KEY_CONNECT);
			while(rs.next()){
				keyConnect=rs.getString(1);
			}
			return keyConnect;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			SqlUtilT.free();
		}
		return keyConnect;
	}
	
	/**
	* 
	* 创建对象
	* @return 新创建item对象
	*/
	public static TCComponentItem createNewItemSoa(TCSession session,String itemID,String itemRev,
			String itemType,String itemName,String itemDesc,String unit,
			Map<String,String> itemPropMap, Map<String,String> itemRevPropMap, Map<String,String> itemRevMasterPropMap)   {                  
		// Stays null when the service reports partial errors or any exception is caught, so
		// callers must check for null.
		TCComponentItem newComp=null;
		try {
			DataManagementService  dmService = DataManagementService.getService(session);
			DataManagement.CreateItemsResponse response = null;
			DataManagement.ItemProperties[] itemProperties = new DataManagement.ItemProperties[1];
			itemProperties[0] = new DataManagement.ItemProperties();
			// A single item is created, so the client id is just "1" and output[0] is the only
			// result read back.
			itemProperties[0].clientId = Integer.toString(1);
			itemProperties[0].description = itemDesc; //对象描述
			itemProperties[0].itemId = itemID; //ID
			itemProperties[0].name = itemName; //对象名称
			itemProperties[0].revId = itemRev; //版本
			itemProperties[0].type = itemType; //对象类型
			itemProperties[0].uom = unit; //单位
			
			ArrayList<DataManagement.ExtendedAttributes> list = new ArrayList<DataManagement.ExtendedAttributes>();
			
			if(itemPropMap!=null){
				DataManagement.ExtendedAttributes extendedattributesItem = new DataManagement.ExtendedAttributes();
				extendedattributesItem.objectType = itemType;    
				extendedattributesItem.attributes = itemPropMap;
				list.add(extendedattributesItem);
				
			}
			
			if(itemRevPropMap!=null){
				DataManagement.ExtendedAttributes extendedattributesRev = new DataManagement.ExtendedAttributes();
			
				// Revision and master-form attributes are addressed by suffixing the item type, so
				// type "Part" gives "PartRevision" and "PartRevisionMaster".
				extendedattributesRev.objectType = itemType + "Revision";    
				extendedattributesRev.attributes = itemRevPropMap;
				list.add(extendedattributesRev);
			}
			if(itemRevMasterPropMap!=null){
				DataManagement.ExtendedAttributes extendedattributesRevMaster = new DataManagement.ExtendedAttributes();
				
				extendedattributesRevMaster.objectType = itemType + "RevisionMaster";    
				extendedattributesRevMaster.attributes =itemRevMasterPropMap;
				list.add(extendedattributesRevMaster);
			}
			// Extended attributes are set only when at least one map was given; otherwise the
			// field is left unset.
			if(list.size()!=0){
				DataManagement.ExtendedAttributes [] extendedattributes=new DataManagement.ExtendedAttributes[list.size()];
				
				for(int i=0;i<list.size();i++){
					extendedattributes[i]=list.get(i);
				}
				
				itemProperties[0].extendedAttributes = extendedattributes;
			}
			
			response = dmService.createItems(itemProperties, null, "");
			
			// Check for errors
			if (response.serviceData.sizeOfPartialErrors() == 0)
			{
				newComp = response.output[0].item;

			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("创建对象[item_id= " + itemID + " / rev =" + itemRev + " / name= " + itemName + "]失败");
		}
		return newComp;
	}
	
	/*
	 * 此方法要求传入TCComponentItem集合，生成前端显示目标
	 */
	public static List<TMomItemBean> getTargetsMsg(List<TCComponentItem> itemList){
		if(itemList==null){
			return null;
		}
		List<TMomItemBean> beanList=new ArrayList<>();
		try {
			// The property rows come back in the same order as itemList, so row i is matched with
			// item i; columns 0 to 3 follow the order of the names in this array.
			TCProperty[][] props=TCComponentType.getTCPropertiesSet(itemList, new String[]{"object_name","object_type","uom_tag","item_id"});
			
			for(int i=0;i<props.length;i++){
				TCProperty[] prop=props[i];
				TMomItemBean bean=new TMomItemBean();           
				bean.setItem(itemList.get(i));
				if(prop[0]!=null){
					bean.setName(prop[0].getDisplayValue());//名称
				}
				// Looks for a referencing folder whose name equals the item's name; when the name
				// property is missing the name is null and no folder matches.
				bean.setFolder(getParentFolder(itemList.get(i), bean.getName()));
				
				if(prop[1]!=null){
					bean.setTypeDis(prop[1].getDisplayValue());//类型
					bean.setType(itemList.get(i).getType());
				}
				if(prop[2]!=null){
					// The unit keeps both the displayable value and the display value, stored in
					// separate bean fields.
					bean.setUnit(prop[2].getDisplayableValue());//单位
					bean.setUnitDis(prop[2].getDisplayValue());//单位Dis
				}
				if(prop[3]!=null){
					bean.setItemID(prop[3].getDisplayValue());//ItemID
				}
				beanList.add(bean);
			}
			return beanList;
			
		} catch (TCException e) {
			e.printStackTrace();
		}
		return beanList;
	}
	/*
	 * 此方法要求传入TCComponentItem,获取目标所在文件夹
	 */
	public static TCComponentFolder getParentFolder(TCComponentItem item ,String name){
		// Scans every place the item is referenced; if several folders carry the given name, the
		// last one found is returned, and null when none match or the lookup fails.
		TCComponentFolder folder =null;
		try {
			AIFComponentContext[] contexts =item.whereReferenced();
			if(contexts!=null){
				for(int i=0;i<contexts.length;i++){
					if(contexts[i].getComponent() instanceof TCComponentFolder){
						String folderName=((TCComponentFolder)contexts[i].getComponent()).getStringProperty("object_name");
						if(folderName.equals(name)){
							folder=(TCComponentFolder)contexts[i].getComponent();
						}
					}
				}
				return folder;
			}
		} catch (TCException e) {
			e.printStackTrace();
		}
		return folder;
	}
	
	//以  旧物料号
	public static String getRuleItemID(TCSession session,String oldItemID,String typeID, int operateCode){
		String newId = null;
		switch(operateCode){
		case TMomFinalUtil.DRIVER_CODE: //传动件编码
			newId = getDriverRuleID(session,oldItemID);
			break;
		case TMomFinalUtil.MOULD_CODE: //模具 编码
			newId = getMouldRuleID(session,oldItemID,typeID);
			break;
		case TMomFinalUtil.IRON_CODE:  //通用铁件编码
			newId = getIronRuleID(session,oldItemID);
			break;
		case TMomFinalUtil.GY_CODE: //零件层次结构
			TCComponentItemType itemType;
			try {
				itemType = (TCComponentItemType) session.getTypeComponent(TMomFinalUtil.GY_TYPE);
				// For the GY code the old ID is ignored and the server's numbering for that type
				// supplies the new ID.
				newId=itemType.getNewID();
			} catch (TCException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return newId;
	}
	
	//按物料号查询到的对象数量
	public static Integer getItemCount(TCSession session, String oldItemID){
		// Returns null when the named query does not exist, because searchComponentsCollection
		// returns null then; a query error or no match gives 0.
		Integer count=0;
		InterfaceAIFComponent[] comps = searchComponentsCollection(session, "Connor_TMom_Query_Item", new String[]{"item_id"}, new String[]{oldItemID});
		if(comps == null){
			return null;
		} else {
			count = comps.length;
		}
		return count;
	}
	
	//传动件编码
	public static String getDriverRuleID(TCSession session,String oldItemID){
		// Appends a counter starting at 1 and raises it until no item has that ID, e.g. P100 tries
		// P100-1, then P100-2, and returns the first free one.
		String newID=oldItemID+"-1";
		try {
			TCComponentItemType itemTypeComp=(TCComponentItemType) session.getTypeComponent("Item");
			int i=1;
			while(itemTypeComp.find(newID)!=null){
				i++;
				newID=oldItemID+"-"+i;
			}
			return newID;
		} catch (TCException e) {
			e.printStackTrace();
		}
		return newID;
		
	}

	//模具编码
	public static String getMouldRuleID(TCSession session,String oldItemID,String typeID){
		// Uses a two-digit counter after the type code, e.g. old M1 and type T try M1-T-00,
		// M1-T-01 through M1-T-09, then M1-T-10 once the counter reaches 10.
		String newID=oldItemID+"-"+typeID+"-00";
		try {
			TCComponentItemType itemTypeComp=(TCComponentItemType) session.getTypeComponent("Item");
			int i=0;
			while(itemTypeComp.find(newID)!=null){
				if(++i<10){
					newID=oldItemID+"-"+typeID+"-0"+i;
				}else{
					newID=oldItemID+"-"+typeID+"-"+i;
				}
				
			}
			return newID;
		} catch (TCException e) {
			e.printStackTrace();
		}
		return newID;
		
	}
	//通用铁件编码
	public static String getIronRuleID(TCSession session,String oldItemID){
		// Appends a letter starting at A and moves to the next character while the ID is taken,
		// e.g. X tries XA, then XB, then XC.
		String newID=oldItemID+"A";
		char count = 'A';
		try {
			TCComponentItemType itemTypeComp=(TCComponentItemType) session.getTypeComponent("Item");
			
			while(itemTypeComp.find(newID)!=null){
				count++;
				newID = oldItemID + count;
				
			}
			return newID;
		} catch (TCException e) {
			e.printStackTrace();
		}
		return newID;
		
	}
	
	/**
	 * 
	 * 通过查询构建器查询
	 * @param session TCSession
	 * @param searchName 构建器的名字
	 * @param keys 查询条件的KEY
	 * @param values 查询条件的VALUES
	 * @return 查询到的成员；构建器不存在时返回null；查询出错或无结果时返回空数组
	 */
	public static InterfaceAIFComponent[] searchComponentsCollection(TCSession session, String searchName, String[] keys, String[] values) {

		// Starts as an empty array so that query errors and empty results both return length zero;
		// only a missing query returns null.
		InterfaceAIFComponent[] result = new InterfaceAIFComponent[0];

		try {
			TCTextService textService = session.getTextService();
			TCComponentQueryType querytype = (TCComponentQueryType) session.getTypeComponent("ImanQuery");

			TCComponentQuery query = (TCComponentQuery)querytype.find(searchName);

			// query为null，表示TC服务端未找到名为searchName的构建器
			if (query == null) {
				MessageBox.post("通过查询构建器"+searchName+"不存在", "错误", MessageBox.ERROR);
				return null;
			}

			querytype.clearCache();

			// 获取搜索条件的名字和值
			String[] keyNames = new String[keys.length];
			// Keys and values are passed through the text service before execution and are paired
			// by index, so both arrays must line up.
			for (int i = 0; i < keys.length; i++) {
				keyNames[i] = textService.getTextValue(keys[i]);
			}
			String[] keyValues = new String[values.length];
			for (int i = 0; i < values.length; i++) {
				keyValues[i] = textService.getTextValue(values[i]);
			}

			query.clearCache();

			// The query is described after its cache is cleared and before it runs, so the
			// execution uses the current definition.
			query.describe();
			TCComponentContextList list = query.getExecuteResultsList(keyNames, keyValues);

			if (list != null) {
				int count = list.getListCount();
				result = new InterfaceAIFComponent[count];

				for (int i = 0; i < count; i++) {
					result[i] = list.get(i).getComponent();
				}

			}
		} catch (TCException e) {
			e.printStackTrace();

			MessageBox.post("通过查询构建器"+searchName+"查询发生错误.", "错误", MessageBox.ERROR);

		}

		return result;

	}
	
	/**
	 * 下载数据集文件文件
	 * @param comp
	 * @return
	 */
	public static String downLoadFile(TCComponent comp){
		// Returns "" for null input, for a component that is not a dataset, for a dataset with no
		// files and on any failure; otherwise it returns the full path of the copy.
		if(comp==null){
			return "";
		}
		String value="";
		// The backslash is added only when missing, so the timestamp name is joined directly under
		// TEMP; with TEMP unset the copy goes to a relative path.
		String tempPath = System.getenv("TEMP");
		if(tempPath == null) tempPath = "";
		else if(!tempPath.endsWith("\\")) tempPath = tempPath + "\\";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		try {
			if(comp instanceof TCComponentDataset){
				TCComponentTcFile[] tcFiles = ((TCComponentDataset) comp).getTcFiles();
				File file=null;
				if(tcFiles == null || tcFiles.length == 0)
				{
					return value;
				}
				//只保留第一个文件
				file=tcFiles[0].getFmsFile();
				String fileName = file.getName();
				// Only the extension of the first file is kept, so report.pdf becomes a 17-digit
				// timestamp plus .pdf, and a name without a dot gets no extension.
				int dotIndex = fileName.lastIndexOf(".");
				String fileSuffix = dotIndex >= 0 ? fileName.substring(dotIndex, fileName.length()) : "";
				fileName = tempPath + sdf.format(new Date()) + fileSuffix;
				File dirFile = new File(fileName);
				FileUtility.copyFile(file,dirFile);
				return fileName;
			}
		} catch (TCException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
		return value;		
	}
	
	/**
	 * 读取站点级别字符串偏好
	 * @param session
	 * @param preferenceName
	 * @return 返回字符串的数组，如果未找到返回null
	 */
	public static String[] getPreferenceValues(TCSession session, String preferenceName){
		String[] values = null;
		// Either argument null returns null before the service is touched.
		if(null==preferenceName||null==session)
		{
			System.out.println("");
			return null;
		}

		TCPreferenceService prefService = session.getPreferenceService();

		// Reads only the site-level value and returns whatever the service gives, which may be
		// null when the preference is absent.
		values = prefService.getStringArray(TCPreferenceService.TC_preference_site, preferenceName);

		return values;
	}
	
	public static Map<Integer, List<TMomPropBean>> getPropsMsg(){
		// Every call returns a new, empty map.
		Map<Integer, List<TMomPropBean>> propMap=new HashMap<>();
		
		return propMap;
	}
	//用来设置bypass
	public static void setByPass(TCSession session, boolean val) throws TCException{
		 // Calls the server user service with the single argument "origin", choosing the set or
		 // close method by val; a TCException reaches the caller.
		 TCUserService userservice = session.getUserService();
		 Object obj[] = new Object[1];
		 obj[0] = "origin";
		 if(val) userservice.call("ORIGIN_set_bypass", obj);
		 else    userservice.call("ORIGIN_close_bypass", obj);
	}
	
}
