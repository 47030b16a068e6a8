/*
 * Connection edit policy whose delete command is always null, so it contributes no command for
 * delete requests.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class ConnectionDeletePolicy extends ConnectionEditPolicy {
	protected Command getDeleteCommand(GroupRequest rq) {return null;} 
}
