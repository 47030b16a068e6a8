/*
 * Turns a direct edit into a SchemaEditCommand for the host's schema model, or returns no command
 * when the host or the model is absent.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class SchemaDirectEditPolicy extends AbstractDirectEditPolicy {

	public Command getDirectEditCommand(DirectEditRequest edit) {
		final EditPart editPart = getHost();
		if (editPart == null) {
			return null;
		}
		SchemaEditModel model = (SchemaEditModel) editPart.getModel();
		if (model == null) {
			return null;
		}
		SchemaEditCommand command = new SchemaEditCommand();
		command.setSchemaModel(model);
		// The cell editor's value is cast to String, so the editor must hold text.
		command.prepare((String) edit.getCellEditor().getValue());
		return command;
	}

	public void showCurrentEditValue(DirectEditRequest edit) {
		// Nothing to do here.
	}

}
