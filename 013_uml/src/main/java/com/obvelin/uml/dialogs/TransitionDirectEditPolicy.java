package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

/**
 * Direct-edit policy that builds a command setting a transition label's text from the cell
 * editor's value. It returns null when there is no host or the host has no model.
 */
public class TransitionDirectEditPolicy extends DirectEditPolicyBase  {
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.DirectEditPolicy#getDirectEditCommand(org.eclipse.gef.requests.DirectEditRequest)
	 */
	protected Command getDirectEditCommand(DirectEditRequest request) {
		EditPart feedbackPart =getHost();
		if(feedbackPart ==null){
			return null;
		}
		LabelObjectEditModel  labelToUpdate = (LabelObjectEditModel)feedbackPart.getModel();
		if(labelToUpdate == null) return null;
		// There is no type check here, so the label's owner must be a TransitionEditModel or the
		// cast fails.
		TransitionEditModel editModel = (TransitionEditModel)labelToUpdate.getEditModel();
		// The cell editor's value is expected to be a String.
		String label = (String)request.getCellEditor().getValue();
		TransitionEditCommand command = new TransitionEditCommand(editModel);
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
