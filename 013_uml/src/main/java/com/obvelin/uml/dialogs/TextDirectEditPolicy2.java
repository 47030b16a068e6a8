/*
 * Applies an in-place text edit to the owner of the host's label model, not to the label model
 * itself, through an OwnerTextEditCommand.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class TextDirectEditPolicy2 extends DirectEditPolicyBase {
	protected Command getDirectEditCommand(DirectEditRequest request) {
		EditPart editPart = getHost();
		if (editPart == null) {
			return null;
		}
		LabelObjectEditModel obj = (LabelObjectEditModel) editPart.getModel();
		if (obj == null) {
			return null;
		}
		// A null host or model has already returned null, and the cell editor's value is cast to
		// String.
		String String_Value = (String) request.getCellEditor().getValue();
		OwnerTextEditCommand command = new OwnerTextEditCommand();
		command.setTarget(obj.getOwner());
		command.setText(String_Value);
		return command;
	}

	/**
	 * Left empty, so nothing on the host figure changes while the user types.
	 */
	protected void showCurrentEditValue(DirectEditRequest request) {

	}
}
