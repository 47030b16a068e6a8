/*
 * Builds one compound delete command for a wire and, recursively, for every wire that getAllWires
 * returns at each level. Nested wires are added before their parent, so they are deleted first.
 * Subclasses supply the concrete command for each wire.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Wire delete policy.
 */
public abstract class WireDeletePolicy2 extends ComponentPolicyBase {
	@Override
	public Command getDeleteCommand(GroupRequest request) {
		CompoundCommand command = new CompoundCommand();

		WireEditModel wire = (WireEditModel) getHost().getModel();
		addDeleteCommands(wire, command);
		return command;
	}

	public void addDeleteCommands(WireEditModel wire, CompoundCommand command) {
		// A wire with no nested wires yields a single command.
		List children = wire.getAllWires();
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			WireEditModel child = (WireEditModel) iter.next();
			addDeleteCommands(child, command);
		}

		WireReconnectCommand cmd = createDeleteCommand();
		cmd.setWire(wire);
		command.add(cmd);
	}

	abstract public WireReconnectCommand createDeleteCommand();
}
