/*
 * Turns a finished in-place edit of a label into a LabelEditCommand on the host's label model, and
 * while the user types it copies the cell editor's text into the host's Label figure.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class LabelDirectEditPolicy extends DirectEditPolicyBase {

	protected Command getDirectEditCommand(DirectEditRequest request) {
		EditPart editPart = getHost();
		// With no host or no model there is nothing to edit, so null is returned.
		if (editPart == null) {
			return null;
		}
		LabelObjectEditModel obj = (LabelObjectEditModel) editPart.getModel();
		if (obj == null) {
			return null;
		}

		LabelEditCommand command = new LabelEditCommand();
		command.setModel(obj);
		String String_Value = (String) request.getCellEditor().getValue();
		command.setText(String_Value);
		return command;
	}

	protected void showCurrentEditValue(DirectEditRequest request) {
		String value = (String) request.getCellEditor().getValue();
		// Assumes the host figure is a draw2d Label and sets only the figure's text, as a preview
		// of the edit.
		Label label = ((Label) getHostFigure());
		label.setText(value);
	}

}
