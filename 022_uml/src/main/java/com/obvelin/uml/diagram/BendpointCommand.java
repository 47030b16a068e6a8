/*
 * Replaces the bendpoint at one index of a wire with a newly created one sized from the old and
 * new sizes. The replaced bendpoint is kept so that undo can put it back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;

public class BendpointCommand extends WireResizeCommand {

	private WireBendpoint bendpoint;

	public void execute() {
		WireBendpoint bp = getWireModel().getController().getEditModelFactory()
				.createWireBendpoint();
		bp.setSizes(getOldSize(), getNewSize());
		// The current bendpoint must be saved before it is overwritten, because undo restores
		// exactly this object.
		setBendpoint((WireBendpoint) getWireModel().getBendpoints().get(
				getIndex()));
		getWireModel().setBendpoint(getIndex(), bp);
		super.execute();
	}

	/**
	 * @return Returns the bendpoint.
	 */
	public WireBendpoint getBendpoint() {
		return bendpoint;
	}

	/**
	 * @param bendpoint
	 *            The bendpoint to set.
	 */
	public void setBendpoint(WireBendpoint bendpoint) {
		this.bendpoint = bendpoint;
	}

	/**
	 * The parent's undo runs first, then the saved bendpoint goes back at the same index.
	 */
	public void undo() {
		super.undo();
		getWireModel().setBendpoint(getIndex(), getBendpoint());
	}

}
