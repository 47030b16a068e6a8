package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

/**
 * Direct-edit policy for labels owned by a sequence end. It turns the cell editor's value into a
 * command that sets the label's text. It returns null, meaning no edit, when the host or its model
 * is missing or the owner is not a sequence end.
 */
public class SequenceEndDirectEditPolicy extends DirectEditPolicyBase {

	protected Command getDirectEditCommand(DirectEditRequest request) {

		EditPart feedbackPart = getHost();
		if (feedbackPart == null)
			return null;

		LabelObjectEditModel labelToUpdate = (LabelObjectEditModel) feedbackPart.getModel();
		if (labelToUpdate == null)
			return null;
		if (labelToUpdate.getEditModel() instanceof SequenceEndEditModel == false)
			return null;

		SequenceEndEditModel editModel = (SequenceEndEditModel) labelToUpdate.getEditModel();
		String label = (String) request.getCellEditor().getValue();

		// No command is made when the edited label is the sequence end's current label.
		if (labelToUpdate.equals(editModel.getCurrentLabel()))
			return null;
		// The command also receives the part's present text, next to the new text set below.
		SequenceEndEditCommand command = new SequenceEndEditCommand(editModel, ((LabelEditPart) feedbackPart).getText());
		command.setLabelModel(labelToUpdate);
		command.setText(label);
		return command;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.DirectEditPolicy#showCurrentEditValue(org.eclipse.gef.requests.DirectEditRequest)
	 */
	protected void showCurrentEditValue(DirectEditRequest request) {
		// do nothing
	}

}
