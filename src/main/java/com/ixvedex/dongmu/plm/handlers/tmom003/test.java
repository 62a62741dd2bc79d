/*
 * Reads a control-plan spreadsheet into rows of strings and prints them to the console. It then
 * maps fixed header cells and the detail rows into the shared bean field, and passes that same
 * bean to the template writers. Each writer loads a spreadsheet template from the classpath and
 * writes a filled copy. The bean must be filled before any writer runs, and every writer reads the
 * same instance.
 */
package com.ixvedex.dongmu.plm.handlers.tmom003;

import com.ixvedex.dongmu.plm.bean.TMomControlPlanBean;
import com.ixvedex.dongmu.plm.bean.TMomControlPlanSimpleBean;
import com.ixvedex.dongmu.plm.util.ExcelUtil07;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class test {	//测试类
	public TMomControlPlanBean bean = new TMomControlPlanBean();	//需要改动的bean
	/**
	 * Rows 0 to 12 hold header cells read at fixed positions, and detail rows start at index 13,
	 * so a sheet needs at least 14 rows before anything is mapped.
	 */
	private int minIndex = 13;	//List的前13行为最终bean的固定值
	
	public static void main(String[] args) {	//测试方法从这里运行
		test t=new test();
		//从excel获取简单数据
		List<List<String>> strList = null;
		try {
			// If reading fails, strList stays null and the conversion below returns without
			// touching the bean, so the writers receive a bean holding only its default values.
			strList = ExcelUtil07.readExcel(new File("F:\\Example（项目管理）\\示例项目\\新建文件夹 (2)\\生产控制计划模板4.xlsx"));
			for (List<String> list : strList) {
				for (String str : list) {
					System.out.print(str+"    ");
				}
				System.out.println();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//将从excel获取的简单数据转为对应的bean
		t.exchangeExcelMsgToBeanList(strList);
		//加载模板文件
		InputStream is = test.class.getResourceAsStream("爱信控制计划.xlsx");
		try {
			//通过爱信控制计划模板来创建生成符合模板需求的文档
			ExcelUtil07.writeAixinControlPlanToExcel(t.bean, is, "F:\\Example（项目管理）\\示例项目\\示例系统\\控制计划\\123.xlsx");
			is = test.class.getResourceAsStream("麦格纳控制计划.xlsx");
			//通过麦格纳控制计划模板来创建生成符合模板需求的文档
			ExcelUtil07.writeMaigelaControlPlanToExcel(t.bean, is, "F:\\Example（项目管理）\\示例项目\\示例系统\\控制计划\\456.xlsx");
			is = test.class.getResourceAsStream("博格华纳舍弗勒控制计划-英文表头1.xlsx");
			//通过博格华纳舍弗勒控制计划英文模板来创建生成符合模板需求的文档
			ExcelUtil07.writeBogehuanaControlPlanToExcel(t.bean, is, "F:\\Example（项目管理）\\示例项目\\示例系统\\控制计划\\789.xlsx");
			is = test.class.getResourceAsStream("博格华纳舍弗勒控制计划-中英文表头_1.xlsx");
			//通过博格华纳舍弗勒控制计划中英文模板来创建生成符合模板需求的文档
			ExcelUtil07.writeBogehuanaControlPlanToExcel(t.bean, is, "F:\\Example（项目管理）\\示例项目\\示例系统\\控制计划\\101112.xlsx");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//将从excel获取的简单数据转为对应的bean
	public void exchangeExcelMsgToBeanList(List<List<String>> msgStrListList) {
		List<TMomControlPlanSimpleBean> simpleBeanList = new ArrayList<>();
		if (msgStrListList == null || msgStrListList.size() <= minIndex) {	//如果列表行数不足则直接返回
			return;
		} else {
			// Header values come only from rows 3, 5, 7 and 9, and each of those rows needs at
			// least 16 cells because column 15 is read; a shorter row makes get throw
			// IndexOutOfBoundsException.
			bean.setControlType("TT");
			bean.setControlPlanNo(msgStrListList.get(3).get(3));
			bean.setKeyPersion(msgStrListList.get(3).get(7));
			bean.setKeyPhone(msgStrListList.get(3).get(9));
			bean.setCreateDateStr(msgStrListList.get(3).get(12));
			bean.setUpdateDateStr(msgStrListList.get(3).get(15));
			bean.setSorName(msgStrListList.get(5).get(0));
			bean.setPartNumber(msgStrListList.get(5).get(3));
			bean.setCoreTeam(msgStrListList.get(5).get(7));
			bean.setCustromEngineeringApprovalDateStr(msgStrListList.get(5).get(12));
			bean.setCustromPartNumber(msgStrListList.get(7).get(0));
			bean.setPartNameDesc(msgStrListList.get(7).get(3));
			bean.setSupplierApprovalDateStr(msgStrListList.get(7).get(7));
			bean.setCustromQuantyApprovalDateStr(msgStrListList.get(7).get(12));
			bean.setSupplier(msgStrListList.get(9).get(0));
			bean.setSupplierCode(msgStrListList.get(9).get(3));
			bean.setMode(msgStrListList.get(9).get(7));
			bean.setCustromApprovalDateStr(msgStrListList.get(9).get(9));
			bean.setOtherApprovalDateStr(msgStrListList.get(9).get(12));
			bean.setOtherApprovalIfDateStr(msgStrListList.get(9).get(15));
			// Detail rows are read in pairs: row i supplies columns 0 to 17, and row i+1 supplies
			// only the lower tolerance from its column 10. With rows 13 to 16, two beans are
			// built, from rows 13 and 15.
			for (int i = minIndex; i < msgStrListList.size(); i++) {
				TMomControlPlanSimpleBean simpleBean = new TMomControlPlanSimpleBean();
				simpleBean.setPartProcessNumber(msgStrListList.get(i).get(0));
				simpleBean.setProcessName(msgStrListList.get(i).get(1));
				simpleBean.setMachineDevice(msgStrListList.get(i).get(2));
				simpleBean.setBubbledPrintNo(msgStrListList.get(i).get(3));
				simpleBean.setSize(msgStrListList.get(i).get(4));
				simpleBean.setNo(msgStrListList.get(i).get(5));
				simpleBean.setProduct(msgStrListList.get(i).get(6));
				simpleBean.setProcess(msgStrListList.get(i).get(7));
				simpleBean.setSpecialClass(msgStrListList.get(i).get(8));
				simpleBean.setProductProcessSpecificationTolerance(msgStrListList.get(i).get(9));
				simpleBean.setUpProductProcessSpecificationTolerance(msgStrListList.get(i).get(10));
				// The final row has no partner, so its lower tolerance is left unset rather than
				// read past the end of the list.
				if(i<msgStrListList.size()-1) {
					simpleBean.setDownProductProcessSpecificationTolerance(msgStrListList.get(i+1).get(10));
				}
				simpleBean.setEvaluationMeasurementTechnique(msgStrListList.get(i).get(11));
				simpleBean.setSampleSize(msgStrListList.get(i).get(12));
				simpleBean.setSampleFreq(msgStrListList.get(i).get(13));
				simpleBean.setResp(msgStrListList.get(i).get(14));
				simpleBean.setControlMethod(msgStrListList.get(i).get(15));
				simpleBean.setOperationCriteria(msgStrListList.get(i).get(16));
				simpleBean.setReactionPlan(msgStrListList.get(i).get(17));
				simpleBeanList.add(simpleBean);
				System.out.println(simpleBean.toString());
				System.out.println("--------------------------------------");
				// Together with the loop's own increment this steps by two, skipping the partner
				// row whose column 10 was already used.
				i++;
			}
			this.bean.setSimpleBeanList(simpleBeanList);
			System.out.println(this.bean.toString());
		}
	}
}
