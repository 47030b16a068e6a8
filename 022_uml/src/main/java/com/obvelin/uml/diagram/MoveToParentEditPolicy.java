/*
 * Edit policy that turns a move request on a part into a move-children request on its parent. The
 * parent's container policy then builds the command. Other request types get no command from this
 * policy.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * Support for move request.
 * 
 */
public class MoveToParentEditPolicy extends AbstractEditPolicy {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(Request request) {
		if (org.eclipse.gef.RequestConstants.REQ_MOVE.equals(request.getType())){
			return forwardMoveToParent(request);
		}
		// null means this policy adds nothing, so other policies on the host can still answer the
		// request.
		return null;
	}

	/**
	 * Forward move to the parent edit part as a move children request
	 */
	public Command forwardMoveToParent(Request request) {
		EditPart host = getHost();
		EditPart parent = host.getParent();
		if (parent != null) {
			// The request is changed in place and set back to REQ_MOVE after the parent answers,
			// so the caller and any later policies still see the original type.
			request.setType(org.eclipse.gef.RequestConstants.REQ_MOVE_CHILDREN);
			Command cmd = parent.getCommand(request);
			request.setType(org.eclipse.gef.RequestConstants.REQ_MOVE);
			return cmd;
		}
		// A part with no parent returns a command that cannot execute, which blocks the move
		// rather than ignoring it.
		return UnexecutableCommand.INSTANCE;
	}
}
