/*
 * Blocks moving either end of a wire or generalization connection to a different edit part. Any
 * other reconnect, including one back to the same part, is left to the inherited policy.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * Restricted ReconnectEditPolicy.
 * 
 */
public class RestrictedReconnectEditPolicy extends ConnectionEditPolicy5 {

	public Command getReconnectTargetCommand(ReconnectRequest request) {
		ConnectionEditPart conn = request.getConnectionEditPart();
		// Returning null gives GEF no command, so the reconnect is refused.
		if (!conn.getTarget().equals(request.getTarget())) {
			if (conn instanceof WireConnectionPart
					|| conn instanceof GeneralizationEditPart) {
				return null;
			}
		}
		return super.getReconnectTargetCommand(request);
	}

	public Command getReconnectSourceCommand(ReconnectRequest request) {
		ConnectionEditPart conn = request.getConnectionEditPart();
		// The new edit part comes from request.getTarget() here as well and is compared with the
		// current source.
		if (!conn.getSource().equals(request.getTarget())) {
			if (conn instanceof WireConnectionPart
					|| conn instanceof GeneralizationEditPart) {
				return null;
			}
		}
		return super.getReconnectSourceCommand(request);
	}

}
