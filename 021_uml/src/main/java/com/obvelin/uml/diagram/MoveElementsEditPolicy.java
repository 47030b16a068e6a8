/*
 * Answers change-bounds requests with one compound command that moves every GraphicalEditPart2 in
 * the request by the request's move delta. Other edit parts in the request are skipped, and other
 * request types get null.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class MoveElementsEditPolicy extends AbstractEditPolicy {

	@Override
	public Command getCommand(Request request) {
		if (request instanceof ChangeBoundsRequest) {
			ChangeBoundsRequest changeBoundsRequest = (ChangeBoundsRequest) request;
			@SuppressWarnings("unchecked")
			List<Object> editParts = changeBoundsRequest.getEditParts();
			// A null list of edit parts gives null, meaning no command. An empty list still gives
			// an empty compound command.
			if(editParts == null) {
				return null;
			}
			CompoundCommand2 compoundCommand = new CompoundCommand2();
			final Point moveDelta = changeBoundsRequest.getMoveDelta();
			for(Object editPart : editParts) {
				if(editPart instanceof GraphicalEditPart2) {
					GraphicalEditPart2 gp = (GraphicalEditPart2) editPart;
					compoundCommand.add(createMoveCommand(gp, moveDelta));
				}
			}
			return compoundCommand;
		}
		return null;
	}

	/**
	 * Each part gets its own MoveLabelCommand, and all of them share the same delta.
	 */
	public Command createMoveCommand(GraphicalEditPart2 gep, Point offset) {
		return new MoveLabelCommand(gep, offset);
	}

}
