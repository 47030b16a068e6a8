package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class ConnectionEditPolicy4 extends ConnectionEditPolicy {

	/**
	 * @param request
	 * 
	 * @return a command that deletes the host's wire from its parent.
	 */
	public Command getDeleteCommand(GroupRequest request) {
		WireEditModel wireEditModel = (WireEditModel) getHost()
				.getModel();
		SequenceDeleteCommand command = new SequenceDeleteCommand();
		command.setSubject(wireEditModel);
		// The parent is read when the command is built, not when it executes.
		command.setContainer(wireEditModel.getParent());
		return command;
	}
}
