/*
 * Produces a delete command only when the host has a parent edit part whose model is a
 * GraphicalEditModel. In every other case it returns null, which leaves delete unavailable for
 * this host.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Component policy whose delete command removes the host's model from the
 * model of the host's parent.
 */
public class ContainerDeleteEditPolicy extends ComponentPolicyBase {

	/**
	 * Default constructor.
	 */
	public ContainerDeleteEditPolicy() {
	}

	/**
	 * @see org.eclipse.gef.editpolicies.ComponentEditPolicy#createDeleteCommand(org.eclipse.gef.requests.GroupRequest)
	 */
	protected Command createDeleteCommand(GroupRequest deleteRequest) {

		EditPart parent = getHost().getParent();
		if (parent == null) {
			return null;
		}

		Object model = parent.getModel();
		if (model == null) {
			return null;
		}

		// The command pairs the parent model with the host's model so that it knows which
		// container the child is removed from. The host model is cast as well, so it must also be
		// a GraphicalEditModel.
		WireDeleteCommand deleteCmd = new WireDeleteCommand();
		if (model instanceof GraphicalEditModel) {
			deleteCmd.setParentModel((GraphicalEditModel) model);
			deleteCmd.setModel((GraphicalEditModel) getHost()
					.getModel());
			return deleteCmd;
		}
		// A parent model of any other type yields no command.
		return null;
	}

}
