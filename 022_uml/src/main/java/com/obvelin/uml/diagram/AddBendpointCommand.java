/*
 * Adds a bendpoint to a wire: execute creates it from the wire's edit-model factory, gives it the
 * old and new sizes and inserts it at the index, and undo removes it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;

public class AddBendpointCommand extends WireResizeCommand {

	@Override
	public void execute() {
		WireBendpoint newBP = wireModel.getController().getEditModelFactory().createWireBendpoint();
		newBP.setSizes( getOldSize(), getNewSize());
		wireModel.addBendpoint(getIndex(), newBP);
		super.execute();
	}

	@Override
	public void undo() {
		// Base undo runs first, the reverse of execute's order.
		super.undo();
		getWireModel().removeBendpoint(getIndex());
	}
}
