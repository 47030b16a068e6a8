/*
 * Builds GEF commands that add, move or delete a bendpoint on a wire, but only when the wire model
 * uses manual routing. In every other case each getter returns null, so the request gets no
 * command. Add and move commands receive the pointer location, its offsets from both anchors, the
 * wire model from the request's source part, and the bendpoint index. Delete receives only
 * location, wire and index.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.BendpointRequest;

/**
 * Edit policy for bendpoint.
 * 
 */
public class BendpointEditPolicy extends WireEditPolicy {

	/**
	 * Judge whether this is manual router type.
	 */
	protected boolean isManualRouting() {
		// Compares by identity with the manual literal, so any other router type, including null,
		// turns bendpoint editing off.
		if (((WireEditModel) getHost().getModel()).getRouterType() == RouterType.MANUAL_LITERAL) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Obtain creating bendpoint command.
	 */
	protected Command getCreateBendpointCommand(BendpointRequest request) {
		if (!isManualRouting()) {
			return null;
		}
		WireBendpointAddCommand command = new WireBendpointAddCommand();
		Point p = request.getLocation();
		command.setBendpoint(p);
		Point ref1 = getConnection().getSourceAnchor().getReferencePoint();
		Point ref2 = getConnection().getTargetAnchor().getReferencePoint();
		// Stores the point's offset from each anchor reference point; e.g. point (50,40) with
		// source reference (10,10) gives (40,30).
		command.setSizes(p.getDifference(ref1), p.getDifference(ref2));
		command.setWire((WireEditModel) request.getSource().getModel());
		command.setBendpointIndex(request.getIndex());
		return command;
	}

	/**
	 * Obtain moving bendpoint command.
	 */
	protected Command getMoveBendpointCommand(BendpointRequest request) {

		if (!isManualRouting()) {
			return null;
		}

		MoveBendpointCommand command = new MoveBendpointCommand();
		Point p = request.getLocation();
		command.setBendpoint(p);
		Point ref1 = getConnection().getSourceAnchor().getReferencePoint();
		Point ref2 = getConnection().getTargetAnchor().getReferencePoint();
		command.setSizes(p.getDifference(ref1), p.getDifference(ref2));
		command.setWire((WireEditModel) request.getSource().getModel());
		command.setBendpointIndex(request.getIndex());
		return command;

	}

	/**
	 * Obtain deleting bendpoint command.
	 */
	protected Command getDeleteBendpointCommand(BendpointRequest request) {
		if (!isManualRouting()) {
			return null;
		}

		// Deleting needs no anchor offsets, so only location, wire and index are set.
		WireBendpointCommand command = new DeleteBendpointCommand();
		command.setBendpoint(request.getLocation());
		command.setWire((WireEditModel) request.getSource().getModel());
		command.setBendpointIndex(request.getIndex());
		return command;
	}

}
