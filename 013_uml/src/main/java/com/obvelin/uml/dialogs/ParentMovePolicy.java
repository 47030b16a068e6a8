package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * Helps implement the 'move' and 'move children' policy for children of a
 * container: a 'move' request is passed to the parent as 'move children'.
 */
public class ParentMovePolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (REQ_MOVE.equals(request.getType())) {
			return getMoveCommand(request);
		}
		return null;
	}

	/**
	 * A move of this part is answered by its parent as a move of its children.
	 */
	protected Command getMoveCommand(Request req) {
		EditPart parent = getHost().getParent();
		if (parent != null) {
			// The shared request object is retyped only for the parent's lookup. Its original type
			// is restored before returning.
			req.setType(REQ_MOVE_CHILDREN);
			Command cmd = parent.getCommand(req);
			req.setType(REQ_MOVE);
			return cmd;
		}
		// Without a parent the move is blocked, not merely left unhandled.
		return UnexecutableCommand.INSTANCE;
	}
}
