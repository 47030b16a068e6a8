/*
 * Replaces the bendpoint at the index: the old one is saved and removed before the inherited
 * execute runs, and reinserted after the inherited undo.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;

public class ReplaceWireBendpointCommand extends WireResizeCommand {
	private WireBendpoint oldBendpoint;
	
	public void execute() {
		oldBendpoint = (WireBendpoint) getWireModel().getBendpoints().get(getIndex());
		getWireModel().removeBendpoint(getIndex());
		super.execute();
	}
	
	public void undo() {
		super.undo();
		getWireModel().addBendpoint(getIndex(), oldBendpoint);
	}
}
