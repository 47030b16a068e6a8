/*
 * Builds a compound delete command for the host wire. It first deletes, recursively, every wire
 * returned by getAllWires and then the wire itself, so nested wires are removed before the wire
 * that holds them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;

public class ConnectionEditPolicyTarget extends CascadeDeletePolicy {

	@Override
	protected Command getDeleteCommand(GroupRequest request) {
		CompoundCommand command = new CompoundCommand();
		addDeleteCommands((WireEditModel)getHost().getModel(),command);
		return command;
	}

	@Override
	protected void addDeleteCommands(WireEditModel element,
			CompoundCommand command) {
		// Each nested wire goes depth first through this same method before element's own delete
		// subcommand is added. The recursion ends at wires whose list is empty.
		List allAssociations = element.getAllWires();

		for (Object obj : allAssociations) {

			WireEditModel association = (WireEditModel) obj;
			addDeleteCommands(association, command);
			
		}
		WireReconnectCommand deleteCommand = createDeleteCommand();
		deleteCommand.setWire(element);
		command.add(deleteCommand);

	}

	@Override
	protected WireReconnectCommand createDeleteCommand() {
		return new WireDeleteSubcommand();
	}
}
