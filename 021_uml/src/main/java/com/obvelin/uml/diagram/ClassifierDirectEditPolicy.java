/*
 * Turns a finished direct edit on a classifier into a SchemaEditCommand that applies the cell
 * editor's string value to the host's ClassifierEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class ClassifierDirectEditPolicy extends AbstractDirectEditPolicy {
	public Command getDirectEditCommand(DirectEditRequest request) {
		EditPart host = getHost();
		// With no host or no model this returns null, so no command runs; the host model must be a
		// ClassifierEditModel or the cast fails.
		if (host == null) {
			return null;
		}
		ClassifierEditModel schema = (ClassifierEditModel) host.getModel();
		if (schema == null) {
			return null;
		}
		SchemaEditCommand cmd = new SchemaEditCommand();
		cmd.setSchemaModel(schema);
		cmd.prepare((String) request.getCellEditor().getValue());
		return cmd;
	}

	/**
	 * Left empty, so nothing is shown while the user is still typing.
	 */
	public void showCurrentEditValue(DirectEditRequest request) {
	}
}
