/*
 * Wraps an organization component as a tree node value. The constructor picks an icon by the
 * component's type and reads the display name from the object_string property. toString returns
 * that name, so it is the text a tree shows for the node. If reading the property fails, the
 * component's own toString is used as the name.
 */
package com.ixvedex.dongmu.plm.handlers.tmom005;

import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentGroup;
import com.teamcenter.rac.kernel.TCComponentPerson;
import com.teamcenter.rac.kernel.TCComponentRole;
import com.teamcenter.rac.kernel.TCComponentUser;
import com.teamcenter.rac.kernel.TCException;

import javax.swing.ImageIcon;

public class TMomUserBean {
	private TCComponent User;	//根节点或子节点
	private TCComponent Parent;	//根节点或父节点
	private ImageIcon imageIcon;// 图标
	private String UserName;	//名称
	
	public TCComponent getParent() {
		return Parent;
	}

	public void setParent(TCComponent Parent) {
		this.Parent = Parent;
	}
	
	public TCComponent getUser() {
		return User;
	}
	public void setUser(TCComponent user) {
		this.User = user;
	}
	
	/**
	 * With this constructor the name stays null, so toString returns null.
	 */
	public TMomUserBean() {}
	
	public TMomUserBean(TCComponent user, TCComponent Parent){
		this.Parent=Parent;
		this.User=user;
		if (user != null) {
			try {
				// The type checks run in order; a component that matches none keeps a null icon
				// but still gets a name.
				if (user instanceof TCComponentRole) {	//根据所属范围设置名称和图标
					this.imageIcon = new ImageIcon("icons\\role_16.png");	//role显示的图标文档路径
				} else if (user instanceof TCComponentPerson) {
					this.imageIcon = new ImageIcon("icons\\persons_16.png");	//person显示的图标文档路径
				} else if (user instanceof TCComponentGroup) {
					this.imageIcon = new ImageIcon("icons\\group_16.png");	//group显示的图标文档路径
				} else if (user instanceof TCComponentUser) {
					this.imageIcon = new ImageIcon("icons\\persons_16.png");	//TCComponentUser显示的图标文档路径
				}
				this.UserName=user.getStringProperty("object_string");
			} catch (TCException e) {
				e.printStackTrace();
				this.UserName = user.toString();
			}
		}
	}
	
	@Override
	public String toString() {
		return UserName;
	}
}
