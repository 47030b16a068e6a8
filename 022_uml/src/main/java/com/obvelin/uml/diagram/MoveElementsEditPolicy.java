/*
 * Turns a move (ChangeBoundsRequest) into a compound command that shifts every selected label edit
 * part by the request's move delta. Other request types yield null, and selected parts that are
 * not labels are skipped.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CompoundEditCommand;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class MoveElementsEditPolicy extends AbstractEditPolicy {
	public Command getCommand(Request request) {
		if (request instanceof ChangeBoundsRequest) {
			ChangeBoundsRequest moveRequst = (ChangeBoundsRequest) request;
			List selectedObjects = moveRequst.getEditParts();
			if (selectedObjects == null)
				return null;

			CompoundEditCommand command = new CompoundEditCommand();
			Point delta = moveRequst.getMoveDelta();
			for (Iterator iter = selectedObjects.iterator(); iter.hasNext();) {
				Object obj = iter.next();
				// If no selected part is a label, the returned compound command is empty.
				if (obj instanceof LabelEditPart)
					command.add(createMoveCommand((LabelEditPart) obj, delta));
			}
			return command;
		}
		return null;
	}

	public Command createMoveCommand(final LabelEditPart labelPart,
			final Point delta) {
		return new LabelMoveCommand(labelPart, delta);
	}
}
