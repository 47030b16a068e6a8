/*
 * Deletes a message wire with one WireDeleteCommand. The command pairs the wire with the parent
 * model the wire itself reports, not with the host's parent edit part.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class SequenceConnectionEditPolicy extends ConnectionDeletePolicy {

	@Override
	protected Command getDeleteCommand(GroupRequest request) {
		WireEditModel message = (WireEditModel) getHost().getModel();

		WireDeleteCommand command = new WireDeleteCommand();
		command.setModel(message);
		command.setParentModel(message.getParentModel());
		return command;
	}
}
