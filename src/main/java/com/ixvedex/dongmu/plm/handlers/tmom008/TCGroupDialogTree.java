/*
 * Builds a checkbox JTree of the organization under one group: the group's roles and subgroups are
 * added recursively, and below each role come the users who hold that role in its parent group.
 * getTcOrgTree looks up the root group by full name and hands it to getUsers, which fills the
 * nodes depth first. Each node wraps a TMomUserBean pairing a component with the component it was
 * reached from. Clicks and check-box drawing are handled by the listener and the renderer attached
 * once the model is built.
 */
package com.ixvedex.dongmu.plm.handlers.tmom008;

import com.ixvedex.dongmu.plm.handlers.tmom005.TMomUserBean;
import com.ixvedex.dongmu.plm.util.CheckBoxTreeCellRenderer;
import com.ixvedex.dongmu.plm.util.CheckBoxTreeNode;
import com.ixvedex.dongmu.plm.util.CheckBoxTreeNodeSelectionListener;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentGroup;
import com.teamcenter.rac.kernel.TCComponentGroupType;
import com.teamcenter.rac.kernel.TCComponentRole;
import com.teamcenter.rac.kernel.TCComponentUser;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCSession;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

public class TCGroupDialogTree {

	/**
	 * For a group, every role or subgroup becomes a child node and is expanded with the group as
	 * its parent. For a role, its users within the parent group become leaf nodes, and the parent
	 * must therefore be a group. Other types get no children. A TCException stops the current
	 * level but keeps the nodes already added.
	 */
	public void getUsers(CheckBoxTreeNode node, TCComponent comp,
			TCComponent parent) {
		TCComponent[] comps;
		try {
			if (comp instanceof TCComponentGroup) {
				comps = ((TCComponentGroup) comp).getRolesAndGroups();
				for (int i = 0; i < comps.length; i++) {
					TMomUserBean bean = new TMomUserBean(comps[i], comp);
					CheckBoxTreeNode childNode = new CheckBoxTreeNode(bean);
					node.add(childNode);
					getUsers(childNode, comps[i], comp);
				}
			} else {
				if (comp instanceof TCComponentRole) {
					TCComponentUser[] users = ((TCComponentRole) comp)
							.getUsers((TCComponentGroup) parent);
					for (int i = 0; i < users.length; i++) {
						TMomUserBean bean = new TMomUserBean(users[i], comp);
						CheckBoxTreeNode childNode = new CheckBoxTreeNode(bean);
						node.add(childNode);
					}
				}
			}
		} catch (TCException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取JTree
	 * 
	 * @param session
	 * @param groupFullName
	 * @return
	 */
	public JTree getTcOrgTree(TCSession session, String groupFullName) {
		JTree tree = new JTree(new CheckBoxTreeNode(null));
		// The root is the group of the given name. If lookup fails, a tree with only an empty
		// root is returned.
		try {
			TCComponentGroupType type = (TCComponentGroupType) session
					.getTypeComponent("Group");
			TCComponentGroup group = type.find(groupFullName);
			// The root bean has no parent component.
			TMomUserBean bean = new TMomUserBean(group, null);
			CheckBoxTreeNode root = new CheckBoxTreeNode(bean);
			this.getUsers(root, group, null);
			
			DefaultTreeModel model = new DefaultTreeModel(root);
			
			// The listener, model and renderer are attached only when the group lookup and the
			// build succeed, so the fallback tree has none of them.
			tree.addMouseListener(new CheckBoxTreeNodeSelectionListener());
			tree.setModel(model);
			tree.setCellRenderer(new CheckBoxTreeCellRenderer());
			tree.setRowHeight(20);

		} catch (TCException e) {
			e.printStackTrace();
		}
		return tree;
	}
}
