/*
 * Builds a Swing tree of an organization. getTcOrgTree finds a group by full name and wraps it in
 * a root node, then getUsers walks down from it. It adds child groups and roles under each group,
 * and users under each role. Each node's bean records its parent component, and a role's users are
 * fetched for the group it sits under, so the parent passed down must be that group.
 */
package com.ixvedex.dongmu.plm.handlers.tmom005;

import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentGroup;
import com.teamcenter.rac.kernel.TCComponentGroupType;
import com.teamcenter.rac.kernel.TCComponentRole;
import com.teamcenter.rac.kernel.TCComponentUser;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCSession;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TCGroupDialogTree {

	/**
	 * Components that are neither groups nor roles, such as users, get no children, which ends the
	 * recursion. A TCException stops filling the current node but keeps the children already
	 * added.
	 */
	public void getUsers(DefaultMutableTreeNode node, TCComponent comp, TCComponent parent) {
		try {
			if (comp instanceof TCComponentGroup) {
				//如果获取到的节点为组，进入此节点并循环生成该组所有role和子组的子节点
				TCComponent[] comps = ((TCComponentGroup) comp).getRolesAndGroups();
				for (int i = 0; i < comps.length; i++) {
					TMomUserBean bean = new TMomUserBean(comps[i], comp);
					DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(bean);
					node.add(childNode);
					getUsers(childNode, comps[i], comp);
				}
			} else if (comp instanceof TCComponentRole) {
				//如果获取到的节点为组内role，进入此节点并循环生成该组下所有usr的子节点
				TCComponentUser[] users = ((TCComponentRole) comp).getUsers((TCComponentGroup) parent);
				for (int i = 0; i < users.length; i++) {
					TMomUserBean bean = new TMomUserBean(users[i], comp);
					DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(bean);
					node.add(childNode);
				}
			}
		} catch (TCException e) {
			e.printStackTrace();
		}
	}

	public JTree getTcOrgTree(TCSession session, String groupFullName) {
		// This tree with an empty root is kept if the group lookup throws.
		JTree tree = new JTree(new DefaultMutableTreeNode());
		try {
			//根据组名称创建根节点
			TCComponentGroupType type = (TCComponentGroupType) session.getTypeComponent(
					"Group");
			// The root is the group found under the given name.
			TCComponentGroup group = type.find(groupFullName);
			TMomUserBean bean = new TMomUserBean(group, null);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(bean);
			getUsers(node, group, null);
			tree = new JTree(node);
			//设置树节点样式
			tree.setRowHeight(20);
			// These icons follow node state rather than component type, so an empty group or a
			// role with no users is drawn with the leaf icon.
			DefaultTreeCellRenderer cellRenderer = (DefaultTreeCellRenderer) tree.getCellRenderer();
			cellRenderer.setLeafIcon(new ImageIcon("icons\\person_16.png"));
			cellRenderer.setOpenIcon(new ImageIcon("icons\\role_16.png"));
			cellRenderer.setClosedIcon(new ImageIcon("icons\\group_16.png"));
		} catch (TCException e) {
			e.printStackTrace();
		}
		// If the lookup throws before the tree is built, a tree with only an empty root is
		// returned.
		return tree;
	}
}
