/*
 * Connection edit policy that contributes no command when a connection is asked to delete.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class ConnectionDeletePolicy extends ConnectionEditPolicy {

	public Command
	getDeleteCommand(final GroupRequest deleteRequest) {

		// A null command means this policy adds nothing to the delete, so the connection is not
		// removed through it.
		return null;
	}
}
