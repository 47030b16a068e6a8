/*
 * Inserts a factory-made bendpoint with the command's relative dimensions at the command's index
 * in the wire; undo removes the bendpoint at that index.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;

public class AddBendpointCommand extends AbstractBendpointCommand {
	
	public void execute() {
		WireBendpoint bendpoint = wire.getDiagram().getFactory().createWireBendpoint();
		bendpoint.setRelativeDimensions(getFirstRelativeDimension(), getSecondRelativeDimension());
		wire.insertBendpoint(getIndex(), bendpoint);
		super.execute();
	}

	public void undo() {
		super.undo();
		getWire().removeBendpoint(getIndex());
	}
}
