/*
 * Queries schedules by one or two date bounds, builds one TMomExportProjBean per matching schedule
 * revision that has a linked project, and writes the beans into a copy of a bundled Excel template
 * in the chosen folder. A progress bar thread starts first and is stopped on every exit path
 * (early returns, success and the catch) before the message box appears. For each revision, the
 * project name, id and PA user come from the first entry of the schedule's project_list. The
 * customer fields and the rollup status come from the schedule, and the dates come from the
 * revision. The beans collect in beanList until the single Excel write at the end.
 */
package com.ixvedex.dongmu.plm.handlers.tmom007;

import com.ixvedex.dongmu.plm.util.ExcelUtil;
import com.ixvedex.dongmu.plm.util.TMomMethodUtil;
import com.ixvedex.dongmu.plm.util.TransfProgressBarThread;
import com.teamcenter.rac.aif.AbstractAIFOperation;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentProject;
import com.teamcenter.rac.kernel.TCComponentSchedule;
import com.teamcenter.rac.kernel.TCComponentScheduleRevision;
import com.teamcenter.rac.kernel.TCComponentUser;
import com.teamcenter.rac.kernel.TCProperty;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.MessageBox;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 项目检查表导出
 */
public class TMomExportProjOperation extends AbstractAIFOperation {
	
	private TCSession session;
	private List<TMomExportProjBean> beanList;
	/**
	 * Fills the query entry start_date1; it may be null, but not at the same time as dateFinish.
	 */
	private Date date;
	private String path;
	/**
	 * Formats the bound(s) as query entry values: the month has no leading zero but the day is
	 * always two digits, so the ninth day of March at 08:05 becomes "<year>-3-09 08:05".
	 */
	private SimpleDateFormat sdf;
	/**
	 * Fills the query entry start_date2; it may be null when date is set.
	 */
	private Date dateFinish;
	
	public TMomExportProjOperation(String path, Date date, Date dateFinish, TCSession session) {
		this.path = path;
		this.date = date;
		this.dateFinish = dateFinish;
		this.session = session;
		sdf = new SimpleDateFormat("yyyy-M-dd HH:mm");
		beanList = new ArrayList<TMomExportProjBean>();
	}

	@Override
	public void executeOperation() throws Exception {
		// Started inside the try and stopped before every message box, so the bar never stays open
		// behind a dialog.
		TransfProgressBarThread thread = new TransfProgressBarThread("项目检查表", "导出项目检查表...");
		try {
			thread.start();
			//查询项目
			InterfaceAIFComponent[] resultComps = null;
			//时间都为空
			if (date == null && dateFinish == null) {
				// At least one bound is required, so nothing is queried when both are null.
				thread.stopBar();
				MessageBox.post("请选择查询范围", "错误", MessageBox.ERROR);
				return;
			}
			//最早开始时间不为空,较晚结束时间为空
			else  if (date != null && dateFinish == null) {
				// Only the non-null bounds are passed, so the saved query receives either one
				// entry or both entries.
				resultComps = TMomMethodUtil.searchComponentsCollection(session, "cust_query_schdule_project", new String[]{"start_date1"}, new String[]{sdf.format(date)});
			}
			//最早开始时间为空,较晚结束时间不为空
			else if (date == null && dateFinish != null) {
				resultComps = TMomMethodUtil.searchComponentsCollection(session, "cust_query_schdule_project", new String[]{"start_date2"}, new String[]{sdf.format(dateFinish)});
			}
			else {
				resultComps = TMomMethodUtil.searchComponentsCollection(session, "cust_query_schdule_project",
				new String[]{"start_date1", "start_date2"}, new String[]{sdf.format(date), sdf.format(dateFinish)});
			}
			
			//查询返回结果为null
			if (resultComps ==null) {
				// A null result is read as the saved query not existing, which is different from a
				// query that matched nothing.
				thread.stopBar();
				MessageBox.post("查询[cust_query_schdule_project]不存在，请找管理员", "错误", MessageBox.ERROR);
				return;
			} else if (resultComps.length ==0){
				thread.stopBar();
				MessageBox.post("查询到时间表的的数量为0", "提示", MessageBox.INFORMATION);
				return;
			}
			
			System.out.println("查询到时间表.length = " + resultComps.length);
			for (int i = 0; i < resultComps.length ; i++) {
				// Every result is cast to a schedule revision; any other type throws
				// ClassCastException, which goes to the catch and aborts the whole export.
				TCComponentScheduleRevision scheduleRevision = (TCComponentScheduleRevision) resultComps[i];
				if (scheduleRevision != null) {
					// Only indices 3 to 6 are read below: 3 and 5 are both finish_date, 4 is
					// start_date, and 6 is the summary task reference.
					TCProperty[] scheduleProps = scheduleRevision.getTCProperties(
							new String[]{"fnd0state", "fnd0state", "fnd0state", "finish_date", "start_date", "finish_date", "sch_summary_task"});
					TCComponentSchedule scheduleTag = scheduleRevision.getSchedule();
					if (scheduleTag != null) {
						// Index 0 is the customer name, 1 the customer number, and 2 the rollup
						// status that becomes the bean's state.
						TCProperty[] scheduleTagProps = scheduleTag.getTCProperties(
								new String[]{
											"customer_name",
											"customer_number",
											"fnd0sum_rollup_status"});
						TCComponentSchedule schedule = scheduleRevision.getSchedule();
						if (schedule != null) {
							TCComponent[] projComps = schedule.getReferenceListProperty("project_list");
							// Revisions whose schedule has no linked project are skipped and
							// produce no row.
							if (projComps == null || projComps.length == 0) {
								continue;
							}
								
							TMomExportProjBean bean = new TMomExportProjBean();
							// Only the first linked project is used, even when the schedule lists
							// several.
							TCComponentProject proj = (TCComponentProject) projComps[0];
							TCProperty[] props = proj.getTCProperties(new String[]{"object_name", "project_id"});
							bean.setProjName(props[0].getStringValue());
							bean.setProjCode(props[1].getStringValue());
							
							TCComponentUser paUser = proj.getPAUser();
							if (paUser != null) {
								bean.setPersion(paUser.getStringProperty("user_name"));
							} else {
								bean.setPersion("");
							}
							
							bean.setCustName(scheduleTagProps[0] == null ? "" : scheduleTagProps[0].getDisplayValue());
							bean.setCustNumber(scheduleTagProps[1] == null ? "" : scheduleTagProps[1].getDisplayValue());
							bean.setState(scheduleTagProps[2] == null ? "" : scheduleTagProps[2].getDisplayValue());
							
							// Completed schedules ("完成" or "complete") get a blank planned finish
							// date; all others get index 3.
							if (bean.getState().equals("完成") || bean.getState().equals("complete")) {
								bean.setFinishDate("");
							} else {
								bean.setFinishDate(scheduleProps[3] == null ? "" : scheduleProps[3].getDisplayValue());
								
								// 仅查询任务
								if (scheduleProps[6] == null) {
									System.out.println("scheduleProps[6] == null");
								} else if (scheduleProps[6].getReferenceValue() == null ) {
									System.out.println("scheduleProps[6].getReferenceValue() = null");
								} else{
									// The first child of the summary task whose state is not "完成"
									// prefixes its object_name to the state, for example "进行中"
									// with the child "设计" gives "设计(进行中)". States ending in "未开始"
									// are left unchanged.
									TCComponent[] childTasks = scheduleProps[6].getReferenceValue(
											).getTCProperty("child_task_taglist").getReferenceValueArray();
									if (childTasks != null) {
										for (int sche = 0; sche < childTasks.length; sche++) {
											String status = childTasks[sche].getTCProperty("fnd0state").getDisplayValue();
											if (status != null && !status.equals("完成") && !bean.getState().endsWith("未开始")) {
												bean.setState(childTasks[sche].getStringProperty("object_name")+"(" + bean.getState() + ")");
												break;
											}
										}
									}
								}
							}
							
							// This check runs after the prefixing, so only a schedule whose state
							// is still exactly complete gets its actual finish from index 5.
							if (bean.getState().equals("完成") || bean.getState().equals("complete")) {
								bean.setActualFinish(scheduleProps[5] == null ? "" : scheduleProps[5].getDisplayValue());
							} else {
								bean.setActualFinish("");
							}
							
							bean.setStartDate(scheduleProps[4] == null ? "" : scheduleProps[4].getDisplayValue());
							
							//生成项目检查表
							beanList.add(bean);
						}
					}
				}
			}
			
			// The template is loaded relative to this class's package and is not the one test.java
			// uses.
			InputStream is = TMomExportProjOperation.class.getResourceAsStream("项目检查表2.xls");
			// The output name is fixed and joined with a backslash, so every run targets the same
			// file in the chosen folder.
			String outExcelPath = path + "\\项目检查表.xls";
			ExcelUtil util = new ExcelUtil();
			util.writeExcel3(is, outExcelPath, beanList, 2);
			
			thread.stopBar();
			MessageBox.post("导出项目检查表成功", "提示", MessageBox.INFORMATION);
		} catch(Exception e) {
			// Any exception from the query, the casts, the property reads or the Excel write ends
			// here with one generic failure message.
			thread.stopBar();
			MessageBox.post("导出项目检查表失败", "失败", MessageBox.ERROR);
		}
	}

}
