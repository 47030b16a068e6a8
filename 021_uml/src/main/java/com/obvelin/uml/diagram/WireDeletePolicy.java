/*
 * Builds one compound delete for a wire and all its descendants. addDeleteCommands recurses into
 * child wires first, so every child's delete precedes its parent's. For wire A with child B, which
 * has child C, the order is C, B, A.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Deletes a wire together with all of its child wires.
 */
@SuppressWarnings("unchecked")
public class WireDeletePolicy extends BaseComponentEditPolicy {

	@Override
	public Command getDeleteCommand(GroupRequest request) {
		CompoundCommand cc = new CompoundCommand();
		WireEditModel model = (WireEditModel) getHost().getModel();
		addDeleteCommands(model, cc);

		return cc;
	}

	public void addDeleteCommands(WireEditModel model, CompoundCommand cc) {

		List<WireEditModel> children = model.getChildWires();

		for (WireEditModel child : children) {
			addDeleteCommands(child, cc);
		}

		// Override createDeleteCommand to change the command type used for every wire in the tree;
		// by default it is a ProgressCommand.
		DeleteCommand deleteCommand = createDeleteCommand();
		deleteCommand.setTarget(model);
		cc.add(deleteCommand);
	}

	public DeleteCommand createDeleteCommand() {
		return new ProgressCommand();
	}
}
