/*
 * Drives the item-creation commands through the host and checks what they create. Each test runs a
 * command with an optional parent folder and selected items, then waits for the dialog. It presses
 * the dialog's buttons and looks the new items up by id, checking their type, unit, properties and
 * the folder or revision relation that holds them. The opened helper waits until the dialog has
 * filled its new-id field, so that assertions and clicks see the proposed id. Errors are checked
 * through the printed "[title] message" lines.
 */
package com.ixvedex.dongmu.plm.handlers.tmom001;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvedex.dongmu.plm.HostTest;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentItem;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class TMom001HandlersTest extends HostTest {

	/** The dialog of that kind once it shows its first source item. */
	private TMom001AbtractDialog opened() throws Exception {
		TMom001AbtractDialog dialog = await(TMom001AbtractDialog.class);
		// Up to 100 polls of 50 ms, about five seconds. If no id appears, the dialog is returned
		// anyway and the next assertion fails.
		for (int i = 0; i < 100 && dialog.newItemIDText.getText().isEmpty(); i++) {
			Thread.sleep(50);
		}
		return dialog;
	}

	/**
	 * The components referenced by that relation on the component with that uid, for example a
	 * folder's contents.
	 */
	private List<TCComponent> under(String uid, String relation) throws Exception {
		return Arrays.asList(session.getComponent(uid).getReferenceListProperty(relation));
	}

	@Test
	void derivedProductsTakeTheFirstFreeIdTheUnitAndGoToTheSourceFolderOrNewstuff() throws Exception {
		// Two sources in one run: the first click creates P100-2, and the second button carries on
		// to create P200-1 from the second source.
		run("DeriveCommand", "f_gear", "i_p100", "i_p200");
		TMom001AbtractDialog dialog = opened();
		// The expected id is the first free suffix for P100 in the demo data.
		assertEquals("P100-2", dialog.newItemIDText.getText());
		click(dialog, "确定");
		click(dialog, "<继续创建>");

		TCComponentItem first = (TCComponentItem) item("P100-2");
		assertEquals("TM2_Product", first.getType());
		assertEquals("PCS", first.getStringProperty("uom_tag"));
		assertTrue(under("f_gear", "contents").contains(first));
		// Both items ran with the same parent folder, yet P200-1 is expected in f_newstuff and
		// with KG, while P100-2 has PCS.
		TCComponentItem second = (TCComponentItem) item("P200-1");
		assertEquals("KG", second.getStringProperty("uom_tag"));
		assertTrue(under("f_newstuff", "contents").contains(second));
		// The success line prints the id, the revision and the name in this exact spacing.
		assertTrue(printed().contains("创建对象[item_id= P200-1 / rev =00 / name= 链轮]成功"));
	}

	@Test
	void offeredPropertiesLeaveOutExcludedOnesAndGoToTheMasterForm() throws Exception {
		run("DeriveCommand", null, "i_p100");
		TMom001AbtractDialog dialog = opened();
		// Names of the property fields the dialog offers, in display order; revFormPropTable holds
		// their editors at the same indexes.
		String[] offered = dialog.revFormPropList.stream().map(b -> b.getName()).toArray(String[]::new);
		// tm2_khmc/tm2_powder are excluded by Cust_Del_Type_Props, tm2_internal by the explicit
		// mapping, tm2_locked is not modifiable and object_desc does not start with tm2.
		assertArrayEquals(new String[] { "tm2_material", "tm2_press_drawing", "tm2_mb" }, offered);
		((javax.swing.JTextField) dialog.revFormPropTable.get(1)).setText("YJ-7");
		((javax.swing.JComboBox<?>) dialog.revFormPropTable.get(0)).setSelectedIndex(2);
		click(dialog, "确定");

		// The values are written to the master form of the new item's revision, not to the item.
		TCComponent form = item("P100-2").getRelatedComponent("revision_list").getRelatedComponent("IMAN_master_form_rev");
		assertEquals("YJ-7", form.getStringProperty("tm2_press_drawing"));
		assertEquals("CU", form.getStringProperty("tm2_material"));
		// the values are remembered for the next item of the type
		String remembered = new String(java.nio.file.Files.readAllBytes(
				java.nio.file.Paths.get(System.getenv("TEMP") + "\\TM2_Product_PropValue.info")), "UTF-8");
		// Stored as "name=value|" pairs in offered order; startsWith allows further pairs such as
		// tm2_mb to follow.
		assertTrue(remembered.startsWith("tm2_material=CU|tm2_press_drawing=YJ-7|"), remembered);
	}

	@Test
	void aValueTypedOutsideTheListIsOfferedAgainInTheNextDialog() throws Exception {
		run("DeriveCommand", null, "i_p100");
		TMom001AbtractDialog dialog = opened();
		((javax.swing.JComboBox<?>) dialog.revFormPropTable.get(0)).setSelectedItem("粉末冶金X");
		click(dialog, "确定");
		// Closes the dialog so the second run opens a new one.
		click(dialog, "取消");
		run("DeriveCommand", null, "i_p100");
		javax.swing.JComboBox<?> material = (javax.swing.JComboBox<?>) opened().revFormPropTable.get(0);
		// Read from the editor because the remembered value need not be a list entry.
		assertEquals("粉末冶金X", material.getEditor().getItem());
	}

	@Test
	void withoutItemNamePreferenceTheNameBoxOffersOnlyTheSourceName() throws Exception {
		// Loads a site copy without the DRIVER_ITEM_NAMES preference.
		openSite("demo", site -> site.getJSONObject("preferences").remove("DRIVER_ITEM_NAMES"));
		run("DeriveCommand", null, "i_p100");
		TMom001AbtractDialog dialog = opened();
		assertEquals("P100-2", dialog.newItemIDText.getText());
		click(dialog, "确定");
		// With no name list, the new item keeps its source's name.
		assertEquals("齿轮", item("P100-2").getStringProperty("object_name"));
	}

	@Test
	void mouldCodesCountTheSuffixAndAttachToTheRevisionThatHasTheRelation() throws Exception {
		// The J command yields suffix -J-01 and the S command -S-00, as the expected ids show.
		run("MouldJCommand", "f_gear", "i_p100");
		click(opened(), "确定");
		TCComponent jig = item("P100-J-01");
		assertEquals("TM2_mould", jig.getType());
		assertTrue(under("r_p100", "TM2_gjj").contains(jig));
		// Attached under the revision through TM2_gjj instead of being put in the parent folder.
		assertTrue(!under("f_gear", "contents").contains(jig));
	}

	@Test
	void mouldCodesGoToTheFolderWhenTheRevisionLacksTheRelation() throws Exception {
		run("MouldSCommand", "f_gear", "i_p100");
		click(opened(), "确定");
		// With no parent folder given, the item still goes into f_gear.
		assertTrue(under("f_gear", "contents").contains(item("P100-S-00")));
	}

	@Test
	void ironCodesAppendTheNextFreeLetter() throws Exception {
		run("IronCommand", null, "i_p100");
		click(opened(), "确定");
		// Here the next free letter after P100 is B.
		assertEquals("TM2_Product", item("P100B").getType());
		assertTrue(under("f_gear", "contents").contains(item("P100B")));
	}

	@Test
	void processDrawingsTakeTheTypesNextIdUnderTheRevision() throws Exception {
		// This dialog is a separate class, so the wait in opened is repeated inline.
		run("GYCommand", null, "i_p100");
		TMom001GYDialog dialog = await(TMom001GYDialog.class);
		for (int i = 0; i < 100 && dialog.newItemIDText.getText().isEmpty(); i++) {
			Thread.sleep(50);
		}
		click(dialog, "确定");
		// The id comes from the drawing type's own counter, not from the source id.
		TCComponent drawing = item("000001");
		assertEquals("TM2_TEdrawing", drawing.getType());
		assertEquals("PCS", drawing.getStringProperty("uom_tag"));
		assertTrue(under("r_p100", "TM2_gytz").contains(drawing));
	}

	@Test
	void aSelectionThatIsNotItemsOfOneTypeGetsTheErrorBox() throws Exception {
		// First a folder mixed with an item, then two items of different types: both must be
		// refused.
		run("DeriveCommand", null, "i_p100", "f_gear");
		run("DeriveCommand", null, "i_p100", "i_m300");
		// Splitting with limit -1 keeps a trailing empty part, so parts minus one counts matches,
		// here 2.
		assertEquals(2, printed().split("\\[错误\\] 请选择零组件对象后传递", -1).length - 1);
		// Gives a wrongly opened dialog time to show before the check.
		Thread.sleep(300);
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			assertTrue(!(w instanceof TMom001AbtractDialog && w.isShowing()));
		}
		// A null lookup shows nothing was created.
		assertNull(item("P100-2"));
	}
}
