/*
 * Turns the direct-edit text into a SchemaEditCommand for the host's schema model. Unlike the
 * resource link policy, it shows no live preview while the user types.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class SchemaDirectEditPolicy extends DirectEditPolicyBase {
	protected Command getDirectEditCommand(DirectEditRequest request) {
		EditPart hostPart = getHost();
		if (hostPart == null) {
			return null;
		}
		SchemaEditModel member = (SchemaEditModel) hostPart.getModel();
		if (member == null) {
			return null;
		}
		SchemaEditCommand cmd = new SchemaEditCommand();
		cmd.setModel(member);
		String text = (String) request.getCellEditor().getValue();
		cmd.setText(text);
		return cmd;
	}

	/**
	 * Leaves the figure unchanged during editing; only the returned command applies the text.
	 */
	protected void showCurrentEditValue(DirectEditRequest request) {
	}

}
