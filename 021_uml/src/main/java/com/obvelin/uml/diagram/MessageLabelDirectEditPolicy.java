/*
 * Turns a finished direct edit on a message label into a command that applies the new text.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.jface.viewers.CellEditor;

public class MessageLabelDirectEditPolicy extends AbstractDirectEditPolicy {

	/**
	 * Returns null, meaning no command, when there is no host or no host model. The label model's
	 * owner must be a CollaborationMessageEditModel and the cell editor's value must be a String,
	 * or the casts throw. The command is given both the message model and the label model, along
	 * with the new text.
	 */
	public Command
	getDirectEditCommand(DirectEditRequest request) {

		final EditPart host = getHost();

		if (host == null) {
			return null;
		}

		final LabelObjectEditModel model = (LabelObjectEditModel) host.getModel();

		if (model == null) {
			return null;
		}

		final CollaborationMessageEditModel messageModel = (CollaborationMessageEditModel) model.getOwner();
		final CellEditor editor = request.getCellEditor();
		final String label = (String) editor.getValue();
		final CollaborationMessageCommand command = new CollaborationMessageCommand(messageModel);

		command.setModel(model);
		command.label = label;

		return command;
	}

	/**
	 * Left empty, so the label shows no live preview while the user types.
	 */
	public void
	showCurrentEditValue(DirectEditRequest request) {

	}
}
