/*
 * Gathers the inputs for an employee assessment export and starts the export on a background
 * thread. The inputs are a date range, one or more employee user names, a file name and an
 * existing target folder. Names can be typed as a comma-separated list or picked from an
 * organisation tree in the nested AddUserDialog, which writes them back into the shared personName
 * field. On OK the names are resolved into Teamcenter users in the static users list, the folder
 * is checked, and a TM2StuffCheckOperation is run with these values. Each validation failure hides
 * the dialog, shows an error and then shows the dialog again with its fields kept.
 */
package com.ixvedex.dongmu.plm.handlers.tmom008;

import com.ixvedex.dongmu.plm.handlers.tmom005.TMomUserBean;
import com.ixvedex.dongmu.plm.util.CheckBoxTreeNode;
import com.ixvedex.dongmu.plm.util.TMomMethodUtil;
import com.teamcenter.rac.aif.AbstractAIFApplication;
import com.teamcenter.rac.aif.AbstractAIFDialog;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.aifrcp.AIFUtility;
import com.teamcenter.rac.kernel.TCComponentUser;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.DateButton;
import com.teamcenter.rac.util.MessageBox;
import com.teamcenter.rac.util.PropertyLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;

public class TM2StuffCheckDialog extends AbstractAIFDialog implements ActionListener
{	
	private AbstractAIFApplication app;
	private  TCSession session ;
	
	private JPanel rootPanel ;
	private JPanel panel1 ;
	private JPanel panel2 ;
	
	private JButton okButton ;
	private JButton celButton ;
	private JButton fileButton ;
	private JTextField pathText;
	private JTextField fileName ;
	/**
	 * Static so the nested picker can write into it and later dialog instances share it; every
	 * init call replaces it with a new field.
	 */
	private static JTextField personName ;
	private JFileChooser jfc;
	private DateButton startDate ;
	private DateButton finishDate ;
	private static JButton personButton ;
	
	/**
	 * Static and shared across dialog instances; AddUserDialog clears and refills it, and the OK
	 * handler refills it with the users looked up by name.
	 */
	private static List<TCComponentUser> users = new ArrayList<TCComponentUser>();
	/**
	 * Created on the first click of the employee button and then reused, so checked tree nodes
	 * stay checked between openings.
	 */
	private static AddUserDialog userDialog;
	
	
	public TM2StuffCheckDialog(AbstractAIFApplication app, TCSession session)
	{
		super(false);
		this.app=app;
		this.session=session ;
	}
	
	public void init()
	{
		setTitle("导出员工考核表");
		 
		//获取桌面路径
        FileSystemView fsv = FileSystemView.getFileSystemView();  
        // Serves both as the chooser's starting folder and as the default export folder in
        // pathText.
        String deskTop = fsv.getHomeDirectory().getPath();
		
		setPreferredSize(new Dimension(520, 250)); //设置窗口大小
		
		jfc = new JFileChooser();
		jfc.setCurrentDirectory(new File(deskTop));
		//创建按钮 ,确定和取消
		okButton = new JButton("确定") ;
		celButton = new JButton("取消") ;
		//创建取得文件路径按钮 
		fileButton = new JButton("...") ;
		
		//给按钮添加动作事件
		fileButton.addActionListener(this);
		okButton.addActionListener(this);
		celButton.addActionListener(this);	
		
		//创建文本框 -文件路径
		pathText = new JTextField(25) ;
		fileName = new JTextField(25) ;
	    
		//创建开始,结束时间
		startDate = new DateButton(new SimpleDateFormat( "yyyy-M-dd" ));	
		// The pattern pads the day to two digits but not the month.
		finishDate = new DateButton(new SimpleDateFormat( "yyyy-M-dd" ));
        	   
		pathText.setText(deskTop) ;
		fileName.setText("员工考核表") ;
		
		personName = new JTextField(10);// 创建文本框人员
		personButton = new JButton("选择员工.....");
		personButton.addActionListener(this);// 添加动作事件
		
		//创建面板 时间用
		panel1 = new JPanel(new PropertyLayout());
		//加入组件
		panel1.add("1.1.right.top.preferred.preferred", new JLabel("         "));
		panel1.add("2.1.right.top.preferred.preferred", new JLabel("开始时间:"));
		panel1.add("2.2.left.top.preferred.preferred", startDate);	
		panel1.add("3.1.right.top.preferred.preferred", new JLabel("结束时间:"));
		panel1.add("3.2.left.top.preferred.preferred", finishDate);	
		panel1.add("4.1.right.top.preferred.preferred", new JLabel("员工:"));
		panel1.add("4.2.left.top.preferred.preferred", personName);	
		panel1.add("4.3.left.top.preferred.preferred", personButton);	
		panel1.add("5.1.right.top.preferred.preferred", new JLabel("文件名称:"));
		panel1.add("5.2.left.top.preferred.preferred", fileName);			
		panel1.add("6.1.right.top.preferred.preferred", new JLabel("选择文件夹:"));
		panel1.add("6.2.left.top.preferred.preferred", pathText);
		panel1.add("6.3.left.top.preferred.preferred", fileButton);

		// 创建第二个面板 确定和取消按钮
		panel2 = new JPanel(new FlowLayout());
		panel2.add(okButton);
		panel2.add(new JLabel("     "));
		panel2.add(celButton);
		
		// 创建总的面板
		rootPanel = new JPanel(new BorderLayout());

		// 布局
		rootPanel.add(panel1, BorderLayout.CENTER);
		rootPanel.add(panel2, BorderLayout.SOUTH);
		add(rootPanel, BorderLayout.CENTER);
		pack();
		centerToScreen();
		showDialog();
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object sourceObj = e.getSource() ;
		if (sourceObj.equals(okButton))
		{
			try
			{
				
				String personNameStr = personName.getText() ;
				if(personNameStr.trim().equals(""))
				{
					// The dialog is disposed before the error box and shown again after it, so the
					// user can correct the input without losing what was entered.
					dispose();					
					MessageBox.post("请选择员工", "Error", MessageBox.ERROR);
					show();
					setVisible(true);
					return ;
				}else
				{
					// Discards any users the picker stored, so the text field alone decides who is
					// exported.
					users.clear();
					// For example, "x, y" splits into "x" and " y", and trimming gives the lookups
					// "x" and "y".
					for(int i=0;i<personName.getText().split(",").length;i++)
					{
						InterfaceAIFComponent[] userComps = TMomMethodUtil.searchComponentsCollection(session, "cust_query_user", new String[]{"username"}, new String[]{personName.getText().split(",")[i].trim()}) ;
						// Only the first match of each name is kept. A name with no match is
						// skipped silently, and an error appears only when no name matches at all.
						if(userComps!=null && userComps.length>0)
						{
							users.add((TCComponentUser)userComps[0]) ;
						}
						
					}


					
					if(users.isEmpty())
					{
						dispose();					
						MessageBox.post("请选择员工", "Error", MessageBox.ERROR);
						show();
						setVisible(true);
						return ;							
					}
																																		
				}
				
				File tempFile = new File(pathText.getText());
		        // The folder must already exist and must be a directory; it is never created here.
		        if (!tempFile.exists() || !tempFile.isDirectory())
		        {
					dispose();
					MessageBox.post("请选择导出目录", "Error", MessageBox.ERROR);
					show();
					setVisible(true);
					return ;	
				} else 
				{
					dispose();
					try
					{
						//调用 设置文件名称 ,路径
						TM2StuffCheckOperation operation = new TM2StuffCheckOperation(users,personName.getText(), app, session, startDate.getDate(), finishDate.getDate(),fileName.getText(),pathText.getText()) ;
						new Thread(operation).start();	
						this.dispose();
					} catch (Exception e1)
					{
						// On failure the bypass is closed through the utility class before the
						// error is shown.
						TMomMethodUtil.setByPass(session,false);
						e1.printStackTrace();
						dispose();					
						MessageBox.post("导出报表失败", "Error", MessageBox.ERROR);
						show();
						setVisible(true);
					}
				}
			} catch (Exception e1)
			{
				e1.printStackTrace();				
				dispose();					
				MessageBox.post("导出员工考核报表失败", "Error", MessageBox.ERROR);
				show();
				setVisible(true);
			}
		} else if (sourceObj.equals(celButton))
		{
			dispose();
		} else if (sourceObj.equals(fileButton))
		{
			selectFileButtonEvent();
		}else if (sourceObj.equals(personButton)) 
		{
			if (userDialog == null) 
			{
				userDialog = new AddUserDialog();
			} 
			else 
			{
				// A reused picker is shown again rather than rebuilt; on first use the constructor
				// already shows it.
				userDialog.showDialog();
			}
		}
	}
	
	/**
	 * 显示文件夹，选择文件夹
	 */
	public void selectFileButtonEvent()
	{
		jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int state = jfc.showOpenDialog(null);// 此句是打开文件选择器界面的触发语句
		// Any state but cancel reads the selected directory.
		if (state == JFileChooser.CANCEL_OPTION)
		{
			return;// 撤销则返回
		} else
		{
			File f = jfc.getSelectedFile();// f为选择到的目录
			pathText.setText(f.getAbsolutePath());
		}
	}
	
	
	
	 /**
	  * Modal picker that lists the organisation tree with check boxes. On OK it puts the checked
	  * users into the outer static users list and their names into personName.
	  */
	 private class AddUserDialog extends AbstractAIFDialog {
		    private JPanel panel;
		    private JPanel panel3;
		    private JLabel label;
		    private JButton okButton;
		    private JButton celButton;
		    private JTree userTree;
		    TCGroupDialogTree treeDialog;	  

		    public AddUserDialog() {
		      super(true);
		      init();
		    }
		    
		    public void init() {
		    System.out.println("初始化界面");	
		      setTitle("组织结构");
		      setPreferredSize(new Dimension(400, 300));
		      
		      label = new JLabel("选择值：");
		      panel = new JPanel(new BorderLayout());
		      panel3 = new JPanel(new FlowLayout());
		      okButton = new JButton("确定");
		      okButton.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent e) {
		          okAction(e);
		        }

		       
		      });
		      celButton = new JButton("取消");
		      celButton.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent e) {
		          celAction(e);
		        }

		       
		      });
		      

		      // The tree is built once per picker instance, using the session of the current
		      // application and the organisation root "NBTM".
		      if (treeDialog == null) {
		    	  treeDialog = new TCGroupDialogTree();
		      }

		      if (userTree == null) {
		        TCSession session = (TCSession) AIFUtility.getCurrentApplication().getSession();
		        userTree = treeDialog.getTcOrgTree(session, "NBTM");
		      }

		      panel3.add(okButton);
		      panel3.add(celButton);

		      panel.add(panel3, BorderLayout.SOUTH);
		      panel.add(new JScrollPane(userTree), BorderLayout.CENTER);

		      add(panel, BorderLayout.CENTER);
		      pack();
		      centerToScreen();
		      showDialog();
		    }
		    
		    private List<String> getUserName(){
		    	// Clears the outer shared list first, so it holds only the users checked in this
		    	// pass.
		    	users.clear();
		    	List<String> userNameList = new ArrayList<String>();
		    	CheckBoxTreeNode rootNode = (CheckBoxTreeNode) userTree.getModel().getRoot();
		    	List<CheckBoxTreeNode> checkedNodes = new ArrayList<CheckBoxTreeNode>();
		    	getCheckedNodes(rootNode, checkedNodes);
		    	for(int i=0;i<checkedNodes.size();i++) {
		    		Object selectObj = checkedNodes.get(i);
		    		// Every checked node that does not carry a TMomUserBean, such as a checked
		    		// group node, posts its own error, so one OK can raise several messages.
		    		if(selectObj instanceof CheckBoxTreeNode) {
		    			Object userObj = ((CheckBoxTreeNode)selectObj).getUserObject();
		    			if(userObj instanceof TMomUserBean) {
		    				if(((TMomUserBean)userObj).getUser() instanceof TCComponentUser) {
		    					try {
		    						TCComponentUser usr = (TCComponentUser)((TMomUserBean)userObj).getUser();
		    						users.add(usr);
		    						// The user is added to users before the name is read. If
		    						// reading user_name throws, the user stays in the list but its
		    						// name is missing from the result.
		    						userNameList.add(usr.getStringProperty("user_name"));
		    					}
								catch (TCException e1)
								{
									e1.printStackTrace();
								}
		    				}
		    			}
		    			else {
		    				MessageBox.post("请选择人员","错误",MessageBox.ERROR);
		    			}
		    		}
		    		else {
		    			MessageBox.post("请选择人员","错误",MessageBox.ERROR);
		    		}
		    	}
		    	return userNameList;
		    }
		    
		    private void getCheckedNodes(CheckBoxTreeNode node,List<CheckBoxTreeNode> checkedNodes) {
		    	// Walks the tree in pre-order, checking the node before its children. Every child
		    	// must be a CheckBoxTreeNode or the cast throws.
		    	if(node.isSelected()) {
		    		checkedNodes.add(node);
		    	}
		    	@SuppressWarnings("unchecked")
				Enumeration<DefaultMutableTreeNode> enu = node.children();
		    	while(enu.hasMoreElements()) {
		    		DefaultMutableTreeNode treeNode = enu.nextElement();
		    		getCheckedNodes((CheckBoxTreeNode)treeNode,checkedNodes);
		    	}
		    }
		    

		    private void okAction(ActionEvent e) {	    	
		    	List<String> userName = getUserName();
		    	if(userName!=null && userName.size()>0) {
		    		// The list's toString gives "[a, b]" and the substring drops the brackets,
		    		// leaving "a, b". That is the comma-separated form that the OK handler splits
		    		// and trims.
		    		personName.setText(userName.toString().substring(1, userName.toString().length()-1));
		    		this.disposeDialog();
		    		System.out.println("get user = "+users);
		    	}
		    	else {
		    		MessageBox.post("请选择人员","错误",MessageBox.ERROR);
		    	}
				
		    }

		    private void celAction(ActionEvent e) {
		    	this.dispose();
		    }

		    
		
		  }


}
