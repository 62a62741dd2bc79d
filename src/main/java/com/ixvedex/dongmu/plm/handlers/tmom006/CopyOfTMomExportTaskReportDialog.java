/*
 * Builds a Teamcenter dialog where the user picks a check-list stage, then fills the Excel dataset
 * attached to the selected item with a check-list report. The stage choices, with their
 * deliverable-value and node-type lists, come from site and user preferences read in the
 * constructor. init() must then be called to build and show the combo box, because the export
 * reads the chosen stage from it. On confirmation, exportTaskReport goes from folders that
 * reference the target, through workflow tasks, to schedule tasks. It collects the tasks under the
 * chosen stage of each schedule's summary task and merges them with deliverables of the schedule's
 * single project. The rows are grouped, written into a copy of a bundled xlsx template in the TEMP
 * directory, and swapped into the dataset in place of its former files.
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
 * 导出项目检查表弹窗
 */
public class CopyOfTMomExportTaskReportDialog extends AbstractAIFDialog implements ActionListener {

    /**
     * Source of the target component that exportTaskReport exports against.
     */
    private AbstractAIFUIApplication app;

    /**
     * Used for the preference reads and to look up the project by id.
     */
    private TCSession session;

    private JPanel rootPanel;

    private JPanel panel1;

    private JPanel panel2;

    private JButton okButton;

    private JButton celButton;

    /**
     * Created by init and read by exportTaskReport, getDependencys, getTargetComponent and
     * getAllProjData, even after the dialog is disposed, so an export must not run before init has
     * built it.
     */
    private JComboBox<TMomExportTaskReportOptionBean> selectBox;

    /**
     * One entry per well-formed line of the options preference, in preference order; the same
     * entries fill the combo box.
     */
    private List<TMomExportTaskReportOptionBean> optionBeanList;

    /**
     * Site preference whose lines have the form label:preferenceName, one line per selectable
     * stage.
     */
    private final String CheckListTotleOptions = "CheckListTotleOptions";

    /**
     * Site preference whose label:preferenceName lines attach node-type lists to the beans already
     * built from the options preference.
     */
    private final String CheckListTotleTypeOptions = "CheckListStageTypeTotleOptions";

    /**
     * getDependencys appends to this list; exportTaskReport clears it for each schedule task.
     */
    private List<TCComponentScheduleTask> scheduleTaskList;

    /**
     * Report rows for the schedule task being exported; cleared and refilled for each schedule
     * task before sorting and writing.
     */
    private List<TMomExportTaskReportBean> beanList;

    /**
     * Dataset whose files writeAllBeanExcel replaces; set from the single MSExcelX object in
     * TC_Attaches, and also reassigned by downLoadFile when it copies an MSExcel dataset.
     */
    private TCComponentDataset excelDataset;

    /**
     * The one project id read from the current schedule's project_ids.
     */
    private String projectID;

    /**
     * Day-only format used for dates on deliverable rows; exportTaskReport declares its own
     * formatter with minutes under the same name, so task-row dates and deliverable-row dates
     * differ in precision.
     */
    private SimpleDateFormat sdf;

    /**
     * Display name of the latest schedule task reached during export.
     */
    private String checkListNodeName;


    /**
     * Keeps the caller's lists, so the export clears and fills those same lists, and loads the
     * stage options; nothing is shown until init() is called.
     */
    public CopyOfTMomExportTaskReportDialog(AbstractAIFUIApplication app, TCSession session, List<TCComponentScheduleTask> scheduleTaskList, List<TMomExportTaskReportBean> beanList) {
        this.app = app;
        this.session = session;
        this.scheduleTaskList = scheduleTaskList;
        this.beanList = beanList;
        this.sdf = new SimpleDateFormat("yyyy-MM-dd");
        getOption();
    }

    /**
     * Rebuilds optionBeanList from scratch. Example: a site line "Stage/X:PrefA" gives disName
     * "Stage", disNameDisplay "Stage/X", name "PrefA", and the values held in the user preference
     * PrefA; a label without "/" is used whole for both names. Lines with no ":" or more than one
     * are skipped, and a missing or empty preference leaves the list empty.
     */
    public void getOption() {
        optionBeanList = new ArrayList<TMomExportTaskReportOptionBean>();
        TCPreferenceService service = this.session.getPreferenceService();
        String[] options = service.getStringArray(TCPreferenceService.TC_preference_site, CheckListTotleOptions);
        if (options == null || options.length < 1) {
            return;
        }
        for (int i = 0; i < options.length; i++) {
            String[] subOptions = options[i].split("\\:");
            if (subOptions != null && subOptions.length == 2) {
                // Deliverable values are read at user scope, while getTypeOption reads its type
                // lists at site scope.
                String[] subSingleOptions = service.getStringArray(TCPreferenceService.TC_preference_user, subOptions[1]);

                TMomExportTaskReportOptionBean bean = new TMomExportTaskReportOptionBean();
                // disName is what getDependencys compares with top-level schedule task names;
                // disNameDisplay is the key that getTypeOption matches.
                if (subOptions[0].indexOf("/") != -1) {
                    bean.setDisName(subOptions[0].substring(0, subOptions[0].indexOf("/")));
                } else {
                    bean.setDisName(subOptions[0]);
                }
                bean.setDisNameDisplay(subOptions[0]);
                bean.setName(subOptions[1]);
                bean.setValuesList(Arrays.asList(subSingleOptions));
                System.out.println("bean values=" + Arrays.toString(bean.getValuesList().toArray()));
                optionBeanList.add(bean);
                // Runs after every bean is added, so type lists are reassigned to all beans
                // gathered so far; the final pass covers every bean that has a matching label.
                getTypeOption();
            }
        }
    }

    /**
     * Each site line "label:preferenceName" gives the type list, read from the site preference it
     * names, to the first option bean whose full label equals label. Lines without exactly one ":"
     * or without a matching bean change nothing. getAllProjData uses these lists to decide which
     * unmatched project nodes become rows.
     */
    public void getTypeOption() {
        TCPreferenceService service = this.session.getPreferenceService();
        String[] options = service.getStringArray(TCPreferenceService.TC_preference_site, CheckListTotleTypeOptions);
        if (options == null || options.length < 1) {
            return;
        }
        for (int i = 0; i < options.length; i++) {
            String[] subOptions = options[i].split("\\:");
            if (subOptions == null || subOptions.length != 2) {
                continue;
            }
            String[] subSingleOptions = service.getStringArray(TCPreferenceService.TC_preference_site, subOptions[1]);
            System.out.println("Type =" + Arrays.toString(subSingleOptions));
            for (TMomExportTaskReportOptionBean bean : optionBeanList) {
                if (bean.getDisNameDisplay().equals(subOptions[0])) {
                    bean.setTypeList(Arrays.asList(subSingleOptions));
                    break;
                }
            }
        }
        // Prints every bean after assignment, for console tracing.
        System.out.println("===================================================================");
        for (TMomExportTaskReportOptionBean bean : optionBeanList) {
            bean.print();
        }
        System.out.println("===================================================================");
    }

    /**
     * Must be called after construction; builds the caption and stage combo box and the confirm
     * and cancel buttons, then sizes, centres and shows the dialog.
     */
    public void init() {
        this.setTitle("导出项目检查表");
        this.setPreferredSize(new Dimension(450, 180));
        panel1 = new JPanel(new PropertyLayout());
        // With at least one option the first one starts selected; with none the selection index is
        // -1, which getDependencys checks before it compares names.
        selectBox = new JComboBox<TMomExportTaskReportOptionBean>(optionBeanList.toArray(new TMomExportTaskReportOptionBean[optionBeanList.size()]));
        // PropertyLayout constraint strings begin with row and column; row 1 holds an empty spacer
        // label, and row 2 puts the caption to the left of the box.
        panel1.add("1.1.right.top.preferred.preferred", new JLabel("    "));
        panel1.add("2.1.right.top.preferred.preferred", new JLabel("CheckList阶段:"));
        panel1.add("2.2.left.top.preferred.preferred", selectBox);
        panel2 = new JPanel(new FlowLayout());
        okButton = new JButton("确定");
        celButton = new JButton("取消");
        // The buttons reach okEvent and celEvent through their own listeners, not through the
        // dialog's actionPerformed.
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
        this.add(rootPanel, BorderLayout.CENTER);
        this.pack();
        this.centerToScreen();
        this.showDialog();
    }

    /**
     * The dialog is disposed before the export runs on the same event thread, so it closes while
     * the report is built; the combo box keeps its selection after disposal and is still read.
     */
    public void okEvent(ActionEvent e) {
        dispose();
        exportTaskReport();
    }

    public void celEvent(ActionEvent e) {
        dispose();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Runs the whole export. The target must be an item or item revision whose TC_Attaches holds
     * exactly one MSExcelX dataset, and the original selection must be referenced from a folder
     * that has workflow tasks; each of these failures posts an error and stops the progress bar.
     * Each schedule task found rebuilds the rows and rewrites the dataset. Any exception,
     * including a wrapped write failure, ends the run with one error message.
     */
    public void exportTaskReport() {
        // 进度条
        TransfProgressBarThread thread = new TransfProgressBarThread("Check List", "CheckList 点检表......");
        // Set once the check list is written; only then is completion reported.
        boolean written = false;
        try {
            // The progress bar runs on its own thread, and every exit path below calls stopBar.
            thread.start();
            // 只处理Item和ItemRevision对象
            InterfaceAIFComponent comp = app.getTargetComponent();
            // Shadows the field, so planned and actual finish dates on task rows include hour and
            // minute.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (comp instanceof TCComponentItem || comp instanceof TCComponentItemRevision) {
                TCComponent targetComp;
                if (comp instanceof TCComponentItem) {
                    // An item is exported through its latest revision, whose attachments are read.
                    targetComp = ((TCComponentItem) comp).getLatestItemRevision();
                } else {
                    targetComp = (TCComponent) comp;
                }
                TCComponent[] comps2 = targetComp.getReferenceListProperty("TC_Attaches");
                // Zero attachments and several attachments are both rejected, so there is only one
                // dataset to fill.
                if (comps2 == null || comps2.length != 1) {
                    thread.stopBar();
                    MessageBox.post("没有找到点检表", "错误", MessageBox.ERROR);
                    return;
                }
                targetComp = comps2[0];
                // Only an MSExcelX dataset can be filled; any other attachment type posts an
                // error.
                if (targetComp != null && targetComp.getType().equals("MSExcelX")) {
                    excelDataset = (TCComponentDataset) targetComp;
                    // 取得当前对象被那个对象参考
                    AIFComponentContext[] context = ((TCComponent) comp).whereReferenced();
                    if (context == null || context.length == 0) {
                        thread.stopBar();
                        MessageBox.post("请重新选择EXCEL对象后进行操作", "错误", MessageBox.ERROR);
                    } else {
                        // Set once any referencing folder has workflow tasks, even if none of them
                        // leads to a schedule task; the not-in-work-list error appears only when
                        // no folder qualified.
                        boolean haveTask = false;// 是否在时间表或者任务書中
                        for (AIFComponentContext cont : context) {
                            System.out.println(" cont =" + ((TCComponent) cont.getComponent()).getStringProperty("object_string"));

                            TCComponentFolder folder = null;
                            if (cont.getComponent() instanceof TCComponentFolder) {
                                folder = (TCComponentFolder) cont.getComponent();
                            } else {
                                continue;
                            }

                            if (folder == null || !(folder instanceof TCComponentFolder)) {
                                continue;
                            }
                            // Workflow tasks in the referencing folder link the document to a
                            // schedule through their project_task_attachments.
                            TCComponent[] workTasks = folder.getReferenceListProperty("fnd0MyWorkflowTasks");
                            if (workTasks == null || workTasks.length == 0) {
                                continue;
                            }
                            for (int taskIndex = 0; taskIndex < workTasks.length; taskIndex++) {
                                TCComponent task = workTasks[taskIndex];
                                TCComponent[] schedules = task.getReferenceListProperty("project_task_attachments");
                                // A task without schedule attachments posts an error, but the loop
                                // goes on with the remaining tasks.
                                if (schedules == null || schedules.length == 0) {
                                    thread.stopBar();
                                    MessageBox.post("选择的对象不在时间表中", "错误", MessageBox.ERROR);
                                    continue;
                                }
                                for (TCComponent schedule : schedules) {
                                    System.out.println(" secheduleType =" + schedule.getType());
                                    // Only schedule-task attachments lead to a schedule; other
                                    // attached objects are ignored.
                                    if (!((schedule instanceof TCComponentScheduleTask))) {
                                        continue;
                                    }
                                    checkListNodeName = ((TCComponentScheduleTask) schedule).getTCProperty("object_name").getDisplayValue();
                                    // 项目
                                    TCComponentSchedule sechedule2 = (TCComponentSchedule) ((TCComponentScheduleTask) schedule).getTCProperty("schedule_tag").getReferenceValue();
                                    // Refreshed so that project_ids reflects the current server
                                    // value.
                                    sechedule2.refresh();
                                    // project_ids is a ";"-separated string, and exactly one
                                    // project id is accepted; an empty value lists none.
                                    String[] projectIDs = sechedule2.getTCProperty("project_ids").getStringValue().split(";");
                                    // Example: "P1;P2" splits into two ids, and the return ends
                                    // the whole export, not only this task.
                                    if (projectIDs == null || projectIDs.length != 1 || projectIDs[0].isEmpty()) {
                                        thread.stopBar();
                                        MessageBox.post("当前时间表没有关联项目，请指派项目后再执行此操作", "错误", MessageBox.ERROR);
                                        return;
                                    }
                                    projectID = projectIDs[0];
                                    // Built before the rows so that each task row can be matched
                                    // by name against project nodes.
                                    HashMap<String, TMomExportTaskReportProjBean> projMapping = getProjNode2(projectID);
                                    // 取得关键任务（最上层任务节点）
                                    // Each schedule task starts with empty lists, so no task or
                                    // row is read or written twice.
                                    scheduleTaskList.clear();
                                    this.beanList.clear();
                                    // The walk starts at the schedule's summary task, whose
                                    // children are the stage nodes compared with the selected
                                    // stage.
                                    schedule = ((TCComponentScheduleTask) schedule).getTCProperty("schedule_tag").getReferenceValue().getTCProperty("sch_summary_task").getReferenceValue();
                                    scheduleTaskList = getDependencys(schedule, scheduleTaskList, 0);// 开始递归取得依赖关系对象
                                    System.out.println("scheduleTaskList.size = " + scheduleTaskList.size());
                                    // The column order fixes the indexes used below: 0 name, 1
                                    // deliverable list, 2 state, 3 workflow owner, 4 planned
                                    // finish date, 5 workflow process.
                                    TCProperty[][] props = TCComponentType.getTCPropertiesSet(scheduleTaskList, new String[] { "object_name", "sch_task_deliverable_list", "fnd0state", "fnd0workflow_owner", "finish_date",// 预计完成日期
                                        "workflow_process", // 实际完成日期
                                    });
                                    // A null result skips only this schedule task.
                                    if (props == null) {
                                        continue;
                                    }
                                    for (int w = 0; w < props.length; w++) {
                                        TMomExportTaskReportBean bean = new TMomExportTaskReportBean();
                                        // Every schedule-task row is a key node, which
                                        // orderByBeanList uses to place it after the must rows.
                                        bean.setKeyNode(true);
                                        if (props[w][0] != null) {
                                            bean.setName(props[w][0].getStringValue());
                                            // A task whose name is among the selected stage's
                                            // values is marked must; getTargetComponent may
                                            // overwrite this flag below.
                                            if (((TMomExportTaskReportOptionBean) this.selectBox.getSelectedItem()).getValuesList().contains(props[w][0].getStringValue())) {
                                                bean.setMustNode(true);
                                            }
                                        }

                                        if (props[w][2] != null) {
                                            bean.setState(props[w][2].getDisplayValue());
                                            System.out.println("STATE = " + props[w][2].getStringValue());
                                        }

                                        if (props[w][3] != null) {
                                            // An owner property without a user gives an empty
                                            // name.
                                            String userName = props[w][3].getReferenceValue() == null ? "" : ((TCComponentUser) props[w][3].getReferenceValue()).getStringProperty("user_name");
                                            bean.setPersion(userName);
                                        }

                                        if (props[w][4] != null) {
                                            Date date = props[w][4].getDateValue();
                                            bean.setFinishDate(date == null ? "" : sdf.format(date));
                                        }
                                        // A row gets an actual finish date and file rows only when
                                        // the task has a workflow process; the date is the root
                                        // task's last modification date.
                                        if (props[w][5] != null) {
                                            TCComponent processTask = props[w][5].getReferenceValue();
                                            if (processTask != null) {
                                                TCComponent rootTask = processTask.getReferenceProperty("root_task");
                                                Date date = rootTask.getDateProperty("last_mod_date");
                                                bean.setActureFinishDate(sdf.format(date));

                                                // File rows come from the folders attached to the
                                                // root task; this call also resets mustNode from the
                                                // type of each folder content.
                                                bean.setFileName(getTargetComponent(rootTask, bean));
                                                // 交付件根据类型在这一步赋值
                                                if (projMapping.containsKey(props[w][0].getStringValue())) {
                                                    System.out.println("关键节点包含项目");
                                                    TMomExportTaskReportProjBean projectBean = projMapping.get(props[w][0].getStringValue());
                                                    getProjData(projectBean.getFileNameList(), bean);
                                                    projectBean.setSelect(true);
                                                }
                                            }
                                        } else if (projMapping.containsKey(props[w][0].getStringValue())) {
                                            TMomExportTaskReportProjBean projectBean = projMapping.get(props[w][0].getStringValue());
                                            getProjData(projectBean.getFileNameList(), bean);
                                            projectBean.setSelect(false);
                                        }
                                        this.beanList.add(bean);
                                    }
                                    System.out.println("=====================" + this.beanList.size());
                                    // Adds rows for project nodes that no task row took in, before
                                    // sorting.
                                    getAllProjData(projMapping, this.beanList);

                                    // The report is written inside the per-schedule-task loop.
                                    // Each pass sorts its own rows and replaces the dataset's
                                    // file, so only the last pass survives in Teamcenter.
                                    writeAllBeanExcel(orderByBeanList(this.beanList));// 排序&写EXCEL
                                    written = true;

                                }
                            }
                            haveTask = true;
                        }
                        if (!haveTask) {
                            thread.stopBar();
                            MessageBox.post("选择的对象不在工作列表中", "错误", MessageBox.ERROR);
                        }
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
        // 停止进度条
        thread.stopBar();
        // The completion message shows only if at least one report was written; the failure paths
        // have already posted their errors.
        if (written) {
            MessageBox.post("生成项目点检表完成", "提示", MessageBox.INFORMATION);
        }
    }

    /**
     * Groups rows as must, then key, then a blank separator, then the rest, keeping the input
     * order within each group; rows with a null or blank name are dropped. Example: A (must), B
     * (key), C (neither) and D (blank name) give [A, B, empty row, C].
     */
    public List<TMomExportTaskReportBean> orderByBeanList(List<TMomExportTaskReportBean> list) {
        List<TMomExportTaskReportBean> beanAll = new ArrayList<>();
        List<TMomExportTaskReportBean> keyAll = new ArrayList<>();
        List<TMomExportTaskReportBean> mustAll = new ArrayList<>();
        List<TMomExportTaskReportBean> nullAll = new ArrayList<>();
        for (TMomExportTaskReportBean bean : list) {
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            System.out.println(bean.toString() + list.size());
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            if (bean.getName() == null || bean.getName().trim().isEmpty()) {
                continue;
            }

            // Must is checked first, so a row that is both must and key goes to the must group.
            if (bean.isMustNode()) {
                System.out.println("必须要有交付件的  = 》" + bean.getName());
                mustAll.add(bean);
                continue;
            }

            if (!bean.isMustNode() && bean.isKeyNode()) {
                System.out.println("key = 》" + bean.getName());
                keyAll.add(bean);
                continue;
            }
            System.out.println("没有交付件的   = 》" + bean.getName());
            nullAll.add(bean);
        }
        for (TMomExportTaskReportBean bean : mustAll) {
            beanAll.add(bean);
        }
        for (TMomExportTaskReportBean bean : keyAll) {
            beanAll.add(bean);
        }
        // The empty separator is added even when the groups are empty, so the result always has at
        // least one row.
        beanAll.add(new TMomExportTaskReportBean());
        for (TMomExportTaskReportBean bean : nullAll) {
            beanAll.add(bean);
        }
        return beanAll;
    }

    /**
     * Appends one row per project node that is not marked selected and whose node type is in the
     * selected stage's type list. Each row takes the node name and one file row per deliverable.
     * Nodes already merged into a task row are skipped because they were marked selected.
     */
    public void getAllProjData(HashMap<String, TMomExportTaskReportProjBean> mapping, List<TMomExportTaskReportBean> beanList) {

        Iterator<Map.Entry<String, TMomExportTaskReportProjBean>> iterator = mapping.entrySet().iterator();
        System.out.println("获取所有项目的数据");
        System.out.println(mapping.size());
        while (iterator.hasNext()) {
            Map.Entry<String, TMomExportTaskReportProjBean> entry = iterator.next();
            TMomExportTaskReportProjBean bean = entry.getValue();
            System.out.println(" entry key = " + entry.getKey() + " select= " + bean.isSelect() + " count =" + (bean.getFileNameList() == null ? "NULL" : bean.getFileNameList().size()));
            List<TCComponent> comps = bean.getFileNameList();
            TMomExportTaskReportBean reportBean = new TMomExportTaskReportBean();

            reportBean.setName(entry.getKey());
            // 不是关键节点也加上
            List<TMomExportTaskReportFileBean> fileList = new ArrayList<>();
            if (!bean.isSelect()) {
                String nodeName = bean.getNodeName();
                String nodeType = bean.getNodeType();
                System.out.println(" Types = >" + Arrays.toString(((TMomExportTaskReportOptionBean) this.selectBox.getSelectedItem()).getTypeList().toArray(new String[((TMomExportTaskReportOptionBean) this.selectBox.getSelectedItem()).getTypeList().size()])) + " nodeName = >" + nodeName);
                // Nodes of types not listed for the stage are left out of the report entirely.
                if (!(((TMomExportTaskReportOptionBean) this.selectBox.getSelectedItem()) != null && ((TMomExportTaskReportOptionBean) this.selectBox.getSelectedItem()).getTypeList().contains(nodeType))) {
                    continue;
                }

                reportBean.setMustNode(false);
                reportBean.setKeyNode(false);
                try {
                    // The property sets come back in the order of comps, one file row per
                    // deliverable.
                    TCProperty[][] obProps = TCComponentType.getTCPropertiesSet(comps, new String[] { "object_string", "owning_user", "date_released" });
                    if (obProps != null) {
                        for (int i = 0; i < obProps.length; i++) {
                            TMomExportTaskReportFileBean fileBean = new TMomExportTaskReportFileBean();
                            if (obProps[i][0] != null) {
                                fileBean.setFileName(obProps[i][0].getStringValue());
                                // The row's finish date is the export day, set whenever a
                                // deliverable has an object string.
                                reportBean.setFinishDate(sdf.format(new Date()));
                            } else {
                                fileBean.setFileName("");
                            }

                            if (obProps[i][1] != null) {
                                fileBean.setPersion(obProps[i][1].getReferenceValue().getStringProperty("user_name"));
                            } else {
                                fileBean.setPersion("");
                            }

                            // A released deliverable counts as done, with its release date;
                            // otherwise it is not done and its date is empty.
                            if (obProps[i][2] != null && obProps[i][2].getDateValue() != null) {
                                fileBean.setActureFinishDate(sdf.format(obProps[i][2].getDateValue()));
                                fileBean.setState("完成");
                            } else {
                                fileBean.setActureFinishDate("");
                                fileBean.setState("未完成");
                            }

                            fileList.add(fileBean);
                        }
                    }
                } catch (TCException e) {
                    e.printStackTrace();
                }
                // A node without deliverables still gets one empty file row, as in getProjData and
                // getTargetComponent, so the file array is never empty.
                if (fileList.size() == 0) {
                    fileList.add(new TMomExportTaskReportFileBean());
                }
                reportBean.setFileName(fileList.toArray(new TMomExportTaskReportFileBean[fileList.size()]));
                beanList.add(reportBean);
            }
        }
    }

    /**
     * @param comps
     * @param bean
     *            这个是已经有数据的bean（关键节点）
     */
    public void getProjData(List<TCComponent> comps, TMomExportTaskReportBean bean) {

        // Keeps the row's existing file entries that have a nonblank name, dropping empty
        // placeholders, then adds one entry per project deliverable. Example: existing
        // [placeholder, "Doc A"] with deliverables [R1] gives ["Doc A", R1].
        List<TMomExportTaskReportFileBean> fileList = new ArrayList<>();
        for (TMomExportTaskReportFileBean sinBean : bean.getFileName()) {
            if (!sinBean.getFileName().trim().isEmpty()) {
                // 关键节点已存在
                fileList.add(sinBean);
            }
        }
        try {
            System.out.println("获取单个项目数据");
            TCProperty[][] obProps = TCComponentType.getTCPropertiesSet(comps, new String[] { "object_string", "owning_user", "date_released" });
            if (obProps != null) {
                for (int i = 0; i < obProps.length; i++) {
                    TMomExportTaskReportFileBean fileBean = new TMomExportTaskReportFileBean();
                    if (obProps[i][0] != null) {
                        fileBean.setFileName(obProps[i][0].getStringValue());
                    } else {
                        fileBean.setFileName("");
                    }

                    if (obProps[i][1] != null) {
                        fileBean.setPersion(obProps[i][1].getReferenceValue().getStringProperty("user_name"));
                    } else {
                        fileBean.setPersion("");
                    }

                    if (obProps[i][2] != null && obProps[i][2].getDateValue() != null) {
                        fileBean.setActureFinishDate(sdf.format(obProps[i][2].getDateValue()));
                        fileBean.setState("完成");
                    } else {
                        fileBean.setActureFinishDate("");
                        fileBean.setState("未完成");
                    }

                    fileList.add(fileBean);
                }
            }
        } catch (TCException e) {
            e.printStackTrace();
        }
        // If nothing is left, a single empty entry keeps the array non-empty.
        if (fileList == null || fileList.size() == 0) {
            fileList.add(new TMomExportTaskReportFileBean());
        }
        bean.setFileName(fileList.toArray(new TMomExportTaskReportFileBean[fileList.size()]));
    }

    /**
     * Makes one file row per object inside each folder attached to comp, a workflow root task
     * here; other attachments are ignored. Each content also sets mustNode from whether its type
     * is among the selected stage's values, so the last content checked decides: contents [Doc,
     * Spec] with only Spec listed end true, while [Spec, Doc] end false. With no folder contents,
     * a single empty row is returned.
     */
    public TMomExportTaskReportFileBean[] getTargetComponent(TCComponent comp, TMomExportTaskReportBean bean) {

        List<TMomExportTaskReportFileBean> strList = new ArrayList<TMomExportTaskReportFileBean>();
        try {
            TCComponent[] comps = comp.getReferenceListProperty("attachments");
            if (comps != null) {
                for (TCComponent attachment : comps) {
                    // 检索出文件夹中的内容
                    if (attachment instanceof TCComponentFolder) {
                        TCComponent[] folderContents = attachment.getReferenceListProperty("contents");
                        for (TCComponent content : folderContents) {
                            TMomExportTaskReportFileBean fileBean = new TMomExportTaskReportFileBean();
                            if (((TMomExportTaskReportOptionBean) this.selectBox.getSelectedItem()).getValuesList().contains(content.getType())) {
                                bean.setMustNode(true);
                            } else {
                                bean.setMustNode(false);
                            }

                            // Read one object at a time, unlike the batched property reads used
                            // elsewhere.
                            TCProperty[] obProps = content.getTCProperties(new String[] { "object_string", "owning_user", "date_released" });
                            if (obProps[0] != null) {
                                fileBean.setFileName(obProps[0].getStringValue());
                            } else {
                                fileBean.setFileName("");
                            }

                            if (obProps[1] != null) {
                                fileBean.setPersion(obProps[1].getReferenceValue().getStringProperty("user_name"));
                            } else {
                                fileBean.setPersion("");
                            }

                            // Same completion rule as the project rows: a release date means done.
                            if (obProps[2] != null && obProps[2].getDateValue() != null) {
                                fileBean.setActureFinishDate(sdf.format(obProps[2].getDateValue()));
                                fileBean.setState("完成");
                            } else {
                                fileBean.setActureFinishDate("");
                                fileBean.setState("未完成");
                            }

                            strList.add(fileBean);
                        }
                    }
                }
            }
        } catch (TCException e) {
            e.printStackTrace();
        }
        if (strList.size() == 0) {
            strList.add(new TMomExportTaskReportFileBean());
        }
        return strList.toArray(new TMomExportTaskReportFileBean[strList.size()]);
    }

    /**
     * Maps project node names to their deliverables. A TC type lookup error, or a project that
     * cannot be found, gives an empty map. A later node with the same name replaces an earlier
     * one.
     */
    public HashMap<String, TMomExportTaskReportProjBean> getProjNode2(String projID) {
        // Reads two levels: the project's project_data objects, then the project_data references
        // of each of them. On the second level, a ProjectSmartFolder becomes one node named after
        // the folder that owns the property, and an item becomes a node named by its object_name
        // that holds its latest revision; any other object adds no node.
        HashMap<String, TMomExportTaskReportProjBean> projectNodeMapping = new HashMap<String, TMomExportTaskReportProjBean>();
        TCComponentProject project = null;
        try {
            TCComponentProjectType projectType = (TCComponentProjectType) session.getTypeComponent("TC_Project");
            project = projectType.find(projID);
        } catch (TCException e) {
            e.printStackTrace();
            System.out.println("获取项目TYPE错误");
            return new HashMap<String, TMomExportTaskReportProjBean>();
        }

        if (project == null) {
            System.out.println("项目为空");
            return new HashMap<String, TMomExportTaskReportProjBean>();
        }

        try {
            // Refreshed so that project_data holds current references.
            project.refresh();
            TCComponent[] dataComps = project.getReferenceListProperty("project_data");
            if (dataComps != null) {
                TCProperty[][] props = TCComponentType.getTCPropertiesSet(Arrays.asList(dataComps), new String[] { "project_data" });

                for (int i = 0; i < props.length; i++) {
                    if (props[i][0] != null) {
                        TCComponent[] dataArray = props[i][0].getReferenceValueArray();
                        for (int j = 0; j < dataArray.length; j++) {
                            TMomExportTaskReportProjBean bean = new TMomExportTaskReportProjBean();
                            System.out.println(dataArray[j].getType());

                            if (dataArray[j].getType().equals("ProjectSmartFolder")) {//智能文件夹
                                System.out.println("ProjectSmartFolder");
                                // Only one property is requested, so this loop normally runs once
                                // and fills one bean per smart folder.
                                TCProperty[] items = dataArray[j].getTCProperties(new String[] { "project_data" });

                                if (items == null || items.length == 0) {
                                    continue;
                                }

                                for (int k = 0; k < items.length; k++) {
                                    if (items[k] == null) {
                                        continue;
                                    }
                                    String nodeName = items[k].getTCComponent().getStringProperty("object_name");
                                    if (nodeName != null) {
                                        bean.setNodeName(nodeName);
                                    }
                                    bean.setNodeType(items[k].getTCComponent().getType());
                                    System.out.println("Project Node Name = " + bean.getNodeName());
                                    if (items[k].getReferenceValueArray() != null) {
                                        List<TCComponent> listComps = new ArrayList<>();
                                        // Items and revisions are replaced by the item's latest
                                        // revision, which is added only once; other objects are
                                        // added as they are, even if repeated. Example: item I,
                                        // revision I/A and dataset D give [latest revision of I,
                                        // D].
                                        for (TCComponent compSin : items[k].getReferenceValueArray()) {
                                            if (compSin instanceof TCComponentItem) {
                                                if (!listComps.contains(((TCComponentItem) compSin).getLatestItemRevision())) {
                                                    listComps.add(((TCComponentItem) compSin).getLatestItemRevision());
                                                }
                                            } else if (compSin instanceof TCComponentItemRevision) {
                                                if (!listComps.contains(((TCComponentItemRevision) compSin).getItem().getLatestItemRevision())) {
                                                    listComps.add(((TCComponentItemRevision) compSin).getItem().getLatestItemRevision());
                                                }
                                            } else {
                                                listComps.add(compSin);
                                            }
                                            // The same list object is set on every pass, so the
                                            // bean ends with the full list.
                                            bean.setFileNameList(listComps);
                                        }
                                    }
                                    // Keyed by node name, which exportTaskReport compares with
                                    // schedule task names.
                                    projectNodeMapping.put(bean.getNodeName(), bean);
                                }

                            } else if (dataArray[j] instanceof TCComponentItem) { // 文件，可能有好多文件
                                System.out.println("item");
                                if (dataArray[j] == null) {
                                    continue;
                                }

                                // Reads the item's name through a one-element batch; each result
                                // row builds a separate bean.
                                TCProperty[][] fileProps = TCComponentType.getTCPropertiesSet(Arrays.asList(new TCComponent[] { dataArray[j] }), new String[] { "object_name" });
                                for (int k = 0; fileProps != null && k < fileProps.length; k++) {
                                    TMomExportTaskReportProjBean itemBean = new TMomExportTaskReportProjBean();
                                    if (fileProps[k][0] != null) {
                                        itemBean.setNodeName(fileProps[k][0].getStringValue());
                                    }
                                    itemBean.setNodeType(dataArray[j].getType());
                                    System.out.println("Project Node Name = " + itemBean.getNodeName());
                                    List<TCComponent> listComps = new ArrayList<>();

                                    if (dataArray[j] instanceof TCComponentItem) {
                                        if (!listComps.contains(((TCComponentItem) dataArray[j]).getLatestItemRevision())) {
                                            listComps.add(((TCComponentItem) dataArray[j]).getLatestItemRevision());
                                        }
                                    } else if (dataArray[j] instanceof TCComponentItemRevision) {
                                        if (!listComps.contains(((TCComponentItemRevision) dataArray[j]).getItem().getLatestItemRevision())) {
                                            listComps.add(((TCComponentItemRevision) dataArray[j]).getItem().getLatestItemRevision());
                                        }
                                    } else {
                                        listComps.add(dataArray[j]);
                                    }

                                    itemBean.setFileNameList(listComps);
                                    projectNodeMapping.put(itemBean.getNodeName(), itemBean);
                                }

                            }
                        }
                    }
                }
            } else {
                return projectNodeMapping;
            }
        } catch (TCException e) {
            e.printStackTrace();
        }

        return projectNodeMapping;
    }

    /**
     * Same project lookup as getProjNode2, with two differences: a missing project returns null
     * instead of an empty map, and every second-level object becomes a node keyed by its
     * folder_name, with its own project_data references as deliverables, whatever the object's
     * type.
     */
    public HashMap<String, TMomExportTaskReportProjBean> getProjNode(String projID) {
        HashMap<String, TMomExportTaskReportProjBean> projectNodeMapping = new HashMap<String, TMomExportTaskReportProjBean>();
        TCComponentProject project = null;
        try {
            TCComponentProjectType projectType = (TCComponentProjectType) session.getTypeComponent("TC_Project");
            project = projectType.find(projID);
        } catch (TCException e) {
            e.printStackTrace();
            System.out.println("获取项目TYPE错误");
            return new HashMap<String, TMomExportTaskReportProjBean>();
        }

        if (project == null) {
            System.out.println("项目为空");
            return null;
        }

        try {
            project.refresh();
            TCComponent[] dataComps = project.getReferenceListProperty("project_data");
            if (dataComps != null) {
                TCProperty[][] props = TCComponentType.getTCPropertiesSet(Arrays.asList(dataComps), new String[] { "project_data" });

                for (int i = 0; i < props.length; i++) {
                    if (props[i][0] != null) {
                        // For each first-level object, the folder_name and project_data of all
                        // referenced objects are read in one batch.
                        TCProperty[][] fileProps = TCComponentType.getTCPropertiesSet(Arrays.asList(props[i][0].getReferenceValueArray()), new String[] { "folder_name", "project_data" });
                        for (int j = 0; fileProps != null && j < fileProps.length; j++) {
                            TMomExportTaskReportProjBean bean = new TMomExportTaskReportProjBean();
                            if (fileProps[j][0] != null) {
                                bean.setNodeName(fileProps[j][0].getStringValue());
                            }
                            if (fileProps[j][1] != null) {
                                TCComponentType.getTCPropertiesSet(Arrays.asList(fileProps[j][1].getReferenceValueArray()), new String[] { "object_name" });
                                List<TCComponent> listComps = new ArrayList<>();
                                System.out.println("Project Node Name = " + bean.getNodeName());
                                if (fileProps[j][1].getReferenceValueArray() != null) {
                                    if (fileProps[j][1].getReferenceValueArray() != null) {
                                        for (TCComponent compSin : fileProps[j][1].getReferenceValueArray()) {
                                            if (compSin instanceof TCComponentItem) {
                                                if (!listComps.contains(((TCComponentItem) compSin).getLatestItemRevision())) {
                                                    listComps.add(((TCComponentItem) compSin).getLatestItemRevision());
                                                }
                                            } else if (compSin instanceof TCComponentItemRevision) {
                                                if (!listComps.contains(((TCComponentItemRevision) compSin).getItem().getLatestItemRevision())) {
                                                    listComps.add(((TCComponentItemRevision) compSin).getItem().getLatestItemRevision());
                                                }
                                            } else {
                                                listComps.add(compSin);
                                            }
                                        }
                                    }
                                    bean.setFileNameList(listComps);
                                }
                            }
                            projectNodeMapping.put(bean.getNodeName(), bean);
                        }
                    }
                }
            } else {
                return projectNodeMapping;
            }
        } catch (TCException e) {
            e.printStackTrace();
        }

        return projectNodeMapping;
    }

    /**
     * 找到主节点下开始的所有节点
     * 
     * @param parentTask
     * @param listTask
     * @param stage
     *            第一次是0
     * @return
     */
    public List<TCComponentScheduleTask> getDependencys(TCComponent parentTask, List<TCComponentScheduleTask> listTask, int stage) {
        // Recurses through child_task_taglist. At stage 0 only children named like the selected
        // stage's disName are followed, and they are not added themselves; below that level every
        // task is added after its own descendants. Example: summary → "Stage" (selected) → T1 →
        // T1a, with T2 also under Stage, gives [T1a, T1, T2], and a sibling "Other" under the
        // summary is skipped. A TCException ends the current level and returns the tasks gathered
        // so far.
        try {
            TCComponent[] dependenceTasks = parentTask.getReferenceListProperty("child_task_taglist");
            if (dependenceTasks == null || dependenceTasks.length == 0) {
                return listTask;
            }
            for (TCComponent dependenceTask : dependenceTasks) {
                // 是某个阶段的检查表
                // 得到这个节点 接着寻找这个节点
                String objectName = dependenceTask.getStringProperty("object_name");
                System.out.println("Schedule Node Name =" + objectName);
                // A selection index of -1 skips every top-level child and leaves the list
                // unchanged.
                if (stage == 0 && !((this.selectBox.getSelectedIndex() != -1) && objectName.equals(((TMomExportTaskReportOptionBean) this.selectBox.getSelectedItem()).getDisName()))) {
                    System.out.println(this.selectBox.getSelectedIndex() != -1 ? "selectBox Select Name =" + ((TMomExportTaskReportOptionBean) this.selectBox.getSelectedItem()).getDisName() : "selectBox Select Index = -1");
                    System.out.println("继续循环");
                    continue;

                }
                System.out.println("xxxxs");
                getDependencys(dependenceTask, listTask, 1);
                if (stage != 0) {
                    // Refreshed before it is added so that the batched property read sees current
                    // values.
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
     * @param beanListAll
     *            总的
     */
    public void writeAllBeanExcel(List<TMomExportTaskReportBean> beanListAll) {
        // The template is a resource found next to TMomExportTaskReportCommond, and the filled
        // copy goes to the TEMP directory under the same file name, replacing any earlier copy
        // there. ExcelUtil07.writeExcel2 gets the sorted rows together with the arguments 3 and
        // null.
        InputStream is = TMomExportTaskReportCommond.class.getResourceAsStream("设计点检.xlsx");
        String outExcelPath = System.getenv("TEMP") + "\\" + "设计点检.xlsx";
        ExcelUtil07 util = new ExcelUtil07();
        try {
            // 写Excel到本地
            util.writeExcel2(is, outExcelPath, beanListAll, 3, null);

            // 导出Excel结果保存到TC中
            // 替换TC中Dataset中的Excel文件
            changeDataSet(this.excelDataset, "excel", "MSExcelX", outExcelPath);
        } catch (IOException e) {
            e.printStackTrace();
            // Wrapping the error as IllegalStateException lets exportTaskReport's catch report the
            // failure and skip the completion message.
            throw new IllegalStateException(e);
        } catch (TCException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    /**
     * 替换TC中指定的dataset
     * 
     * @param dataset
     * @param quote
     * @param type
     * @param path
     * @throws TCException
     */
    public static void changeDataSet(TCComponentDataset dataset, String quote, String type, String path) throws TCException {
        // Removes every existing named reference, then passes path, type, "Plain" and quote, in
        // that order, to setFiles; writeAllBeanExcel passes "excel" and "MSExcelX".
        String[] myPath = new String[] { path };
        String[] myQuote = new String[] { quote };
        String[] myType = new String[] { type };
        String[] myPlain = new String[] { "Plain" };
        // 删除之前的Reference
        deleteDataSetRef(dataset);
        // 向Dataset中添加文件
        dataset.setFiles(myPath, myType, myPlain, myQuote);
    }

    /**
     * 把dataset中的参照文件，全部删除
     * 
     * @throws TCException
     */
    private static void deleteDataSetRef(TCComponentDataset dataset) throws TCException {
        // For each file of the dataset, finds the named reference that points to it and removes
        // that reference by name.
        TCComponentTcFile[] tcFiles = dataset.getTcFiles();
        for (int i = 0; i < tcFiles.length; i++) {
            String namedRefType = getNamedRefType(dataset, tcFiles[i]);
            dataset.removeNamedReference(namedRefType);
        }
    }

    /**
     * 根据数据集中的ref_list ref_names获取dataset参照类型
     * 
     * @param datasetComponent
     * @param tcFile
     * @return
     * @throws TCException
     */
    private static String getNamedRefType(TCComponentDataset datasetComponent, TCComponentTcFile tcFile) throws TCException {
        // ref_list and ref_names are parallel arrays, and the name at tcFile's position is
        // returned. Example: ref_list [f1, f2] with ref_names ["excel", "text"] and tcFile f2
        // gives "text". Missing properties, a read error, null arrays, unequal lengths or no match
        // all give the initial value.
        String refType = "";
        TCProperty refListProp;
        TCProperty refNamesProp;
        try {
            refListProp = datasetComponent.getTCProperty("ref_list");
            refNamesProp = datasetComponent.getTCProperty("ref_names");
            if (refListProp == null || refNamesProp == null) {
                return refType;
            }
        } catch (TCException e) {
            return refType;
        }

        TCComponent[] refs = refListProp.getReferenceValueArray();
        String[] refNames = refNamesProp.getStringValueArray();

        if ((refs == null) || (refNames == null)) {
            return refType;
        }

        int refCount = refs.length;

        if (refCount != refNames.length) {
            return refType;
        }

        int index = -1;
        for (int k = 0; k < refCount; k++) {
            // Compared by identity, so tcFile must be the same instance that ref_list holds.
            if (tcFile == refs[k]) {
                index = k;
                break;
            }
        }
        if (index != -1) {
            refType = refNames[index];
        }

        return refType;
    }

    /**
     * Converts a property to text by its property type code. The branch for 5 reads an int, 8 a
     * string, 2 a date as year-month-day (a null date gives ""), and 14 reference objects, copying
     * a matching dataset file and returning its local path. Any other code, or a null property,
     * gives "".
     */
    public String getTcPropertyToStr(TCProperty prop, String compType) {
        if (null == prop) {
            return "";
        }
        // 临时文件夹
        String tempPath = System.getenv("TEMP");
        if (tempPath == null) {
            tempPath = "";
        } else if (!tempPath.endsWith("\\")) {
            tempPath += "\\";
        }
        // 申明返回类型
        String propValue = new String();
        // 判断Prop属性类型
        int propType = prop.getPropertyType();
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
            if (null == date) {
                propValue = "";
            } else {
                propValue = sdf.format(date);
            }
            break;
        case 14:
            // 如果属性类型是dataset需要取到下载的dataset对象相对路径
            TCComponent[] comps = prop.getReferenceValueArray();
            try {
                // Download failures are printed and leave the value empty.
                propValue = downLoadFile(comps, compType);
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
     * 下载对象的文件
     * 
     * @throws TCException
     */
    public String downLoadFile(TCComponent[] comps, String compType) throws TCException, IOException {
        // Copies the first file of the first dataset in comps whose type equals compType and that
        // has files into the TEMP directory, under a millisecond timestamp name that keeps the
        // original extension, and returns that local path. Null comps or no match give "".
        if (null == comps) {
            return "";
        }
        String value = "";
        // 临时文件夹
        String tempPath = System.getenv("TEMP");
        if (tempPath == null) {
            tempPath = "";
        } else if (!tempPath.endsWith("\\")) {
            tempPath += "\\";
        }
        // Names made in different milliseconds differ, so earlier copies are not overwritten.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        for (TCComponent comp : comps) {
            // 判断属性reference类型是否是指定的dataset，若不是不操作
            if (!(comp instanceof TCComponentDataset) || !comp.getType().equals(compType)) {
                continue;
            }
            // 获取dataset下的具体文件
            TCComponentTcFile[] tcFiles = ((TCComponentDataset) comp).getTcFiles();
            File file = null;
            if (null != tcFiles && tcFiles.length > 0) {
                // 得到dataset下的客户端OS文件
                file = tcFiles[0].getFmsFile();
                // 获取本地下载地址
                String fileName = file.getName();
                // Example: "report.xlsx" keeps ".xlsx", "a.b.txt" keeps ".txt", and a name without
                // a dot gets no extension.
                String fileSuffix = fileName.lastIndexOf(".") == -1 ? "" : fileName.substring(fileName.lastIndexOf("."), fileName.length());
                fileName = tempPath + sdf.format(new Date()) + fileSuffix;
                File dirFile = new File(fileName);
                // 下载文件File到指定路径
                FileUtility.copyFile(file, dirFile);
                // Copying an MSExcel dataset also makes it the dataset that writeAllBeanExcel
                // later refills through changeDataSet.
                if (compType.equals("MSExcel")) {
                    this.excelDataset = ((TCComponentDataset) comp);
                }
                // Returns after the first file copied, so later matching datasets are not read.
                return fileName;
            }
        }
        return value;
    }

}
