/*
 * Writes one control plan into two database tables as a manual run. It opens a connection from the
 * doc.* settings and moves older rows for plan number 123 to new statuses. It then inserts a
 * header row into CP_INFO_TABLE and one CP_INFO_ARRAY_TABLE row per detail bean. The header row
 * and its detail rows share the same key value in KEY_CONNECT, and the connection is released in
 * the finally block whether or not a step fails.
 */
package com.ixvedex.dongmu.plm.handlers.send.documentsystem;

import com.ixvedex.dongmu.plm.bean.TMomControlPlanBean;
import com.ixvedex.dongmu.plm.bean.TMomControlPlanSimpleBean;
import com.ixvedex.dongmu.plm.sql.util.SqlUtilT;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class test {
	/**
	 * 单元测试
	 */
	public static void main(String[] args){

		// This pattern must stay in step with the to_date mask 'yyyy/MM/dd HH24:mi:ss' in the SQL
		// below, because createDate is sent as text and parsed by the database.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String createDate = sdf.format(new Date());
		String key = "KEY";
		String batchId = "BATCHID";
		
		TMomControlPlanBean planBean = new TMomControlPlanBean();
		planBean.setControlPlanNo("123");
		//获取连接

		try {
			SqlUtilT.getConnection(SqlUtilT.setting("doc.url"), SqlUtilT.setting("doc.user"), SqlUtilT.setting("doc.password"));

			// These updates run before the insert: a row at status 0 for this plan moves to 4, and
			// a row at 2 moves to 3. If the insert came first, its own new status 0 row would also
			// be turned to 4.
			SqlUtilT.read("UPDATE CP_INFO_TABLE SET STATUS=? ,OPERATE_TIME=to_date(?,'yyyy/MM/dd HH24:mi:ss') WHERE PLAP_NO=? AND STATUS=?",
					new String[]{"4", createDate, planBean.getControlPlanNo(), "0"});
			SqlUtilT.read("UPDATE CP_INFO_TABLE SET STATUS=? ,OPERATE_TIME=to_date(?,'yyyy/MM/dd HH24:mi:ss') WHERE PLAP_NO=? AND STATUS=?",
					new String[]{"3", createDate, planBean.getControlPlanNo(), "2"});
			//CP_INFO_TABLE

			String sql = "INSERT INTO CP_INFO_TABLE (STAGE,KEY_PHONE,CUST_APPROVAL," +
					"KEY_CONTACT,DATE_ORIG,DATE_REV,PLAP_NO,SOR,CORE_TEAM," +
					"CUSTOMER_ENGINEERING_APPROVAL,PART_NUM_LATEST_CHANGE,SUPPLIER_PLANT_APPROVAL," +
					"CUSTOMER_QUALITY_APPROVAL,CUSTOMER_PART_NUMBER,PART_NAME_DESCRIPTION," +
					"SUPPLIER_PLANT,SUPPLIER_CODE,MODE_YEAR,OTHER_APPROVAL_1,OTHER_APPROVAL_2," +
					"ORIGINER,COMMIT_TIME,BATCH_ID,STATUS,ORIGINER_SYS,KEY_CONNECT,CHANGE_LEV) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
					"to_date(?,'yyyy/MM/dd HH24:mi:ss'),?,?,?,?,?)";
			// Values are bound by position, so this array must follow the 27 column names. The
			// 22nd value, createDate, lands in the to_date placeholder for COMMIT_TIME, and key
			// fills KEY_CONNECT.
			SqlUtilT.write(sql, new String[]{planBean.getControlType(),planBean.getKeyPhone(), planBean.getCustromApprovalDateStr(),
							planBean.getKeyPersion(),planBean.getCreateDateStr(), planBean.getUpdateDateStr(), planBean.getControlPlanNo(), planBean.getSorName(),
							planBean.getCoreTeam(), planBean.getCustromEngineeringApprovalDateStr(), planBean.getPartNumber(), planBean.getSupplierApprovalDateStr(),
							planBean.getCustromQuantyApprovalDateStr(), planBean.getCustromPartNumber(), planBean.getPartNameDesc(), planBean.getSupplier(),
							planBean.getSupplierCode(), planBean.getMode(), planBean.getOtherApprovalDateStr(), planBean.getOtherApprovalIfDateStr(),
							"PLM_USER",createDate,batchId,"0","PLM",key,planBean.getChangeLev()});

			//CP_INFO_ARRAY_TABLE
			List<TMomControlPlanSimpleBean> simpleBeanList = new ArrayList<>();
			TMomControlPlanSimpleBean simp = new TMomControlPlanSimpleBean();
			simp.setBubbledPrintNo("123");
			simpleBeanList.add(simp);
			planBean.setSimpleBeanList(simpleBeanList);
			if(planBean.getSimpleBeanList() != null){
				for(TMomControlPlanSimpleBean simpleBean : simpleBeanList){
					//推送 部件
					sql = "INSERT INTO CP_INFO_ARRAY_TABLE (PART_PROCESS_NUMBER,MACHINE_DEVICE,PROCESS_NAME_DESCRIPTION," +
							"CHARACTERISTICS_BUBBLED,CHARACTERISTICS_SIZE,CHARACTERISTICS_NO," +
							"CHARACTERISTICS_PRODUCT,CHARACTERISTICS_PROCESS,SPECIAL_CHAR_CLASS," +
							"SPECIFICATION_TOLERANCE,UP_SPEC,DOWN_SPEC," +
							"EVALUATION_MEASUREMENT,SAMPLE_SIZE,SAMPLE_FREQ," +
							"RESP,CONTROL_METHOD,OPERATION_CRITERIA," +
							"REACTION_PLAN,KEY_CONNECT) VALUES (?,?,?,?,?,?,?,?,?,?," +
							"?,?,?,?,?,?,?,?,?,?)";
					// There are twenty values for twenty columns, with key last so each detail row
					// carries the header row's KEY_CONNECT.
					SqlUtilT.write(sql, new String[]{simpleBean.getPartProcessNumber(), simpleBean.getMachineDevice(),
							simpleBean.getProcessName(), simpleBean.getBubbledPrintNo(), simpleBean.getSize(),
							simpleBean.getNo(), simpleBean.getProduct(), simpleBean.getProcess(),
							simpleBean.getSpecialClass(), simpleBean.getProductProcessSpecificationTolerance(),
							simpleBean.getUpProductProcessSpecificationTolerance(),
							simpleBean.getDownProductProcessSpecificationTolerance(),
							simpleBean.getEvaluationMeasurementTechnique(), simpleBean.getSampleSize(),
							simpleBean.getSampleFreq(),simpleBean.getResp(),simpleBean.getControlMethod(),
							simpleBean.getOperationCriteria(),simpleBean.getReactionPlan(),key});
				}
			}

		} catch (Exception e) {
			// A failure in any step skips the steps after it and is only printed.
			e.printStackTrace();
		} finally {
			//释放连接
			SqlUtilT.free();
		}
		
	}
}
