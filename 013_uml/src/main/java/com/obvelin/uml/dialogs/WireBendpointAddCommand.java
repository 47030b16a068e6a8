/*
 * Inserts a new bendpoint, made by the wire's model factory and sized relative to the stored
 * source and target sizes, at the stored index; undo removes the bendpoint at that same index.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;

public class WireBendpointAddCommand extends WireBendpointCommand {

	/**
	 * Inserts the bendpoint into the model.
	 */
	@Override
	public void execute() {
		WireBendpoint bp = wire.getContext().getFactory().createBendpoint();
		bp.setRelativeDimensions(getSourceSize(), getTargetSize());
		wire.insertBendpoint(getBendpointIndex(), bp);
		super.execute();
	}

	/**
	 * Removes the bendpoint.
	 */
	@Override
	public void undo() {
		// The parent's undo runs first, and then the bendpoint is removed.
		super.undo();
		getWire().removeBendpoint(getBendpointIndex());
	}

}
