/*
 * Turns the cell editor's text into a ResourceLinkEditCommand for the host's resource link model.
 * While the user types, the same text is mirrored on the host's label.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class ResourceLinkDirectEditPolicy extends DirectEditPolicyBase {
	protected Command getDirectEditCommand(DirectEditRequest request) {
		EditPart hostPart = getHost();
		// A missing host or a missing model means no edit command.
		if (hostPart == null) {
			return null;
		}
		ResourceLinkEditModel member = (ResourceLinkEditModel) hostPart
				.getModel();
		if (member == null) {
			return null;
		}
		ResourceLinkEditCommand cmd = new ResourceLinkEditCommand();
		cmd.setModel(member);
		// The cell editor's value is cast to String, so the editor must produce text.
		String text = (String) request.getCellEditor().getValue();
		cmd.setText(text);
		return cmd;
	}

	protected void showCurrentEditValue(DirectEditRequest request) {
		String text = (String) request.getCellEditor().getValue();
		// Live feedback requires the host figure to be a Label.
		Label label = (Label) getHostFigure();
		label.setText(text);
	}

}
