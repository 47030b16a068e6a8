/*
 * Builds the delete command for a node; the command removes the host's model from its parent edit
 * part's model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class ComponentDeletePolicy extends ComponentEditPolicy2 {
	@Override
	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		EditPart host = getHost().getParent();
		// Nothing is deleted when there is no parent part, no parent model, or a parent model that
		// is not a GraphicalEditModel; each case returns null.
		if (host == null) {
			return null;
		}
		Object hostModel = host.getModel();
		if (hostModel == null) {
			return null;
		}
		if (hostModel instanceof GraphicalEditModel) {
			DeleteNodeCommand command = new DeleteNodeCommand();
			command.setParent((GraphicalEditModel) hostModel);
			command.setChild((GraphicalEditModel) getHost().getModel());
			return command;
		}
		return null;
	}
}
