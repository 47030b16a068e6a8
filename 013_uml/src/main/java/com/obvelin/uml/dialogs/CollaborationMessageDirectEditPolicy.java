/*
 * Turns a finished direct edit of a label into a DirectEditLabelCommand. The host's model is the
 * label, its owner is taken as the collaboration message, and the cell editor's value becomes the
 * new text. showCurrentEditValue is empty, so the label shows no preview while typing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

/**
 * The direct edit policy for collaboration message labels.
 * 
 */
public class CollaborationMessageDirectEditPolicy extends
		DirectEditPolicyBase {

	/**
	 * access the direct editing command.
	 */
	protected Command getDirectEditCommand(DirectEditRequest request) {

		EditPart part = getHost();

		// A null host or a null model yields no command, so the edit is dropped.
		if (part == null) {
			return null;
		}
		final LabelObjectEditModel model = (LabelObjectEditModel) part
				.getModel();
		if (model == null) {
			return null;
		}
		// An owner of any other type throws ClassCastException here.
		CollaborationMessageEditModel messageModel = (CollaborationMessageEditModel) model
				.getLabelOwner();

		String text = (String) request.getCellEditor().getValue();
		DirectEditLabelCommand cmd = new DirectEditLabelCommand(messageModel);
		cmd.setLabel(model);
		cmd.setText(text);
		return cmd;

	}

	/**
	 * showCurrentEditValue.
	 */
	protected void showCurrentEditValue(DirectEditRequest request) {
		// intentionally empty
	}

}
