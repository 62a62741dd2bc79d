/*
 * Builds a dialog for choosing a CheckList stage and, on confirmation, rewrites an Excel dataset
 * with a check report for that stage. The constructor reads site and user preferences into option
 * beans, and init shows them in a combo box; the export methods read the selected bean, so init
 * must come before exportTaskReport. The export starts from the selected item or revision and its
 * single Excel attachment. It reaches the schedule through workflow tasks in the folders that
 * reference the selection, and collects the descendant tasks of the chosen stage. It merges those
 * tasks with project data objects keyed by type, orders the rows and writes them into a template
 * workbook in TEMP. Finally it replaces the dataset's file with that workbook. The excelDataset
 * field and the caller's scheduleTaskList and beanList are shared state that the export fills in
 * turn.
 */
package com.ixvedex.dongmu.plm.handlers.tmom006;

import com.ixvedex.dongmu.plm.util.ExcelUtil07;
import com.ixvedex.dongmu.plm.util.TransfProgressBarThread;
import com.teamcenter.rac.aif.AbstractAIFDialog;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.aif.kernel.AIFComponentContext;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentDataset;
import com.teamcenter.rac.kernel.TCComponentFolder;
import com.teamcenter.rac.kernel.TCComponentItem;
import com.teamcenter.rac.kernel.TCComponentItemRevision;
import com.teamcenter.rac.kernel.TCComponentProject;
import com.teamcenter.rac.kernel.TCComponentProjectType;
import com.teamcenter.rac.kernel.TCComponentSchedule;
import com.teamcenter.rac.kernel.TCComponentScheduleTask;
import com.teamcenter.rac.kernel.TCComponentTcFile;
import com.teamcenter.rac.kernel.TCComponentType;
import com.teamcenter.rac.kernel.TCComponentUser;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCPreferenceService;
import com.teamcenter.rac.kernel.TCProperty;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.FileUtility;
import com.teamcenter.rac.util.MessageBox;
import com.teamcenter.rac.util.PropertyLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 生成任务点检表
 */

public class TMomExportTaskReportDialog extends AbstractAIFDialog implements
		ActionListener {

	/**
	 * Supplies the target component that the export starts from.
	 */
	private AbstractAIFUIApplication app;
	/**
	 * Used for preference lookups and to find the project type component.
	 */
	private TCSession session;
	private JPanel rootPanel;
	private JPanel panel1;
	private JPanel panel2;
	
	private JButton okButton;
	private JButton celButton;
	/**
	 * Holds one entry per option bean. Its selected item drives the stage filter in
	 * getDependencys, the task-to-type map, the must-have values list and the type list used
	 * throughout the export.
	 */
	private JComboBox<TMomExportTaskReportOptionBean> selectBox;
	
	/**
	 * Built by getOption. Each bean carries a display name, a values list, a type list and a map
	 * from task names to type arrays.
	 */
	private List<TMomExportTaskReportOptionBean> optionBeanList;
	/**
	 * Filled only by getObjectType, mapping node names to arrays of type names.
	 */
	private Map<String, String[]> objectType;
	/** CheckList 总层级支持各阶段复选对象 */
	private final String CheckListTotleOptions = "CheckListTotleOptions";
	/** CheckList 总层级支持各阶段的 类型 */
	private final String CheckListTotleTypeOptions = "CheckListStageTypeTotleOptions";
	/** 额外支持的每个 项目ID 的 各个点检层级名称 支持的文档类型 对应 */
	private final String ScheduleName_objectType = "ScheduleName_objectType";
	/** CheckList */
	private final String CheckListScheduleTypeTotleOptions = "CheckListScheduleTypeTotleOptions";
	
	/** 时间表下的任务列表 */
	private List<TCComponentScheduleTask> scheduleTaskList;
	/** 各个阶段的节点映射Bean 列表 */
	private List<TMomExportTaskReportBean> beanList;
	/** 需要改写的Excel文件 对应的 dataset */
	private TCComponentDataset excelDataset;

	/** 当前选择的项目ID */
	private String projectID;

	/**
	 * Date-only format used by getAllProjData, getProjData and getTargetComponent.
	 * exportTaskReport declares its own minute-precision format under the same name.
	 */
	private SimpleDateFormat sdf;
	
	/**
	 * Holds the display object_name of the last schedule task handled in exportTaskReport.
	 */
	private String checkListNodeName;
	/**
	 * 对话框构造函数
	 * 
	 * @param app
	 * @param session
	 * @param scheduleTaskList
	 * @param beanList
	 */
	public TMomExportTaskReportDialog(AbstractAIFUIApplication app,
			TCSession session, List<TCComponentScheduleTask> scheduleTaskList,
			List<TMomExportTaskReportBean> beanList) {

		// The two lists belong to the caller and are cleared and refilled during the export, so
		// the caller sees the collected tasks and rows afterwards.
		this.app = app;
		this.session = session;
		this.scheduleTaskList = scheduleTaskList;
		this.beanList = beanList;
		this.sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Preferences are read here so that optionBeanList is filled before init builds the combo
		// box from it.
		getOption();
	}

	/** 获取额外配置参数中的选项信息 */
	public void getOption() {
		// Replaced on every call. If the site preference is missing, it stays empty and the combo
		// box offers nothing.
		optionBeanList = new ArrayList<TMomExportTaskReportOptionBean>();
		TCPreferenceService service = this.session.getPreferenceService();
		/** 获取 总层级可以支持的 阶段列表 */
		String[] options = service.getStringArray(TCPreferenceService.TC_preference_site,
				CheckListTotleOptions);
		if(options == null || options.length < 1){
			return;
		}
		for(int i=0;i<options.length;i++){
			/** 阶段名称和 可以执行到的节点名称 */
			String[] subOptions = options[i].split("\\:");
			// Entries must have exactly one colon, as in "stage:prefName"; anything else is
			// skipped. The part after the colon names a user-scope preference that holds the
			// stage's values list.
			if(subOptions == null || subOptions.length != 2){
				continue;
			}
			/** 该阶段名称可以支持到的 列表 */
			String[] subSingleOptions = service.getStringArray(TCPreferenceService.TC_preference_user,
					subOptions[1]);
			TMomExportTaskReportOptionBean bean = new TMomExportTaskReportOptionBean();
			// disName keeps the text before the last slash and disNameDisplay takes the second
			// slash-separated segment. For "Stage/Design/Review", disName becomes "Stage/Design"
			// and disNameDisplay becomes "Design". Without a slash, both keep the whole text.
			if(subOptions[0].indexOf("/") != -1){
				bean.setDisName(subOptions[0].substring(0,subOptions[0].lastIndexOf("/")));
			}else{
				bean.setDisName(subOptions[0]);
			}
			String[] disName = null;
			
			if(subOptions[0].indexOf("/") != -1){
				disName =  subOptions[0].split("/");
			}
			if (disName != null && disName.length >= 1) {
				bean.setDisNameDisplay(disName[1]);
			} else {
				bean.setDisNameDisplay(subOptions[0]);
			}
			// getTypeOption and getScheduleName match their own entries against disNameDisplay to
			// find this bean.
			bean.setName(subOptions[1]);
			// The values list marks which types make a row a must-have node, in both
			// exportTaskReport and getAllProjData.
			bean.setValuesList(Arrays.asList(subSingleOptions));
			System.out.println("bean values="+Arrays.toString(bean.getValuesList().toArray()));
			// After each bean is added, getTypeOption and getScheduleName re-read their
			// preferences and attach data to matching beans. Beans added on earlier passes are
			// therefore updated again.
			optionBeanList.add(bean);
		
			/** 添加类型对应列表 */
			getTypeOption();
			/** 获取关键点节点名称 和 项目各个节点对应的有文档可上传的类型 */
			getScheduleName();
		}
	}
	
	/** 获取支持的 类型列表 */
	public void getObjectType() {
		// Entries have the form "node:type1,type2". For example, "Review:DocA,DocB" maps "Review"
		// to the array ["DocA","DocB"]. Malformed entries are skipped.
		objectType = new HashMap<String, String[]>();
		TCPreferenceService service = this.session.getPreferenceService();
		String[] options = service.getStringArray(TCPreferenceService.TC_preference_site,
				ScheduleName_objectType);
		if (options == null || options.length < 1) {
			return;
		}
		for (int i = 0; i < options.length; i++) {
			/** 阶段名称和 可以执行到的节点名称 */
			String[] subOptions = options[i].split(":");
			if (subOptions == null || subOptions.length != 2) {
				continue;
			}
			/** 节点名称 对应该节点下可以支持的的列表类型列表 */
			objectType.put(subOptions[0], subOptions[1].split(","));
			System.out.println("scheduleName ="
					+ Arrays.toString(objectType.keySet().toArray()));
			System.out.println("objectType ="
					+ Arrays.toString(objectType.values().toArray()));
		}
	}
	
	/**
	 * Each site entry "stage:prefName" names another site preference whose entries have the form
	 * "taskName:type1,type2". The map built from that preference is attached to the option bean
	 * whose display name matches the stage.
	 */
	public void getScheduleName(){
		TCPreferenceService service = this.session.getPreferenceService();
		/** 获取 总层级可以支持的 阶段列表 */
		String[] options = service.getStringArray(TCPreferenceService.TC_preference_site,
				CheckListScheduleTypeTotleOptions);
		if(options == null || options.length < 1){
			return;
		}
		for(int i=0;i<options.length;i++){
			// A fresh local map for each entry hides the field of the same name, so each stage
			// bean gets its own map.
			Map<String, String[]> objectType = new HashMap<String, String[]>();
			String[] subOptions = options[i].split("\\:");
			if(subOptions == null || subOptions.length != 2){
				continue;
			}
			System.out.println(subOptions[0]);
			/** 该节点下的 节点名称 和 其他 */
			String[] subSingleOptions = service.getStringArray(TCPreferenceService.TC_preference_site,
					subOptions[1]);
			for (int j = 0; j < subSingleOptions.length; j++) {
				String[] subOption = subSingleOptions[j].split(":");
				if (subOption == null || subOption.length != 2) {
					continue;
				}
				// For "Design Review:DocA,DocB", the key "Design Review" maps to two types.
				// exportTaskReport later looks this map up by each schedule task's object_name.
				objectType.put(subOption[0], subOption[1].split(","));
				System.out.println("scheduleName ="
						+ Arrays.toString(objectType.keySet().toArray()));
				System.out.println("objectType ="
						+ Arrays.toString(objectType.values().toArray()));
			}
			// Derives the display name the same way getOption does, so the comparison below lines
			// up with the beans' display names.
			String[] disName = null;
			String disNameDisplay = "";
			if(subOptions[0].indexOf("/") != -1){
				disName =  subOptions[0].split("/");
			}
			if (disName != null && disName.length >= 1) {
				disNameDisplay = disName[1];
			} else {
				disNameDisplay = subOptions[0];
			}
			// Only the first bean with an equal display name receives the map. An entry whose
			// stage matches no bean is dropped.
			loopFirst: for(TMomExportTaskReportOptionBean bean : optionBeanList){
				if(!bean.getDisNameDisplay().equals(disNameDisplay)){
					continue;
				}
				bean.setScheduleName(objectType);
				break loopFirst;
			}
		}
	}
	
	/**
	 * Attaches to each matching stage bean the list of project node types that getAllProjData may
	 * turn into rows. The list comes from the site preference named after the colon in each entry.
	 */
	public void getTypeOption(){
		TCPreferenceService service = this.session.getPreferenceService();
		/** 获取 总层级可以支持的 类型列表 */
		String[] options = service.getStringArray(TCPreferenceService.TC_preference_site,
				CheckListTotleTypeOptions);
		if(options == null || options.length < 1){
			return;
		}
		for(int i=0;i<options.length;i++){
			/** 阶段名称和 可以执行到的节点名称 */
			String[] subOptions = options[i].split("\\:");
			if(subOptions == null || subOptions.length != 2){
				continue;
			}
			/** 该阶段可以支持的类型列表 */
			String[] subSingleOptions = service.getStringArray(TCPreferenceService.TC_preference_site,
					subOptions[1]);
			
			String[] disName = null;
			String disNameDisplay = "";
			if(subOptions[0].indexOf("/") != -1){
				disName =  subOptions[0].split("/");
			}
			if (disName != null && disName.length >= 1) {
				disNameDisplay = disName[1];
			} else {
				disNameDisplay = subOptions[0];
			}
			System.out.println("Type ="+Arrays.toString(subSingleOptions));
			// Only the first bean with the same display name gets the type list.
			loopFirst: for(TMomExportTaskReportOptionBean bean : optionBeanList){
				if(!bean.getDisNameDisplay().equals(disNameDisplay)){
					continue;
				}
				bean.setTypeList(Arrays.asList(subSingleOptions));
				break loopFirst;
			}
		}
		System.out.println("===================================================================");
		// Dumps every bean after the type lists are attached.
		for(TMomExportTaskReportOptionBean bean : optionBeanList){
			bean.print();
		}
		System.out.println("===================================================================");
	}
	/** 初始化数据及界面 */
	public void init() {
		setTitle("导出项目检查表");
		setPreferredSize(new Dimension(450, 180));
		panel1 = new JPanel(new PropertyLayout());
		// Built from a snapshot of optionBeanList, so beans added later do not appear in the box.
		selectBox = new JComboBox<TMomExportTaskReportOptionBean>(
				optionBeanList.toArray(new TMomExportTaskReportOptionBean[optionBeanList
						.size()]));
		// The first row holds only a spacer label. The caption and the combo box share the second
		// row.
		panel1.add("1.1.right.top.preferred.preferred", new JLabel("    "));
		panel1.add("2.1.right.top.preferred.preferred", new JLabel(
				"CheckList阶段:"));
		panel1.add("2.2.left.top.preferred.preferred", selectBox);
		panel2 = new JPanel(new FlowLayout());
		okButton = new JButton("确定");
		celButton = new JButton("取消");
		// The buttons use their own listeners, so the dialog's actionPerformed is never reached
		// through them.
		okButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				okEvent(e);
			}
		});
		celButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				celEvent(e);
			}
		});
		panel2.add(okButton);
		panel2.add(new JLabel("   "));
		panel2.add(celButton);
		rootPanel = new JPanel(new BorderLayout());
		rootPanel.add(panel1, BorderLayout.CENTER);
		rootPanel.add(panel2, BorderLayout.SOUTH);
		add(rootPanel, BorderLayout.CENTER);
		pack();
		centerToScreen();
		// Shown only after packing and centring, so the dialog opens at its final size and
		// position.
		showDialog();
	}
	

	/**
	 * The dialog is disposed first and the export then runs on the thread that delivered the
	 * click. The selected combo item is still read after disposal.
	 */
	public void okEvent(ActionEvent e){
		dispose();
		exportTaskReport();
	}
	public void celEvent(ActionEvent e){
		dispose();
	}

	/**
	 * Required by ActionListener. The body is empty and the buttons do not route through it.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

	}

	/** 导出项目信息 */
	public void exportTaskReport() {
		// The progress bar runs on its own thread. Each exit path below stops it before posting
		// its message.
		TransfProgressBarThread thread = new TransfProgressBarThread("Check List","CheckList 点检表......");
		// Set once the check list is written; only then is completion reported.
		boolean written = false;
		try {
			thread.start();
			// Only an item or item revision can start the export. Any other selection reports that
			// no check list was found.
			InterfaceAIFComponent comp = app.getTargetComponent();
			TCComponent comp1;
			AIFComponentContext[] context;
			TCComponentFolder folder = null;
			
			// Minute-precision format for the planned and actual finish dates set in this method.
			// It hides the date-only field.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			
			if(comp instanceof TCComponentItem || comp instanceof TCComponentItemRevision){
				if (comp instanceof TCComponentItem) {
					// An item is replaced by its latest revision so that its attachments can be
					// read.
					comp1 = ((TCComponentItem) comp).getLatestItemRevision();
				} else {
					comp1 = (TCComponent) comp;
				}
				TCComponent[] attaches = comp1
						.getReferenceListProperty("TC_Attaches");
				// Exactly one attachment is required. Zero or several attachments both give the
				// same error.
				if (attaches == null || attaches.length != 1) {
					thread.stopBar();
					MessageBox.post("没有找到点检表", "错误", MessageBox.ERROR);
					return;
				}
				comp1 = attaches[0];
				// The single attachment must be of type MSExcelX. It becomes excelDataset, whose
				// file writeAllBeanExcel replaces at the end.
				if (comp1 != null && comp1.getType().equals("MSExcelX")) {
					excelDataset = ((TCComponentDataset) comp1);
					
					// Referencers are looked up for the original selection, not for the Excel
					// attachment.
					context = ((TCComponent) comp).whereReferenced();
					if (context != null && context.length != 0) {
						boolean haveTask = false;
						
						// Only folders among the referencers are used. Each one's
						// fnd0MyWorkflowTasks list is searched for schedule-task attachments.
						loop: for (AIFComponentContext cont : context) {
							System.out.println(" cont ="+((TCComponent)cont.getComponent()).getStringProperty("object_string"));
							if(cont.getComponent() instanceof TCComponentFolder){
								folder = (TCComponentFolder) cont.getComponent();
							}else{
								continue;
							}
							if (folder == null ||
									(folder != null && !(folder instanceof TCComponentFolder))) {
								continue loop;
							}
							TCComponent[] workTasks = folder
									.getReferenceListProperty("fnd0MyWorkflowTasks");
							if (workTasks == null || workTasks.length == 0) {
								continue loop;
							}
							for (int i = 0; i < workTasks.length; i++) {
								TCComponent task = workTasks[i];
								TCComponent[] schedules = task
										.getReferenceListProperty("project_task_attachments");
								// An empty attachment list posts an error but moves on to the next
								// workflow task, so several messages can appear in one export.
								if (schedules == null || schedules.length == 0) {
									thread.stopBar();
									MessageBox.post("选择的对象不在时间表中", "错误", MessageBox.ERROR);
									continue;
								}
								for (TCComponent schedule : schedules) {
									System.out.println(" secheduleType ="+schedule.getType());
									// Only schedule-task attachments are processed. Other
									// attachment types are ignored.
									if (schedule instanceof TCComponentScheduleTask) {
										checkListNodeName = ((TCComponentScheduleTask)schedule).getTCProperty("object_name").getDisplayValue();
										
										TCComponentSchedule scheduleTag = (TCComponentSchedule)((TCComponentScheduleTask) schedule).getTCProperty("schedule_tag").getReferenceValue();
										// The schedule is refreshed so that project_ids reflects
										// the stored value before it is split.
										scheduleTag.refresh();
										// project_ids holds IDs separated by ";"; the schedule
										// must list exactly one, and an empty value lists none.
										String[] projectIDs = scheduleTag.getTCProperty("project_ids").getStringValue().split(";");
										
										// This return leaves the whole export, skipping any
										// remaining workflow tasks and folders.
										if(projectIDs == null || projectIDs.length !=1 || projectIDs[0].isEmpty()){
											thread.stopBar();
											MessageBox.post("当前时间表没有关联项目，请指派项目后再执行此操作", "错误", MessageBox.ERROR);
											return;
										}
										
										// The project ID is then passed to getProjNode2. That
										// yields a map from project node type to its bean, which
										// the task loop below marks as used or unused.
										projectID = projectIDs[0];
										/** 获取项目下的子节点名称 及 下面的对象。 */
										HashMap<String, TMomExportTaskReportProjBean> projMapping = getProjNode2(projectID);
										
										// Collection starts from the schedule's summary task.
										// The lists passed in through the constructor start
										// empty for each schedule task, so no task or row is
										// written twice.
										scheduleTaskList.clear();
										beanList.clear();
										// Replaces the loop variable with the schedule's summary
										// task, the root from which getDependencys descends.
										schedule = ((TCComponentScheduleTask)schedule).getTCProperty("schedule_tag").getReferenceValue().getTCProperty("sch_summary_task").getReferenceValue();
										/**  获取时间表下所有的子孙节点 */
										scheduleTaskList = getDependencys((TCComponent) schedule,scheduleTaskList,0);
			                            // The list now holds every descendant of the summary's
			                            // children whose names match the selected stage, deepest
			                            // first. The matching children themselves are not in it.
			                            System.out.println("scheduleTaskList.size = "+scheduleTaskList.size());
			                            
			                            // Property columns are read by position below: 0
			                            // object_name, 2 fnd0state, 3 fnd0workflow_owner, 4
			                            // finish_date, 5 workflow_process, 6 ResourceAssignment.
			                            TCProperty[][] props = TCComponentType.getTCPropertiesSet(
			    						        scheduleTaskList,new String[]{"object_name","sch_task_deliverable_list","fnd0state","fnd0workflow_owner","finish_date","workflow_process","ResourceAssignment"});
			                            
			                            if (props != null) {
											for (int w = 0; w < props.length; w++) {
												TMomExportTaskReportBean bean = new TMomExportTaskReportBean();
												List<String> persion = new ArrayList<String>();
												System.out.println(props[w][0].getStringValue());
												// Looked up by the task's name in the selected
												// stage's task map. When the task is not configured,
												// or has no types, no row is added for it.
												String objectType[] = ((TMomExportTaskReportOptionBean) selectBox.getSelectedItem()).getScheduleName().get(props[w][0].getStringValue());
												
												bean.setKeyNode(true);
												if (props[w][0] != null) {
													bean.setName(props[w][0].getStringValue());
												}
												if (objectType != null && objectType.length > 0) {
													for (int j = 0; j < objectType.length; j++) {
														if (((TMomExportTaskReportOptionBean) selectBox
																.getSelectedItem())
																.getValuesList()
																.contains(objectType[j])) {
															// A task becomes a must-have node when any of its
															// configured types is in the stage's values list.
															// With types [DocA, DocB] and values containing
															// DocB, the flag is set.
															bean.setMustNode(true);
														}
													}
													if (props[w][2] != null) {
														bean.setState(props[w][2].getDisplayValue());
														System.out.println("STATE = "+props[w][2].getStringValue());
													}
													if (props[w][3] != null) {
														// The workflow owner's user name is used when that
														// column is present. Otherwise each assigned
														// resource's name is added followed by a ","
														// element, a layout that getTargetComponent relies
														// on when it builds the person text.
														String userName = props[w][3].getReferenceValue() == null ? "":((TCComponentUser)props[w][3].getReferenceValue()).getStringProperty("user_name");
														persion.add(userName);
													} else if(props[w][6]!=null){
														TCComponentUser[] tcUser = (TCComponentUser[])props[w][6].getReferenceValueArray();
														for(int j=0;j<tcUser.length;j++){
															persion.add(tcUser[j].getStringProperty("user_name"));
															persion.add(",");
														}
													}
													if (props[w][4] != null) {
														Date date = props[w][4].getDateValue();
														bean.setFinishDate(date == null ? ""
																: sdf.format(date));
													}
													// A task with a workflow process gets its actual
													// finish date from the root task's last modification
													// date. Its file entries come from the root task's
													// attachments.
													if (props[w][5] != null) {
														TCComponent processTask = (TCComponent) props[w][5].getReferenceValue();
														if(processTask != null){
															System.out.println("=====================");
															TCComponent rootTask = (TCComponent) processTask.getReferenceProperty("root_task");
															Date date = rootTask.getDateProperty("last_mod_date");
															bean.setActureFinishDate(sdf.format(date));
															
															/** 获取审核过程中的 文件名 */
															bean.setFileName(getTargetComponent(rootTask, bean,objectType,persion));
															
															// Project nodes whose type is among the task's types
															// give their items to getProjData. They are flagged
															// as used, so getAllProjData skips them.
															if (objectType != null && objectType.length > 0) {
																/** 获取数据的内容 */
																List<TCComponent> fileNameList = new ArrayList<TCComponent>();
																for(int j=0;j<objectType.length;j++){
																	if(projMapping.containsKey(objectType[j])){
																		System.out.println("关键节点包含项目");
																		/** 标记存在数据 */
																		fileNameList.add(projMapping.get(objectType[j]).getFileNameItem());
																		projMapping.get(objectType[j]).setSelect(true);
																	}
																}
																// getProjData merges these items into the file beans
																// that getTargetComponent has already set.
																if(fileNameList.size() > 0){
																	getProjData(fileNameList, bean,objectType);
																}
															}												
														}
													} else {
														/**  发现当前的节点为关键点，但还没有执行到 ，则需要提前获取项目中相应的信息 */
														if (objectType != null && objectType.length > 0) {
															// For a configured task without a workflow, the
															// matching project items are still attached, so the
															// report shows their state before the task has run.
															List<TCComponent> fileNameList = new ArrayList<TCComponent>();
															for(int j=0;j<objectType.length;j++){
																if(projMapping.containsKey(objectType[j])){
																	System.out.println("关键节点包含项目");
																	/** 标记存在数据 */
																	fileNameList.add(projMapping.get(objectType[j]).getFileNameItem());
																	// The flag is set to false here, overriding a true
																	// set earlier by another task. getAllProjData may
																	// then also write the node as its own row.
																	projMapping.get(objectType[j]).setSelect(false);
																}
															}
															if(fileNameList.size() > 0){
																getProjData(fileNameList, bean, objectType);
															}
														}
													}
													// Rows are added only inside the configured-type
													// branch, so unconfigured tasks never reach the
													// report.
													beanList.add(bean);
												}
											}
											System.out.println("====================="+beanList.size());
											// Project nodes not used by any workflow task are
											// appended after the task rows.
											getAllProjData(projMapping,beanList);
											writeAllBeanExcel(orderByBeanList(beanList));
											// Reached only when the write did not throw, so
											// success is reported only after the dataset has been
											// replaced.
											written = true;
										}
									}
								}
							}
							// Set after any folder that has at least one workflow task, even if no
							// schedule task was found in it.
							haveTask = true;
						}
						if (!haveTask) {
							thread.stopBar();
							MessageBox.post("选择的对象不在工作列表中", "错误", MessageBox.ERROR);
						}
					} else {
						thread.stopBar();
						MessageBox.post("请重新选择EXCEL对象后进行操作", "错误", MessageBox.ERROR);
					}
				} else {
					thread.stopBar();
					MessageBox.post("请选择EXCEL对象后再进行操作", "错误", MessageBox.ERROR);
				}
			} else {
				thread.stopBar();
				MessageBox.post("没有找到点检表", "错误", MessageBox.ERROR);
			}
		} catch (Exception e) {
			e.printStackTrace();
			thread.stopBar();
			MessageBox.post("生成项目点检表异常", "错误", MessageBox.ERROR);
			return;
		}
		thread.stopBar();
		if (written) {
			MessageBox.post("生成项目点检表完成", "提示", MessageBox.INFORMATION);
		}
	}

	/**
	 *  对Excel数据进行重新排序,
	 * @param list
	 */
	public List<TMomExportTaskReportBean> orderByBeanList(List<TMomExportTaskReportBean> list){
		// Rows are grouped as must-have nodes, then key nodes that are not must-have, then all
		// others. Each group keeps its input order.
		List<TMomExportTaskReportBean> beanAll = new ArrayList<TMomExportTaskReportBean>();
		List<TMomExportTaskReportBean> keyAll = new ArrayList<TMomExportTaskReportBean>();
		List<TMomExportTaskReportBean> mustAll = new ArrayList<TMomExportTaskReportBean>();
		List<TMomExportTaskReportBean> nullAll = new ArrayList<TMomExportTaskReportBean>();
		for(TMomExportTaskReportBean bean : list){
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			System.out.println(bean.toString()+list.size());
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			// Rows with a blank or null name are dropped, so placeholder beans never reach the
			// sheet.
			if(bean.getName() == null || bean.getName().trim().isEmpty()){
				continue;
			}
			if(bean.isMustNode()){
				System.out.println("必须要有交付件的  = 》"+bean.getName());
				mustAll.add(bean);
			}
			else if(!bean.isMustNode() && bean.isKeyNode()){
				System.out.println("key = 》"+bean.getName());
				keyAll.add(bean);
			}else{
				System.out.println("没有交付件的   = 》"+bean.getName());
				nullAll.add(bean);
			}
		}
		for(TMomExportTaskReportBean bean : mustAll){
			beanAll.add(bean);
		}
		// A blank bean separates the must-have group from the rest whenever any other rows exist.
		// For two must-have and three key rows, the result is [m1, m2, blank, k1, k2, k3].
		if(keyAll.size()!=0||nullAll.size()!=0){
			beanAll.add(new TMomExportTaskReportBean());
		}
		for(TMomExportTaskReportBean bean : keyAll){
			beanAll.add(bean);
		}
		for(TMomExportTaskReportBean bean : nullAll){
			beanAll.add(bean);
		}
		
		return beanAll;
	}

	
	/** 获取所有项目相关信息 */
	public void getAllProjData(HashMap<String, TMomExportTaskReportProjBean> mapping,List<TMomExportTaskReportBean> beanList){
		// Walks a HashMap, so the order of the added rows is not defined.
		Iterator<Map.Entry<String, TMomExportTaskReportProjBean>> iterator = mapping.entrySet().iterator();
		System.out.println("获取所有项目的数据");
		System.out.println(mapping.size());
		while(iterator.hasNext()){
			Map.Entry<String, TMomExportTaskReportProjBean> entry = iterator.next();
			TMomExportTaskReportProjBean bean = entry.getValue();
			System.out.println(" entry key = "+entry.getKey()+" select= "+bean.isSelect()+" count ="+(bean.getFileNameList()==null?"NULL":bean.getFileNameList().size()));
			TCComponent comp = bean.getFileNameItem();
			TMomExportTaskReportBean reportBean = new TMomExportTaskReportBean();
			reportBean.setName(bean.getNodeName());
			List<TMomExportTaskReportFileBean> fileList = new ArrayList<TMomExportTaskReportFileBean>();
			// Nodes already used by a task with a workflow are skipped. Only unused nodes become
			// rows.
			if(!bean.isSelect()){
				String nodeName = bean.getNodeName();
				String nodeType = bean.getNodeType();
				System.out.println(" Types = >"+Arrays.toString(((TMomExportTaskReportOptionBean) selectBox.getSelectedItem()).getTypeList().toArray(new String[((TMomExportTaskReportOptionBean) selectBox.getSelectedItem()).getTypeList().size()]))+" nodeName = >"+nodeName);
				
				// A node becomes a row only when its type is in the selected stage's type list.
				if((TMomExportTaskReportOptionBean) selectBox.getSelectedItem()!=null&&
						((TMomExportTaskReportOptionBean) selectBox.getSelectedItem()).getTypeList().contains(nodeType)){
					
				
					// Types in the values list are must-have. Other types clear both flags, so
					// orderByBeanList puts them in the last group.
					if (((TMomExportTaskReportOptionBean) selectBox
							.getSelectedItem())
							.getValuesList()
							.contains(nodeType)) {
						reportBean.setMustNode(true);
					}else{
						reportBean.setMustNode(false);
						reportBean.setKeyNode(false);
					}
					
					try {
						// Builds one file entry from the node's item: its object_string as the
						// name, the owner's user name, and the latest revision's release date. A
						// release date sets the state to done; no date sets it to not done.
						if(comp != null){
							TMomExportTaskReportFileBean fileBean = new TMomExportTaskReportFileBean();
							Date date_released = null;
							fileBean.setObjectType(comp.getType());
							TCProperty[] obProps = comp.getTCProperties(new String[]{"object_string","owning_user"}); 
							// Only items have a release date read. Other objects always end up
							// with an empty date and the not-done state.
							if(comp instanceof TCComponentItem){
								date_released = ((TCComponentItem)comp).getLatestItemRevision().getDateProperty("date_released");
							}
							if(obProps != null){
								if(obProps[0]!=null){
									fileBean.setFileName(obProps[0].getStringValue());
								}else{
									fileBean.setFileName("");
								}
								if(obProps[1]!=null){
									fileBean.setPersion(obProps[1].getReferenceValue().getStringProperty("user_name"));
								}else{
									fileBean.setPersion("");
								}
								if(date_released!=null){
									fileBean.setActureFinishDate(sdf.format(date_released));
									fileBean.setState("完成");
								}else{
									fileBean.setActureFinishDate("");
									fileBean.setState("未完成");
								}
								fileList.add(fileBean);
							}
						}
					} catch (TCException e) {
						e.printStackTrace();
					}
					
					// An empty file bean is added so that every written row carries at least one
					// file entry.
					if(fileList.size() == 0){
						fileList.add(new TMomExportTaskReportFileBean());
					}
					
					reportBean.setFileName(fileList.toArray(new TMomExportTaskReportFileBean[fileList.size()]));
					beanList.add(reportBean);
				}
			}
		}
	}
	
	/**
	 * 获取单个项目的信息
	 * @param comps
	 * @param bean
	 * @param objectType
	 */
	public void getProjData(List<TCComponent> comps,TMomExportTaskReportBean bean,String[] objectType){
		// fileList starts with the bean's existing non-blank entries. fileList2 collects one entry
		// per project component, and the two are then merged by object type.
		List<TMomExportTaskReportFileBean> fileList = new ArrayList<TMomExportTaskReportFileBean>();
		List<TMomExportTaskReportFileBean> fileList2 = new ArrayList<TMomExportTaskReportFileBean>();
		for(TMomExportTaskReportFileBean sinBean:bean.getFileName()){
			if(!sinBean.getFileName().trim().isEmpty()){
				fileList.add(sinBean);
			}
		}
		TMomExportTaskReportFileBean fileBean;
		try {
			System.out.println("获取单个项目数据");
			if(comps!=null){
				for(int i=0;i<comps.size();i++){
					fileBean = new TMomExportTaskReportFileBean();
					// An entry whose object type is not among the task's configured types is
					// flagged with setNotNode.
					if (objectType != null && objectType.length > 0) {
						List<String> objectTypeList = new ArrayList<String>();
						for(int j=0;j<objectType.length;j++){
							objectTypeList.add(objectType[j]);
						}
						if(!objectTypeList.contains(comps.get(i).getType())){
							fileBean.setNotNode(true);
						}
						fileBean.setObjectType(comps.get(i).getType());
					}
					
					Date date_released = null;
					fileBean.setObjectType(comps.get(i).getType());
					TCProperty[] obProps = comps.get(i).getTCProperties(new String[]{"object_string","owning_user"}); 
					if(comps.get(i) instanceof TCComponentItem){
						// Only items have a release date read from their latest revision. Any
						// other object is reported as not done.
						date_released = ((TCComponentItem)comps.get(i)).getLatestItemRevision().getDateProperty("date_released");
					}
					if(obProps != null){
						if(obProps[0]!=null){
							fileBean.setFileName(obProps[0].getStringValue());
						}else{
							fileBean.setFileName("");
						}
						if(obProps[1]!=null){
							fileBean.setPersion(obProps[1].getReferenceValue().getStringProperty("user_name"));
						}else{
							fileBean.setPersion("");
						}
						if(date_released!=null){
							fileBean.setActureFinishDate(sdf.format(date_released));
							fileBean.setState("完成");
						}else{
							fileBean.setActureFinishDate("");
							fileBean.setState("未完成");
						}
						fileList2.add(fileBean);
					}
				}
			}
			for(int i=0;i<fileList2.size();i++){
				/** 存在相同对象， 则取代之前的对象 */
				int index = -1;
				System.out.println("时间表下项目下的对象类型++++++++++"+fileList2.get(i).getObjectType());
				for(int j=0; j<fileList.size(); j++){
					if(fileList.get(j).getObjectType().equals(fileList2.get(i).getObjectType())){
						index = j;
					}
				}
				if(index > -1){
					fileList.set(index, fileList2.get(i));
				}else{
					fileList.add(fileList2.get(i));
				}
			}
		} catch (TCException e) {
			e.printStackTrace();
		}
		
		// Guarantees at least one entry, so the bean never ends up with an empty file array.
		if(fileList == null||fileList.size() == 0){
			fileList.add(new TMomExportTaskReportFileBean());
		}
		bean.setFileName(fileList.toArray(new TMomExportTaskReportFileBean[fileList.size()]));
	}
	
	/**
	 * 获取 时间表  交付物中的对象
	 * @param comp
	 * @return
	 */
	public TMomExportTaskReportFileBean[] getTargetComponent(TCComponent comp,TMomExportTaskReportBean bean,String[] objectType,List<String> persion){
		// Reads the root task's attachments. Only folders are opened, and only items inside them
		// produce file entries; other attachments and folder contents are skipped.
		List<TMomExportTaskReportFileBean> strList = new ArrayList<TMomExportTaskReportFileBean>();
		TMomExportTaskReportFileBean fileBean;
		try {
			TCComponent[] comps = comp.getReferenceListProperty("attachments");
			if(comps != null){
				for(TCComponent attachment : comps){
					/** 交付件是文件夹，继续循环文件夹下数据 */
					if(attachment instanceof TCComponentFolder){
						TCComponent[] folderContents = attachment.getReferenceListProperty("contents");
						System.out.println("时间表交付物数量"+folderContents.length);
						for(TCComponent content : folderContents){
							fileBean = new TMomExportTaskReportFileBean();
							
							// Each entry records its object type and is flagged with setNotNode
							// when that type is not among the task's configured types.
							if (objectType != null && objectType.length > 0) {
								List<String> objectTypeList = new ArrayList<String>();
								for(int i=0;i<objectType.length;i++){
									objectTypeList.add(objectType[i]);
								}
								if(!objectTypeList.contains(content.getType())){
									fileBean.setNotNode(true);
								}
								fileBean.setObjectType(content.getType());
							}
							
							System.out.println("时间表交付物对象类型+++++++"+content.getType());
							if(content instanceof TCComponentItem){
								String name = content.getStringProperty("object_string");
								Date date_released = null;
								TCComponent lastRevision = ((TCComponentItem) content).getLatestItemRevision();
								if(lastRevision != null){
									date_released = lastRevision.getDateProperty("date_released");
								}
								if(name != null){
									fileBean.setFileName(name);
								}else{
									fileBean.setFileName("");
								}
								// The person text is the list's toString without its brackets. An
								// owner list ["u1"] gives "u1", and an empty list gives "". With
								// assignees the list ends with a "," element, so that comma and
								// the bracket are both cut.
								if(persion != null){
									if(persion.indexOf(",") > 0){
										fileBean.setPersion(persion.toString().substring(1, persion.toString().length()-2));
									}else{
										fileBean.setPersion(persion.toString().substring(1, persion.toString().length()-1));
									}
								}else{
									fileBean.setPersion("");
								}
								// A release date on the latest revision marks the deliverable
								// done, with that date. Otherwise it is not done, with an empty
								// date.
								if(date_released!=null){
									fileBean.setActureFinishDate(sdf.format(date_released));
									fileBean.setState("完成");
								}else{
									fileBean.setActureFinishDate("");
									fileBean.setState("未完成");
								}
								strList.add(fileBean);
							}
						}
					}
				}
			}
			for(int i=0;i<strList.size();i++){
			}
			
		} catch (TCException e) {
			e.printStackTrace();
		}
		// Returns one empty entry instead of an empty array when no item deliverables were found.
		if(strList.size() == 0){
			strList.add(new TMomExportTaskReportFileBean());
		}
		return strList.toArray(new TMomExportTaskReportFileBean[strList.size()]);
	}
	
	/**
	 * 获取项目下的节点，按节点类型映射
	 * @param projID
	 * @return
	 */
	public HashMap<String, TMomExportTaskReportProjBean> getProjNode2(String projID){
		// Finds the project by ID and reads project_data one level deeper on each entry. Project
		// smart folders and items become beans keyed by their type. A failed lookup or an unknown
		// ID gives an empty map.
		HashMap<String, TMomExportTaskReportProjBean> projectNodeMapping = new HashMap<String, TMomExportTaskReportProjBean>();
		TCComponentProject project = null;
		try {
			TCComponentProjectType projectType = (TCComponentProjectType) session.getTypeComponent("TC_Project");
			project = projectType.find(projID);
		} catch (TCException e1) {
			e1.printStackTrace();
			System.out.println("获取项目TYPE错误");
			return new HashMap<String, TMomExportTaskReportProjBean>();
		}
		// An empty map is returned when no project has this ID, as for a failed type lookup.
		if(project == null){
			System.out.println("项目为空");
			return new HashMap<String, TMomExportTaskReportProjBean>();
		}
		try {
			project.refresh();
			TCComponent[] dataComps = project.getReferenceListProperty("project_data");
			/** 尝试 提取用户筛选项目中的子节点和数据对象 */
			if(dataComps!=null){
				// Loads project_data for all top-level entries in one batch. Each row's first
				// column holds the next level of components.
				TCProperty[][] props = TCComponentType.getTCPropertiesSet(
				        Arrays.asList(dataComps), new String[] {"project_data"});
					for(int i=0;i<props.length;i++){
						if(props[i][0]!=null){
							TCComponent[] dataComps2 = props[i][0].getReferenceValueArray();
							
							for(int j=0;j<dataComps2.length;j++){
								TMomExportTaskReportProjBean bean = new TMomExportTaskReportProjBean();
								// For a smart folder, the node's name and type come from the
								// component returned by items[k].getTCComponent(). Each element of
								// its project_data is set in turn as the file item, so only the
								// last one is kept.
								if(dataComps2[j].getType().equals("ProjectSmartFolder")){
									System.out.println("ProjectSmartFolder");
									TCProperty[] items = dataComps2[j].getTCProperties(new String[]{"project_data"});
									if(items!=null&&items.length>0){
										for(int k=0;k<items.length;k++){
											if(items[k]!=null){
												String nodeName = items[k].getTCComponent().getStringProperty("object_name");
												if(nodeName!=null){
													bean.setNodeName(nodeName);
												}
												bean.setNodeType(items[k].getTCComponent().getType());
												System.out.println("Project Node type = "+items[k].getTCComponent().getType());
												/** 寻找子节点下对象的类型 和列表 */
												if(items[k].getReferenceValueArray()!=null){
													for(TCComponent compSin : items[k].getReferenceValueArray()){
														TCComponent tcComp = null;
														if(compSin instanceof TCComponentItem){
															tcComp = compSin;
														}else if(compSin instanceof TCComponentItemRevision){
															// Revisions are replaced by their item, so the file
															// item is always an item when the element is an item
															// or revision.
															tcComp = ((TCComponentItemRevision)compSin).getItem();
														}else{
															tcComp = compSin;
														}
														bean.setFileNameItem(tcComp);
													}
												}
												// Keyed by type, so a later node of the same type
												// replaces an earlier one in the map.
												projectNodeMapping.put(bean.getNodeType(), bean);
											}
										}
									}
								}else if(dataComps2[j] instanceof TCComponentItem){
									
									// An item child becomes its own node, named from its
									// object_name and keyed by its type.
									System.out.println(((TCComponentItem)dataComps2[j]).getStringProperty("object_name"));
									if(dataComps2[j]!=null){
										TCProperty[][] fileProps = TCComponentType.getTCPropertiesSet(
										        Arrays.asList(new TCComponent[]{dataComps2[j]}), new String[] {"object_name"});
										for(int k=0;fileProps!=null&&k<fileProps.length;k++){
											TMomExportTaskReportProjBean bean2 = new TMomExportTaskReportProjBean();
											if(fileProps[k][0]!=null){
												bean2.setNodeName(fileProps[k][0].getStringValue());
											}
											bean2.setNodeType(dataComps2[j].getType());
											System.out.println("Project Node Type = "+bean2.getNodeType());
											TCComponent tcComp ;
											List<TCComponent> listComps = new ArrayList<TCComponent>();
											
												if(dataComps2[j] instanceof TCComponentItem){
													tcComp = dataComps2[j];
												}else if(dataComps2[j] instanceof TCComponentItemRevision){
													tcComp = ((TCComponentItemRevision)dataComps2[j]).getItem();
												}else{
													tcComp = dataComps2[j];
												}
												bean2.setFileNameItem(tcComp);
											// Same type-keyed map as smart folders, so an item can
											// replace a smart-folder node with the same type, or
											// the reverse.
											projectNodeMapping.put(bean2.getNodeType(), bean2);
										}
									}
								}
							}
						}
					}
			return projectNodeMapping;
			}
		} catch (TCException e) {
			e.printStackTrace();
		}
		return projectNodeMapping;
	}
	
	/**
	 * 获取项目下的节点，按节点名称映射
	 * @param projID
	 * @return
	 */
	public HashMap<String, TMomExportTaskReportProjBean> getProjNode(String projID){
		// Like getProjNode2 but keyed by folder_name. Each node keeps a list of objects instead of
		// one item. It returns null, not an empty map, when no project has the ID.
		HashMap<String, TMomExportTaskReportProjBean> projectNodeMapping = new HashMap<String, TMomExportTaskReportProjBean>();
		TCComponentProject project = null;
		try {
			TCComponentProjectType projectType = (TCComponentProjectType) session.getTypeComponent("TC_Project");
			project = projectType.find(projID);
		} catch (TCException e1) {
			e1.printStackTrace();
			System.out.println("获取项目TYPE错误");
			return new HashMap<String, TMomExportTaskReportProjBean>();
		}
		if(project == null){
			System.out.println("项目为空");
			return null;
		}
		try {
			project.refresh();
			TCComponent[] dataComps = project.getReferenceListProperty("project_data");
			if(dataComps!=null){
				TCProperty[][] props = TCComponentType.getTCPropertiesSet(
				        Arrays.asList(dataComps), new String[] {"project_data"});
					for(int i=0;i<props.length;i++){
						if(props[i][0]!=null){
							TCProperty[][] fileProps = TCComponentType.getTCPropertiesSet(
							        Arrays.asList(props[i][0].getReferenceValueArray()), new String[] {"folder_name","project_data"});
							for(int j=0;fileProps!=null&&j<fileProps.length;j++){
								TMomExportTaskReportProjBean bean = new TMomExportTaskReportProjBean();
								if(fileProps[j][0]!=null){
									bean.setNodeName(fileProps[j][0].getStringValue());
								}
								if (fileProps[j][1] != null) {
									TCComponentType.getTCPropertiesSet(
											Arrays.asList(fileProps[j][1].getReferenceValueArray()), new String[] {"object_name"});
									System.out.println("Project Node Name = "+bean.getNodeName());
									if(fileProps[j][1].getReferenceValueArray()!=null){
										List<TCComponent> listComps = new ArrayList<TCComponent>();
										for(TCComponent compSin : fileProps[j][1].getReferenceValueArray()){
											if(compSin instanceof TCComponentItem){
												// Items and revisions both become the latest
												// revision and are added only once. Other objects
												// are added without a duplicate check.
												if(!listComps.contains(((TCComponentItem)compSin).getLatestItemRevision()))
												listComps.add(((TCComponentItem)compSin).getLatestItemRevision());
											}else if(compSin instanceof TCComponentItemRevision){
												if(!listComps.contains(((TCComponentItemRevision)compSin).getItem().getLatestItemRevision()))
												listComps.add(((TCComponentItemRevision)compSin).getItem().getLatestItemRevision());
											}else{
												listComps.add(compSin);
											}
										}
										bean.setFileNameList(listComps);
									}
								}
								// A node without a folder name is stored under a null key, and
								// later nodes with the same name replace earlier ones.
								projectNodeMapping.put(bean.getNodeName(), bean);
							}
						}
					}
			return projectNodeMapping;
			}
		} catch (TCException e) {
			e.printStackTrace();
		}
		return projectNodeMapping;
		
	}
	
	/**
	 * 获取所有相关的连接
	 * @param parentTask
	 * @param listTask
	 * @param stage
	 * @return
	 */
	public List<TCComponentScheduleTask> getDependencys(TCComponent parentTask,List<TCComponentScheduleTask> listTask,int stage){
		// Walks child_task_taglist recursively and appends descendants to listTask, adding each
		// child only after its own descendants. Failures are printed and the list built so far is
		// returned.
		TCComponent[] dependenceTasks;
		String objectName;
		try {
			dependenceTasks = parentTask.getReferenceListProperty("child_task_taglist");
			if (dependenceTasks == null || dependenceTasks.length == 0) {
				return listTask;
			}
			/** 子节点获取 */
			for (TCComponent dependenceTask : dependenceTasks) {
				objectName = dependenceTask.getStringProperty("object_name");
				System.out.println("Schedule Node Name ="+objectName);
				
				// At the top level, a child is entered only if its name is contained in the
				// selected stage's disName. With disName "Stage/Design", a child named "Design" is
				// entered and one named "Test" is skipped. With no selection, nothing is entered.
				if(stage == 0){
					
					if(selectBox.getSelectedIndex() == -1 ||
							((TMomExportTaskReportOptionBean) selectBox.getSelectedItem()).getDisName().indexOf(objectName)<0){
						
						System.out.println(selectBox.getSelectedIndex()!=-1?"selectBox Select Name ="+((TMomExportTaskReportOptionBean) selectBox.getSelectedItem()).getDisName():"selectBox Select Index = -1");
						System.out.println("继续循环");
						continue;
					}
				}
				
				System.out.println("xxxxs");
				getDependencys(dependenceTask, listTask,1);
				// Top-level children only route the descent. Only deeper tasks are added, each
				// refreshed first.
				if(stage != 0){
					dependenceTask.refresh();
					listTask.add((TCComponentScheduleTask) dependenceTask);
				}
			}
		} catch (TCException e) {
			e.printStackTrace();
		}
		return listTask;
	}
	
	/**
	 * 将BEAN列表写入Excel文件
	 * @param beanListAll
	 */
	public void writeAllBeanExcel(List<TMomExportTaskReportBean> beanListAll){
		// The template is loaded from the classpath next to TMomExportTaskReportCommond. The
		// output goes to a fixed name under the TEMP directory, so each export reuses the same
		// path.
		InputStream is = TMomExportTaskReportCommond.class.getResourceAsStream("设计点检.xlsx");
		String outExcelPath = System.getenv("TEMP")+"\\设计点检.xlsx";
		ExcelUtil07 util = new ExcelUtil07();
		try {
			// Writes the ordered rows into the template using the selected stage bean, then
			// uploads the result into excelDataset. excelDataset must already have been set by
			// exportTaskReport.
			util.writeExcel2(is,outExcelPath,beanListAll,3,
					(TMomExportTaskReportOptionBean) selectBox.getSelectedItem());
			// Replaces the file of the Excel attachment chosen in exportTaskReport with the
			// written workbook. A failure is passed on, so the export reports it.
			changeDataSet(excelDataset, "excel", "MSExcelX", outExcelPath);
		} catch (IOException e) {
			e.printStackTrace();
			// Failures are rethrown unchecked so that exportTaskReport's catch reports the error
			// instead of the completion message.
			throw new IllegalStateException(e);
		} catch (TCException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * 更改数据集文件
	 * @param dataset
	 * @param quote
	 * @param type
	 * @param path
	 * @throws TCException
	 */
	public static void changeDataSet(TCComponentDataset dataset, String quote,
			String type, String path) throws TCException {
		String[] myPath = new String[] { path };
		String[] myQuote = new String[] { quote };
		String[] myType = new String[] { type };
		String[] myPlain = new String[] { "Plain" };
		// Every existing named reference is removed before the new file is attached, so the
		// dataset ends up holding only the file at path, under the given reference name and type.
		deleteDataSetRef(dataset);
		dataset.setFiles(myPath, myType, myPlain, myQuote);
	}

	/**
	 * 用于删除数据集下的数据文件
	 * 
	 * @param dataset
	 * @throws TCException
	 */
	private static void deleteDataSetRef(TCComponentDataset dataset)
			throws TCException {
		// For each file, its reference name is found by getNamedRefType and that named reference
		// is removed.
		TCComponentTcFile[] tcFiles = dataset.getTcFiles();
		int k = 0;
		for (k = 0; k < tcFiles.length; k++) {
			String namedRefType = getNamedRefType(dataset, tcFiles[k]);
			dataset.removeNamedReference(namedRefType);
		}
	}

	private static String getNamedRefType(TCComponentDataset datasetComponent,
			TCComponentTcFile tcFile) throws TCException {
		// Pairs ref_list with ref_names by position and returns the name at the index where tcFile
		// appears by identity. For ref_list [f1, f2] with names ["excel", "x"] and tcFile f2, it
		// returns "x". It returns "" when a property is missing, the lengths differ, or no entry
		// matches.
		String refType = "";
		TCProperty refListProp;
		TCProperty refNamesProp;
		try {
			refListProp = datasetComponent.getTCProperty("ref_list");
			refNamesProp = datasetComponent.getTCProperty("ref_names");
			if (refListProp == null || refNamesProp == null)
				return refType;
		} catch (TCException e) {
			return refType;
		}
		TCComponent[] refList = refListProp.getReferenceValueArray();
		String[] refNames = refNamesProp.getStringValueArray();
		if ((refList == null) || (refNames == null))
			return refType;
		int refCount = refList.length;
		if (refCount != refNames.length)
			return refType;
		int k = 0;
		int matchIndex = -1;
		for (k = 0; k < refCount; k++) {
			if (tcFile == refList[k]) {
				matchIndex = k;
				break;
			}
		}
		if (matchIndex != -1)
			refType = refNames[matchIndex];
		return refType;
	}
	
	/**
	 *   获取 TCProperty 中的值，字符串专用
	 * @param prop
	 * @param compType
	 * @return
	 */
	public String getTcPropertyToStr(TCProperty prop,String compType) {
		// A null property gives "", as does any property type code not handled in the switch.
		if (prop == null) {
			return "";
		}
		String tempPath = System.getenv("TEMP");
    	if(tempPath == null){
    		tempPath = "";
        }else{
	    	if(!tempPath.endsWith("\\")){
	    		tempPath += "\\";
	    	}
        }
		String propValue = new String();
		int propType = prop.getPropertyType();
		// Each handled code reads the value differently: as an int, as a string, as a date
		// formatted to a day, or as a reference array passed to downLoadFile.
		switch (propType) {
		case 5:
			propValue = prop.getIntValue() + "";
			break;
		case 8:
			propValue = prop.getStringValue();
			break;
		case 2:
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			Date date = prop.getDateValue();
			if(date!=null){
				propValue = sdf.format(date);
			}else{
				propValue = "";
			}
			break;
		case 14:
			TCComponent[] comps = prop.getReferenceValueArray();
			try {
				// Download failures are printed and leave the value empty.
				propValue = downLoadFile(comps,compType);
			} catch (TCException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		return propValue;
	}
	
	/**
	 *   下载文件
	 * @param comps
	 * @param compType
	 * @return
	 * @throws TCException
	 * @throws IOException
	 */
	public String downLoadFile(TCComponent[] comps,String compType) throws TCException, IOException {
		// Returns "" for a null array, or when no dataset of compType with at least one file
		// exists.
		if(comps == null){
			return "";
		}
		String value = "";
		String tempPath = System.getenv("TEMP");
    	if(tempPath == null){
    		tempPath = "";
        }else{
	    	if(!tempPath.endsWith("\\")){
	    		tempPath += "\\";
	    	}
        }
 		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
 		// Only the first dataset of the requested type that has files is used. Its first file is
 		// copied into TEMP.
 		for(TCComponent comp : comps){
 			if((comp instanceof TCComponentDataset) &&
 					comp.getType().equals(compType)){
 				TCComponentTcFile[] tcFiles = ((TCComponentDataset) comp).getTcFiles();
 		        File file = null;
 		        if(tcFiles != null && tcFiles.length > 0){
 		          file = tcFiles[0].getFmsFile();
 		          String fileName = file.getName();
 		          // Keeps the extension from the last dot. "a.b.xlsx" gives ".xlsx" and a name
 		          // without a dot gives "". The copy is named with a millisecond timestamp so that
 		          // repeated downloads do not overwrite each other.
 		          String fileSuffix = fileName.lastIndexOf(".") == -1 ? "" : fileName.substring(fileName.lastIndexOf("."), fileName.length());

 		          fileName = tempPath  + sdf.format(new Date()) + fileSuffix;
 		          File dirFile = new File(fileName);
 		          FileUtility.copyFile(file, dirFile);
 		          
 		          // For "MSExcel" datasets, the dataset also becomes excelDataset, which
 		          // writeAllBeanExcel would then overwrite.
 		          if(compType.equals("MSExcel")){
 		        	  /** 针对Excel数据集 */
 		        	  excelDataset = (TCComponentDataset) comp;
 		          }
 		          
 		          // Returns the path of the copy, stopping at the first match.
 		          return fileName;
 		        }
 			}
 		}
 		return value;
	}
}
