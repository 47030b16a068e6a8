/*
 * Turns bendpoint create, move and delete requests on a wire into commands, but only when the
 * wire's router type is manual. For any other router, each factory method returns null, which GEF
 * treats as the request being unsupported. Create and move also record the bendpoint's offset from
 * both the source and the target anchor reference points, alongside its location and index.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.BendpointRequest;

public class BendpointEditPolicy2 extends BendpointPolicyBase {

	/**
	 * True only for MANUAL_LITERAL, and this check gates all three commands.
	 */
	public boolean isManualRouting() {
		WireEditModel wire = (WireEditModel) getHost().getModel();
		return wire.getRouterType() == RouterType.MANUAL_LITERAL;
	}

	public Command getCreateBendpointCommand(BendpointRequest request) {
		if (!isManualRouting()) {
			return null;
		}
		AddBendpointCommand command = new AddBendpointCommand();
		Point location = request.getLocation();
		command.setLocation(location);

		Point sourcePoint = getConnection().getSourceAnchor()
				.getReferencePoint();
		Point targetPoint = getConnection().getTargetAnchor()
				.getReferencePoint();

		// Each offset is the location minus an anchor point: a click at (100,50) with the source
		// anchor at (40,50) gives (60,0) as the first size.
		command.setSizes(location.getDifference(sourcePoint), location
				.getDifference(targetPoint));
		WireEditModel wireModel = (WireEditModel) request.getSource().getModel();
		command.setWireModel(wireModel);
		command.setIndex(request.getIndex());

		return command;
	}

	public Command getDeleteBendpointCommand(BendpointRequest request) {
		if (!isManualRouting()) {
			return null;
		}
		// Deletion carries only the location and index, with no anchor offsets.
		WireResizeCommand command = new ReplaceWireBendpointCommand();
		command.setLocation(request.getLocation());
		WireEditModel wireModel = (WireEditModel) request.getSource().getModel();
		command.setWireModel(wireModel);
		command.setIndex(request.getIndex());

		return command;
	}

	public Command getMoveBendpointCommand(BendpointRequest request) {
		if (!isManualRouting()) {
			return null;
		}
		// Same data as creation, held in a BendpointCommand for the existing point at the
		// request's index.
		BendpointCommand command = new BendpointCommand();
		Point location = request.getLocation();

		command.setLocation(location);
		Point sourcePoint = getConnection().getSourceAnchor()
				.getReferencePoint();
		Point targetPoint = getConnection().getTargetAnchor()
				.getReferencePoint();

		command.setSizes(location.getDifference(sourcePoint), location
				.getDifference(targetPoint));
		WireEditModel wireModel = (WireEditModel) request.getSource().getModel();
		command.setWireModel(wireModel);
		command.setIndex(request.getIndex());

		return command;
	}

}
