/*
 * Turns a finished in-place name edit on a classifier into a command that sets the classifier
 * model's name to the cell editor's value.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class ClassifierDirectEditPolicy extends DirectEditPolicyBase {
	protected Command getDirectEditCommand(DirectEditRequest request) {
		EditPart host = getHost();
		// Null means no command: it is returned when the policy has no host or the host has no
		// model.
		if (host == null) {
			return null;
		}
		ClassifierEditModel model = (ClassifierEditModel) host.getModel();
		if (model == null) {
			return null;
		}

		SchemaEditCommand command = new SchemaEditCommand();
		command.setModel(model);
		String name = (String) request.getCellEditor().getValue();
		command.setName(name);
		return command;
	}

	/**
	 * Left empty, so nothing is previewed while typing.
	 */
	protected void showCurrentEditValue(DirectEditRequest request) {
	}
}
