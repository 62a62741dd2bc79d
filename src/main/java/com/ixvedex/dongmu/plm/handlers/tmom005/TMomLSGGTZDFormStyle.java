/*
 * Declares a dialog that listens for actions but does nothing when one arrives.
 */
package com.ixvedex.dongmu.plm.handlers.tmom005;

import com.teamcenter.rac.aif.AbstractAIFDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TMomLSGGTZDFormStyle extends AbstractAIFDialog implements ActionListener{

	@Override
	public void actionPerformed(ActionEvent e) {
		
	}

}
