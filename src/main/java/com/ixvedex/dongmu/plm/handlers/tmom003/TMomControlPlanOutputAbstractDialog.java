/*
 * Exports a control plan to an Excel workbook through a small dialog where the user picks a folder
 * and a file name. The constructor first combines the revision master form with the
 * TM2_CONTROLPLAN rows for the given process and item type into one TMomControlPlanBean, then
 * builds and shows the dialog. Pressing OK uses operateCode to choose a writer, which fills the
 * classpath template named by excelInputPath and saves it as pathText\fileName.xlsx. The saved
 * file is passed to ExcelUtil07.setExcelToItem with the application's target component as an item
 * revision, and the dialog closes. operateCode also sets the default file name, and a workbook is
 * written only for the four TMomFinalUtil control codes.
 */
package com.ixvedex.dongmu.plm.handlers.tmom003;

import com.ixvedex.dongmu.plm.util.TMomFinalUtil;
import com.ixvedex.dongmu.plm.bean.TMomControlPlanBean;
import com.ixvedex.dongmu.plm.bean.TMomControlPlanSimpleBean;
import com.ixvedex.dongmu.plm.sql.util.SqlUtilT;
import com.ixvedex.dongmu.plm.util.ExcelUtil07;
import com.teamcenter.rac.aif.AbstractAIFDialog;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentForm;
import com.teamcenter.rac.kernel.TCComponentItemRevision;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCProperty;
import com.teamcenter.rac.kernel.TCSession;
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
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * @ClassName: TMomControlPlanOutputAbstractDialog
 * @Description 导出控制计划Dialog
 */
public class TMomControlPlanOutputAbstractDialog extends AbstractAIFDialog {

	private TCSession session;
	private AbstractAIFUIApplication app;
	/**
	 * Holds the header fields and the plan rows, loaded once in the constructor; it is null when
	 * the form is null or the property lookup does not return 40 entries.
	 */
	private TMomControlPlanBean controlPlanBean;
	private String excelInputPath;
	/**
	 * One of the TMomFinalUtil control codes; it selects both the default output name and the
	 * Excel writer.
	 */
	private int operateCode;
	
	/**
	 * Its UID keys the row query in exchangeFormMsgToBean, so it must be set before that call
	 * runs.
	 */
	protected TCComponent meprocess;
	protected TCComponent item;

	private JPanel mainPanel;
	private JLabel meopLabel;
	private JComboBox meopComboBox;
	private JButton selectButton;
	private JButton saveButton;
	private JPanel tablePanel;
	private JFileChooser jfc;
	private JButton okButton;
	private JButton celButton;
	private JButton fileButton;
	private JTextField pathText;
	private JTextField fileName;

	private JPanel panel1;
	private JPanel panel2;
	private JPanel rootPanel;
	
	public TMomControlPlanOutputAbstractDialog(TCSession session, AbstractAIFUIApplication app, TCComponent meprocess, 
			TCComponent item, TCComponentForm form, String excelInputPath, int operateCode) throws Exception {
		super(false);
		this.session = session;
		this.app = app;
		// item and meprocess are assigned before exchangeFormMsgToBean because the row query reads
		// meprocess.getUid() and item.getType().
		this.item = item;
		this.meprocess = meprocess;
		this.excelInputPath = excelInputPath;
		this.operateCode = operateCode;
		this.controlPlanBean = exchangeFormMsgToBean(form);
		// initDialog ends by showing the dialog, so the bean has to be loaded before this call.
		initDialog();
	}

	public void initDialog() {
		this.setTitle("控制计划导出");
		this.setPreferredSize(new Dimension(450, 180));
		jfc = new JFileChooser();
		// Starts browsing at the same root as the pathText default "c:".
		jfc.setCurrentDirectory(new File("c:\\"));

		okButton = new JButton("确定");
		celButton = new JButton("取消");
		fileButton = new JButton("...");

		fileButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selectFileButtonEvent(e);
			}
		});

		okButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					okEvent(e);
					// The success message is posted only when okEvent returns without an
					// IOException; on an IOException okEvent stops before dispose, so the dialog
					// stays open for another try.
					MessageBox.post("导出报表成功", "成功", MessageBox.INFORMATION);
				} catch (IOException e1) {
					MessageBox.post("导出报表失败", "失败", MessageBox.ERROR);
					e1.printStackTrace();
				}
			}

		});

		celButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				celEvent(e);
			}

		});

		pathText = new JTextField(30);
		// Combined with fileName in okEvent, the defaults give for example "c:" + "\\" + "控制计划" +
		// ".xlsx", that is c:\控制计划.xlsx.
		pathText.setText("c:");
		fileName = new JTextField(30);
		// 输出文件名称
		switch (operateCode) {
		case TMomFinalUtil.AIXING_CONTROL:
			fileName.setText("爱信控制计划");
			break;
		case TMomFinalUtil.BOGEHUALAEN_CONTROL:
			fileName.setText("博格华纳舍弗勒控制计划-英文表头");
			break;
		case TMomFinalUtil.BOGEHUALAZH_CONTROL:
			fileName.setText("博格华纳舍弗勒控制计划-中英文表头");
			break;
		case TMomFinalUtil.MAIGELA_CONTROL:
			fileName.setText("麦格纳控制计划");
			break;
		// Codes outside the four known ones get a generic name, and okEvent writes nothing for
		// them.
		default:
			fileName.setText("控制计划");
			break;
		}

		// In the PropertyLayout constraints the first two numbers give the row and the column, so
		// row 1 holds only a blank spacer label, row 2 holds the file name and row 3 holds the
		// folder field with its browse button.
		panel1 = new JPanel(new PropertyLayout());
		panel1.add("1.1.right.top.preferred.preferred", new JLabel("         "));
		panel1.add("2.1.right.top.preferred.preferred", new JLabel("控制计划文件名称"));
		panel1.add("2.2.left.top.preferred.preferred", fileName);
		panel1.add("3.1.right.top.preferred.preferred", new JLabel("选择文件夹:"));
		panel1.add("3.2.left.top.preferred.preferred", pathText);
		panel1.add("3.3.left.top.preferred.preferred", fileButton);

		panel2 = new JPanel(new FlowLayout());
		panel2.add(okButton);
		panel2.add(new JLabel("     "));
		panel2.add(celButton);

		// The fields go in the center and the OK/Cancel row goes at the bottom.
		rootPanel = new JPanel(new BorderLayout());
		rootPanel.add(panel1, BorderLayout.CENTER);
		rootPanel.add(panel2, BorderLayout.SOUTH);

		this.add(rootPanel, BorderLayout.CENTER);
		this.pack();
		centerToScreen();
		showDialog();
	}

	public void selectFileButtonEvent(ActionEvent e) {
		// Only a folder can be picked; the file name itself comes from fileName.
		jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int state = jfc.showOpenDialog(null);
		// Only an explicit cancel leaves pathText unchanged; any other result replaces it with the
		// chosen folder's absolute path.
		if (state == JFileChooser.CANCEL_OPTION) {
			return;
		} else {
			File selectedFile = jfc.getSelectedFile();
			pathText.setText(selectedFile.getAbsolutePath());
		}
	}

	public void okEvent(ActionEvent e) throws IOException {
		// A name without a leading slash resolves relative to this class's package on the
		// classpath, and the stream serves as the template for the writer.
		InputStream templateStream = TMomControlPlanOutputAbstractDialog.class.getResourceAsStream(excelInputPath);
		// Joins the parts with a Windows backslash, so pathText should hold a folder without a
		// trailing separator.
		String outFilePath = pathText.getText() + "\\" + fileName.getText() +".xlsx" ;
		// Each case writes the workbook to outFilePath and then passes that same path to
		// setExcelToItem, so writing must finish first; BOGEHUALAEN_CONTROL and
		// BOGEHUALAZH_CONTROL use separate writer methods, matching their separate default file
		// names.
		switch (operateCode) {
		case TMomFinalUtil.AIXING_CONTROL:
			// 写excel表格 和 保存excel表格
			ExcelUtil07.writeAixinControlPlanToExcel(controlPlanBean, templateStream, outFilePath);
			// 将excel文件写到控制计划数据集中
			ExcelUtil07.setExcelToItem(session, (TCComponentItemRevision) app.getTargetComponent(), outFilePath, false);
			break;
		case TMomFinalUtil.BOGEHUALAEN_CONTROL:
			// 写excel表格 和 保存excel表格
			ExcelUtil07.writeBogehuanaControlPlanToExcel(controlPlanBean, templateStream, outFilePath);
			// 将excel文件写到控制计划数据集中
			ExcelUtil07.setExcelToItem(session, (TCComponentItemRevision) app.getTargetComponent(), outFilePath, false);
			break;
		case TMomFinalUtil.BOGEHUALAZH_CONTROL:
			// 写excel表格 和 保存excel表格
			ExcelUtil07.writeBogehuanaControlPlanToExcel2(controlPlanBean, templateStream, outFilePath);
			// 将excel文件写到控制计划数据集中
			ExcelUtil07.setExcelToItem(session, (TCComponentItemRevision) app.getTargetComponent(), outFilePath, false);
			break;
		case TMomFinalUtil.MAIGELA_CONTROL:
			// 写excel表格 和 保存excel表格
			ExcelUtil07.writeMaigelaControlPlanToExcel(controlPlanBean, templateStream, outFilePath);
			// 将excel文件写到控制计划数据集中
			ExcelUtil07.setExcelToItem(session, (TCComponentItemRevision) app.getTargetComponent(), outFilePath, false);
			break;
		// An unknown code writes and attaches nothing but still closes the dialog.
		default:
			break;
		}

		// Reached only when no exception was thrown, so a failed export keeps the dialog open.
		this.dispose();
	}

	/**
	 * Copies header properties of the revision master form into a new bean and loads the plan rows
	 * from TM2_CONTROLPLAN. Returns null when the form is null or the lookup does not return
	 * exactly 40 properties; a failing row query is thrown on.
	 */
	public TMomControlPlanBean exchangeFormMsgToBean(TCComponentForm revMasterForm)
			throws TCException, Exception {
		// The bean is created before the null check, but a null form returns null rather than an
		// empty bean.
		TMomControlPlanBean controlPlanBean = new TMomControlPlanBean();
		if (revMasterForm == null) {
			return null;
		}
		// The position of each name in this array is the index read below: indices 0 to 17 and 37
		// to 39 are copied into the bean, while 18 to 36 are fetched but not used here.
		String[] propNames = { "tm2_cpjd", "tm2_kzjhbh", "tm2_zylxdh", "tm2_bzrq", "tm2_xdrq", "tm2_sor",
				"tm2_zxggcd", "tm2_hxxz", "tm2_gkgcpz", "tm2_khtzbh", "tm2_ljmc", "tm2_gfgcpz", "tm2_gkzlpz",
				"tm2_gfgc", "tm2_gfdh", "tm2_cxnd", "tm2_qtpzrq1", "tm2_qtpzrq2", "tm2_ljgybh", "tm2_gcmcms",
				"tm2_jqsbgzjj", "tm2_qptbh", "tm2_cc", "tm2_xh", "tm2_cp", "tm2_gc", "tm2_tstxfl", "tm2_cpgcgggc",
				"tm2_spc", "tm2_xpc", "tm2_pgclff", "tm2_rl", "tm2_pl", "tm2_fzr", "tm2_kzff", "tm2_czgf",
				"tm2_fyjh", "tm2_zylxr", "tm2_gkpz", "tm2_xgdj" };
		TCProperty[] propValues = revMasterForm.getTCProperties(propNames);
		// 40 is the number of names requested; any other length is treated like a missing form and
		// yields null.
		if (propValues != null && propValues.length == 40) {
			// Each setter runs only when both the property and its string are non-null, so absent
			// values keep the bean's default.
			if (propValues[0] != null && propValues[0].getStringValue() != null) {
				controlPlanBean.setControlType(propValues[0].getStringValue());
			}
			if (propValues[1] != null && propValues[1].getStringValue() != null) {
				controlPlanBean.setControlPlanNo(propValues[1].getStringValue());
			}
			if (propValues[2] != null && propValues[2].getStringValue() != null) {
				controlPlanBean.setKeyPhone(propValues[2].getStringValue());
			}
			if (propValues[3] != null && propValues[3].getStringValue() != null) {
				controlPlanBean.setCreateDateStr(propValues[3].getStringValue());
			}
			if (propValues[4] != null && propValues[4].getStringValue() != null) {
				controlPlanBean.setUpdateDateStr(propValues[4].getStringValue());
			}
			if (propValues[5] != null && propValues[5].getStringValue() != null) {
				controlPlanBean.setSorName(propValues[5].getStringValue());
			}
			if (propValues[6] != null && propValues[6].getStringValue() != null) {
				controlPlanBean.setPartNumber(propValues[6].getStringValue());
			}
			if (propValues[7] != null && propValues[7].getStringValue() != null) {
				controlPlanBean.setCoreTeam(propValues[7].getStringValue());
			}
			if (propValues[8] != null && propValues[8].getStringValue() != null) {
				controlPlanBean.setCustromEngineeringApprovalDateStr(propValues[8].getStringValue());
			}
			if (propValues[9] != null && propValues[9].getStringValue() != null) {
				controlPlanBean.setCustromPartNumber(propValues[9].getStringValue());
			}
			if (propValues[10] != null && propValues[10].getStringValue() != null) {
				controlPlanBean.setPartNameDesc(propValues[10].getStringValue());
			}
			if (propValues[11] != null && propValues[11].getStringValue() != null) {
				controlPlanBean.setSupplierApprovalDateStr(propValues[11].getStringValue());
			}
			if (propValues[12] != null && propValues[12].getStringValue() != null) {
				controlPlanBean.setCustromQuantyApprovalDateStr(propValues[12].getStringValue());
			}
			if (propValues[13] != null && propValues[13].getStringValue() != null) {
				controlPlanBean.setSupplier(propValues[13].getStringValue());
			}
			if (propValues[14] != null && propValues[14].getStringValue() != null) {
				controlPlanBean.setSupplierCode(propValues[14].getStringValue());
			}
			if (propValues[15] != null && propValues[15].getStringValue() != null) {
				controlPlanBean.setMode(propValues[15].getStringValue());
			}
			if (propValues[16] != null && propValues[16].getStringValue() != null) {
				controlPlanBean.setOtherApprovalDateStr(propValues[16].getStringValue());
			}
			if (propValues[17] != null && propValues[17].getStringValue() != null) {
				controlPlanBean.setOtherApprovalIfDateStr(propValues[17].getStringValue());
			}
			if (propValues[37] != null && propValues[37].getStringValue() != null) {
				controlPlanBean.setKeyPersion(propValues[37].getStringValue());
			}
			if (propValues[38] != null && propValues[38].getStringValue() != null) {
				controlPlanBean.setCustromApprovalDateStr(propValues[38].getStringValue());
			}
			if (propValues[39] != null && propValues[39].getStringValue() != null) {
				controlPlanBean.setChangeLev(propValues[39].getStringValue());
			}

			// 从控制计划表中读取数据
			ResultSet rs = null;
			try {
				// Called before SqlUtilT.read and balanced by SqlUtilT.freeAll in the finally
				// block.
				SqlUtilT.getTCConnection();
				// Rows are limited to this process UID and the item type in upper case, and are
				// sorted numerically by TM2_GYBH then TM2_HH, so the step numbers "10", "2" and
				// "9" come out as 2, 9, 10 rather than in text order.
				String sql = String.format(
						"SELECT TM2_GYBH,TM2_GCMC,TM2_JQSB,TM2_QPTBH,TM2_CC,TM2_CP,TM2_GC,TM2_TSTX,TM2_CPGC,TM2_CLFF,TM2_RL,TM2_PL,TM2_FZR,"
								+ "TM2_KZFF,TM2_CZGF,TM2_FYJH,TM2_HBDYG,TM2_SPECIAL "
								+ "FROM TM2_CONTROLPLAN where processpuid = '%s' and type = '%s' order by to_number(TM2_GYBH),to_number(TM2_HH)",
						meprocess.getUid(), item.getType().toUpperCase());
				System.out.println(sql);
				rs = SqlUtilT.read(sql);
				List<TMomControlPlanSimpleBean> simpleBeanList = new ArrayList<>();
				
				// Each result row becomes one TMomControlPlanSimpleBean, kept in query order.
				while (rs.next()) {
					TMomControlPlanSimpleBean bean = new TMomControlPlanSimpleBean();
					bean.setPartProcessNumber(rs.getString("TM2_GYBH"));                            // 零件工序编号
					bean.setProcessName(rs.getString("TM2_GCMC"));                                        // 工序名称/描述
					bean.setMachineDevice(rs.getString("TM2_JQSB"));                   // 机器/装置，工具
					bean.setBubbledPrintNo(rs.getString("TM2_QPTBH"));                                  // 冒泡编号
					// The same TM2_QPTBH column fills both the bubbled print number and the number
					// field.
					bean.setNo(rs.getString("TM2_QPTBH"));                                  // 冒泡编号
					bean.setSize(rs.getString("TM2_CC"));                                    // 尺寸
					bean.setProduct(rs.getString("TM2_CP"));                                // 产品
					bean.setProcess(rs.getString("TM2_GC"));                                    // 工序
					bean.setSpecialClass(rs.getString("TM2_TSTX"));                                // 特殊特性分类
					bean.setProductProcessSpecificationTolerance(rs.getString("TM2_CPGC"));
					bean.setEvaluationMeasurementTechnique(rs.getString("TM2_CLFF"));        // 评价/测量技术
					bean.setSampleSize(rs.getString("TM2_RL"));                // 样本容量
					bean.setSampleFreq(rs.getString("TM2_PL"));                                // 抽样频率
					bean.setResp(rs.getString("TM2_FZR"));                                // 负责人
					bean.setControlMethod(rs.getString("TM2_KZFF"));                            // 控制方式
					bean.setOperationCriteria(rs.getString("TM2_CZGF"));                        // 操作规范
					bean.setReactionPlan(rs.getString("TM2_FYJH"));                              // 反应计划
					bean.setHbdyg(rs.getString("TM2_HBDYG"));
					bean.setSpecial(rs.getString("TM2_SPECIAL"));

					simpleBeanList.add(bean);
				}
				// When no rows match, the bean still gets an empty list, not null.
				controlPlanBean.setSimpleBeanList(simpleBeanList);
			} catch (Exception e) {
				e.printStackTrace();
				// Without its rows the plan is not exported; the caller reports the failure.
				throw e;

			} finally {
				// rs stays null when read throws, so only a returned result set is freed; freeAll
				// runs in every case.
				if (rs != null) {
					SqlUtilT.free(rs);
				}
				SqlUtilT.freeAll();
			}
		} else {
			return null;
		}
		return controlPlanBean;
	}

	public void celEvent(ActionEvent e) {
		// Closes without writing or attaching anything.
		this.dispose();
	}
}
