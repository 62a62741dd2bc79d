/*
 * Tests two selection commands. CutOwningObjectCommand takes items out of a parent folder and puts
 * them on the AIFPortal clipboard, and AutoUpdateCommand reports how many selected objects it
 * updated. An item owned by another user is left in the folder with a permission error, while the
 * items cut before it stay cut and on the clipboard. Several tests also check that the session's
 * bypass flag ends switched off, including when the cut fails.
 */
package com.ixvedex.dongmu.plm.handlers.tmom010;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvedex.dongmu.plm.HostTest;
import com.teamcenter.rac.aif.AIFPortal;
import com.teamcenter.rac.aif.AIFTransferable;

import java.awt.datatransfer.StringSelection;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.sf.json.JSONObject;

class CutAndUpdateTest extends HostTest {

	/**
	 * The contents of f_cut as a printed list of names, such as [X-003-销轴].
	 */
	private String contents() throws Exception {
		return Arrays.toString(session.getComponent("f_cut").getReferenceListProperty("contents"));
	}

	@Test
	void ownedObjectsAreCutFromTheFolderOntoTheClipboard() throws Exception {
		run("CutOwningObjectCommand", "f_cut", "i_x1", "i_x2");
		assertEquals("[X-003-销轴]", contents());
		// The components on the clipboard, expected in the order they were selected.
		List<?> clipboard = (List<?>) AIFPortal.getClipboard().getContents(null).getTransferData(AIFTransferable.COMPONENTS);
		assertEquals(Arrays.asList(session.getComponent("i_x1"), session.getComponent("i_x2")), clipboard);
		assertFalse(session.isBypass());
		assertFalse(printed().contains("剪切失败"));
	}

	@Test
	void anotherUsersObjectGivesNoPermissionAndCutsNothing() throws Exception {
		// Clears the clipboard first, so the flavor check below shows that this run put no
		// components there.
		AIFPortal.getClipboard().setContents(new StringSelection(""), null);
		run("CutOwningObjectCommand", "f_cut", "i_x3");
		assertTrue(printed().contains("[错误] 无权限"));
		assertEquals("[X-001-衬套, X-002-垫圈, X-003-销轴]", contents());
		assertFalse(AIFPortal.getClipboard().getContents(null).isDataFlavorSupported(AIFTransferable.COMPONENTS));
		assertFalse(session.isBypass());
	}

	@Test
	void aComponentWithoutPermissionLeavesTheOnesCutBeforeOnTheClipboard() throws Exception {
		run("CutOwningObjectCommand", "f_cut", "i_x1", "i_x3");
		assertTrue(printed().contains("[错误] 无权限"));
		assertEquals("[X-002-垫圈, X-003-销轴]", contents());
		assertEquals(Arrays.asList(session.getComponent("i_x1")),
				AIFPortal.getClipboard().getContents(null).getTransferData(AIFTransferable.COMPONENTS));
		assertFalse(session.isBypass());
	}

	@Test
	void anOwnerWhoseNameHoldsTheUsersIdIsStillAnotherUser() throws Exception {
		openSite("wang", site -> {
			site.getJSONArray("components").add(JSONObject.fromObject(
					"{uid: 'u_wf', type: 'User', props: {user_id: 'wangfang', user_name: 'Wang Fang'}}"));
			// i_x3 now belongs to user wangfang, whose id begins with wang; the cut must still be
			// refused.
			component(site, "i_x3").getJSONObject("refs").put("owning_user", "u_wf");
		});
		run("CutOwningObjectCommand", "f_cut", "i_x3");
		assertTrue(printed().contains("[错误] 无权限"));
		assertEquals("[X-001-衬套, X-002-垫圈, X-003-销轴]", contents());
	}

	@Test
	void theBypassIsSwitchedOffWhenTheCutFails() throws Exception {
		// With the Cust_Allow_Cut preference removed the cut fails, yet the bypass must end
		// switched off.
		openSite("demo", site -> site.getJSONObject("preferences").remove("Cust_Allow_Cut"));
		run("CutOwningObjectCommand", "f_cut", "i_x1");
		assertFalse(session.isBypass());
	}

	@Test
	void aCutUnderNoAllowedRelationIsReported() throws Exception {
		// With f_gear as the parent, the cut ends in the general failure message.
		run("CutOwningObjectCommand", "f_gear", "i_x1");
		assertTrue(printed().contains("[错误] 剪切失败！请联系系统管理员。"));
	}

	@Test
	void autoUpdateRefreshesTheSelectionAndSaysHowMany() throws Exception {
		run("AutoUpdateCommand", null, "i_x1", "i_x2");
		// Two selected objects give the count 2 in the message.
		assertTrue(printed().contains("[提示] 已更新2个对象"));
	}

	@Test
	void autoUpdateWithoutSelectionGivesTheErrorBox() throws Exception {
		run("AutoUpdateCommand", null);
		assertTrue(printed().contains("[错误] 请选择零组件对象后传递"));
	}
}
