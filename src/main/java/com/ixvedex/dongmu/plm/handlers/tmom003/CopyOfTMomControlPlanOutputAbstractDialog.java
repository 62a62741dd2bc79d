/*
 * Dialog that asks for a file name and a target folder, then fills an Excel template resource from
 * the control plan bean and writes it as an .xlsx file. The constructor builds and shows the
 * dialog at once. The folder button puts the chosen directory into the path field, OK picks an
 * ExcelUtil07 writer by operateCode and closes the dialog once writing finishes, and Cancel only
 * closes it. operateCode also chooses the suggested file name.
 */
package com.ixvedex.dongmu.plm.handlers.tmom003;

import com.ixvedex.dongmu.plm.util.TMomFinalUtil;
import com.ixvedex.dongmu.plm.bean.TMomControlPlanBean;
import com.ixvedex.dongmu.plm.util.ExcelUtil07;
import com.teamcenter.rac.aif.AbstractAIFDialog;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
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

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CopyOfTMomControlPlanOutputAbstractDialog extends AbstractAIFDialog {

	
	
	private TCSession session;
	
	private AbstractAIFUIApplication app;
	
	private TMomControlPlanBean controlPlanBean;
	
	/**
	 * Classpath resource path of the template, opened in okEvent with getResourceAsStream; a path
	 * without a leading slash resolves relative to this class's package.
	 */
	private String excelInputPath;
	
	/**
	 * Compared with the TMomFinalUtil constants both for the default file name and for the writer
	 * that okEvent chooses.
	 */
	private int operateCode;
	
	 private JFileChooser jfc;
	 
	 private JButton okButton;		
	 
	 private JButton celButton;
	 
	 private JButton fileButton;
	 
	 private JTextField pathText;
	 
	 private JTextField fileName;
	 
	 private JPanel panel1;
	 
	 private JPanel panel2;
	 
	 private JPanel rootPanel;
	 
	  /**
	     * 默认构造函数
	     * @param session
	     * @param app
	     * @param controlPlanBean
	     * @param excelInputPath
	     * @param operateCode
	     */
	    public CopyOfTMomControlPlanOutputAbstractDialog(TCSession session,AbstractAIFUIApplication app,TMomControlPlanBean controlPlanBean, String excelInputPath,int operateCode) {
	       super(false);
	       this.session = session;
	       this.app = app;
	       this.controlPlanBean = controlPlanBean;
	       this.excelInputPath = excelInputPath;
	       this.operateCode = operateCode;
	       
	       // initDialog also shows the dialog, so every field must be assigned first, because the
	       // operateCode switch and the OK handler read them.
	       initDialog();
	    }
	    
	    /**
	     * 对界面初始化
	     * */
	    public void initDialog(){
	    	this.setTitle("控制计划导出");
	    	this.setPreferredSize(new Dimension(450, 180));
	    	jfc =new JFileChooser();	
 			jfc.setCurrentDirectory(new File("c:\\"));//文件选择器的初始目录定为c盘	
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
					// Success is posted whenever okEvent returns normally; only an IOException is
					// reported as failure.
					try {
						okEvent(e);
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
 			// The initial folder is the drive root, and okEvent appends a backslash, so the
 			// default target is c:\ followed by the file name and .xlsx.
 			pathText.setText("c:");
 			
 			fileName = new JTextField(30);
 			// The two BOGEHUALA codes differ here only in the suggested name; okEvent sends both
 			// to the same writer.
 			switch (this.operateCode) {
				case TMomFinalUtil.AIXING_CONTROL:fileName.setText("客户甲控制计划");break;
				case TMomFinalUtil.BOGEHUALAEN_CONTROL:fileName.setText("客户乙控制计划-英文表头");break;
				case TMomFinalUtil.BOGEHUALAZH_CONTROL:fileName.setText("客户乙控制计划-中英文表头");break;
				case TMomFinalUtil.MAIGELA_CONTROL:fileName.setText("客户丙控制计划");break;
				default:fileName.setText("控制计划");break;
			}
 			
 			
 			// The leading numbers place a spacer label in row 1, the file name in row 2, and the
 			// folder field with its browse button in row 3.
 			panel1 = new JPanel(new PropertyLayout());
 			panel1.add("1.1.right.top.preferred.preferred",  	 	 new JLabel("         ")); 
 			panel1.add("2.1.right.top.preferred.preferred",   	 	 new JLabel("控制计划文件名称")); 
 			panel1.add("2.2.left.top.preferred.preferred", 	 	 	 fileName); 
 			panel1.add("3.1.right.top.preferred.preferred", 	   		 new JLabel("选择文件夹:")); 
 			panel1.add("3.2.left.top.preferred.preferred", 	     	 	 pathText); 
 			panel1.add("3.3.left.top.preferred.preferred", 	     	 	 fileButton); 
 			
 			panel2 = new JPanel(new FlowLayout());
 			panel2.add(okButton);
 			panel2.add(new JLabel("     "));
 			panel2.add(celButton);
 			
 			rootPanel = new JPanel(new BorderLayout());
 			rootPanel.add(panel1,BorderLayout.CENTER);
 			rootPanel.add(panel2,BorderLayout.SOUTH);

	    	this.add(rootPanel,BorderLayout.CENTER);
			this.pack();
			this.centerToScreen();
			this.showDialog();
	    }
	
	    
	    public void selectFileButtonEvent(ActionEvent e){
	    	jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);//设定只能选择到文件夹			
			// Only cancel leaves the path field unchanged; an approved choice replaces it with the
			// folder's absolute path.
			int state=jfc.showOpenDialog(null);	//此句是打开文件选择器界面的触发语句
			if(state==JFileChooser.CANCEL_OPTION)
			{		
				return;//撤销则返回
			}
			else
			{	
				File f=jfc.getSelectedFile();//f为选择到的目录
				
				pathText.setText(f.getAbsolutePath());
			}
	    }
	    
	    public void okEvent(ActionEvent e) throws IOException{
	    	// The template is opened again from the classpath each time OK is pressed.
	    	InputStream is = CopyOfTMomControlPlanOutputAbstractDialog.class.getResourceAsStream(excelInputPath);
	    	// Folder c:\out and name plan give c:\out\plan.xlsx; the separator is always a
	    	// backslash.
	    	String outFilePath = pathText.getText()+"\\"+fileName.getText()+".xlsx";
	    	switch (operateCode) {
	    	
	    		case TMomFinalUtil.AIXING_CONTROL:	ExcelUtil07.writeAixinControlPlanToExcel(this.controlPlanBean,is,outFilePath);break;
	    		case TMomFinalUtil.BOGEHUALAEN_CONTROL:
	    		// Falls through, so both codes use the same writer with whatever template
	    		// excelInputPath names.
	    		case TMomFinalUtil.BOGEHUALAZH_CONTROL:	ExcelUtil07.writeBogehuanaControlPlanToExcel(this.controlPlanBean,is,outFilePath);break;
	    		case TMomFinalUtil.MAIGELA_CONTROL:	ExcelUtil07.writeMaigelaControlPlanToExcel(this.controlPlanBean,is,outFilePath);break;
				// An unknown code writes nothing but still closes the dialog.
				default:break;
			}
	    	// Runs only after the writer returns; an IOException skips it and leaves the dialog
	    	// open for another try.
	    	dispose();
	    }
	    
	    public void celEvent(ActionEvent e){
	    	dispose();
	    }
	
}
