/*
 * For a change-bounds request, collects one move command per selected AbstractWirePart into a
 * compound command, and every command uses the request's move delta. Other requests get null.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class MoveChildrenEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (request instanceof ChangeBoundsRequest) {
			ChangeBoundsRequest req = (ChangeBoundsRequest) request;
			List c = req.getEditParts();
			if (c == null) {
				return null;
			}
			CompoundEditCommand cec = new CompoundEditCommand();
			Point delta = req.getMoveDelta();

			for (Object ob : c) {

				// Parts of other types are skipped, so a selection with no wire parts yields an
				// empty compound command rather than null.
				if (ob instanceof AbstractWirePart) {

					cec.add(createMoveCommand((AbstractWirePart) ob, delta));

				}

			}
			return cec;
		}
		return null;
	}

	/**
	 * Factory hook that lets subclasses substitute the move command type.
	 */
	protected Command createMoveCommand(AbstractWirePart host, Point delta) {
		return new MoveCommand(host, delta);
	}
}
