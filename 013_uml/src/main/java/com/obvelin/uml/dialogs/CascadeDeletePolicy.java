package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;

/**
 * The delete policy.
 */
public abstract class CascadeDeletePolicy extends ConnectionDeletePolicy {

	/**
	 * obtain deleting command.
	 */
	@Override
	protected Command getDeleteCommand(GroupRequest request) {
		// Holds one delete subcommand per wire, with the host's own subcommand added last.
		CompoundCommand command = new CompoundCommand();
		addDeleteCommands((WireEditModel) getHost().getModel(), command);
		return command;
	}

	/**
	 * Recursive add delete command of the child.
	 * 
	 * @param child
	 *            the model should delete.
	 * @param command
	 *            the compound command.
	 */
	protected void addDeleteCommands(WireEditModel child, CompoundCommand command) {
		// Connected wires are added depth first, so each wire's delete comes before the delete of
		// the wire it hangs on. With no connected wires only the host is deleted.
		for (WireEditModel wire : (List<WireEditModel>) child.getAllWires()) {
			addDeleteCommands(wire, command);
		}
		WireReconnectCommand cmd = createDeleteCommand();
		cmd.setWire(child);
		command.add(cmd);
	}

	/**
	 * subclass implement this method to cstruct the WireReconnectCommand.
	 */
	protected abstract WireReconnectCommand createDeleteCommand();

}
