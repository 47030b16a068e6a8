package com.obvelin.uml.dialogs;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * Node policy that refuses to move either end of a target-decorated or generalization connection
 * onto a different node. It returns null so GEF offers no command. Every other reconnect is passed
 * to the parent policy.
 */
public class ReconnectGuardPolicy extends GraphicalNodeEditPolicy2 {

	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		ConnectionEditPart connectionPart = request.getConnectionEditPart();

		// Dropping the end back on its current target is still allowed.
		if (!connectionPart.getTarget().equals(request.getTarget())
			&& ((connectionPart instanceof TargetDecoratedConnectionPart) || (connectionPart instanceof GeneralizationEditPart2))) {
			return null;
		}
		return super.getReconnectTargetCommand(request);
	}

	protected Command getReconnectSourceCommand(ReconnectRequest request) {

		ConnectionEditPart connectionPart = request.getConnectionEditPart();
		// For a source reconnect, the request's target is the node being dropped on, so it is
		// compared with the current source.
		if (!connectionPart.getSource().equals(request.getTarget())
			&& ((connectionPart instanceof TargetDecoratedConnectionPart) || (connectionPart instanceof GeneralizationEditPart2))) {
			return null;
		}
		return super.getReconnectSourceCommand(request);
	}

}
