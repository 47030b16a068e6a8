/*
 * Builds one compound delete command for a wire and, recursively, for every wire reachable through
 * getAllWires, adding each child's commands before its parent's.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;

public class WireDeleteCommandPolicy extends WireDeletePolicy2 {

	@Override
	public Command getDeleteCommand(GroupRequest deleteRequest) {
		CompoundCommand fullCmd = new CompoundCommand();
		addDeleteCommands((WireEditModel) getHost().getModel(), fullCmd);
		return fullCmd;
	}

	@Override
	public void addDeleteCommands(WireEditModel model, CompoundCommand fullCmd) {
		// Example: wire A with child B, which has child C, yields commands for C, then B, then A.
		// The wires must form a tree, since a cycle would recurse until the stack overflows.
		List children = model.getAllWires();
		for (Iterator it = children.iterator(); it.hasNext();) {
			WireEditModel child = (WireEditModel) it.next();
			addDeleteCommands(child, fullCmd);
		}
		WireReconnectCommand wireDeleteCommand = createDeleteCommand();
		wireDeleteCommand.setWire(model);
		fullCmd.add(wireDeleteCommand);
	}

	@Override
	public WireReconnectCommand createDeleteCommand() {
		// Each delete step is a ConfirmableCommand, whose confirmation checks stay off until
		// setActive(true) is called.
		return new ConfirmableCommand();
	}
}
