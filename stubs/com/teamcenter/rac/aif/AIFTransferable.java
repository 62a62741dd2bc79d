// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.aif;

import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;

/** Components on the clipboard; their data is the list of components. */
public class AIFTransferable implements Transferable {
	public static final DataFlavor COMPONENTS = new DataFlavor(List.class, "components");

	private final List<InterfaceAIFComponent> components;

	public AIFTransferable(ArrayList<InterfaceAIFComponent> components) {
		this.components = new ArrayList<>(components);
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { COMPONENTS };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return COMPONENTS.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return new ArrayList<>(components);
	}
}
