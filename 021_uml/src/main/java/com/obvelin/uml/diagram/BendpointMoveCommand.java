/*
 * Moves a wire bendpoint by putting a new bendpoint with the inherited offsets at the inherited
 * index, and keeps the one it replaces so undo can put it back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;

public class BendpointMoveCommand extends AbstractBendpointCommand {

	public WireBendpoint getBendpoint() {
		return bendpoint;
	}

	public void setBendpoint(WireBendpoint bendpoint) {
		this.bendpoint = bendpoint;
	}

	public void execute() {
		WireBendpoint conBendPoint = getConnection().getDiagram().getFactory()
				.createWireBendpoint();
		conBendPoint.setOffsets(getFirstOffset(), getSecondOffset());
		// This is read before the slot is overwritten, so undo restores the original bendpoint.
		setBendpoint((WireBendpoint) getConnection().getBendpoints().get(
				getIndex()));

		getConnection().setBendpoint(getIndex(), conBendPoint);
		super.execute();
	}

	private WireBendpoint bendpoint;

	public void undo() {
		super.undo();
		getConnection().setBendpoint(getIndex(),
				getBendpoint());
	}
}
