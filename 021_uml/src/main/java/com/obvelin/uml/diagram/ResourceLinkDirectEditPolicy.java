/*
 * Direct-edit policy for resource links. getDirectEditCommand wraps the cell editor's string value
 * in a ResourceLinkEditCommand for the host's model, and showCurrentEditValue shows that value on
 * the host figure while editing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class ResourceLinkDirectEditPolicy extends AbstractDirectEditPolicy {

	public Command getDirectEditCommand(DirectEditRequest request) {
		EditPart part = getHost();
		// With no host or no model there is nothing to edit, so no command is returned.
		if (part == null)
			return null;
		ResourceLinkEditModel model = (ResourceLinkEditModel) part.getModel();
		if (model == null)
			return null;
		ResourceLinkEditCommand command = new ResourceLinkEditCommand();
		command.setModel(model);
		command.setValue((String) request.getCellEditor().getValue());
		return command;
	}

	public void showCurrentEditValue(DirectEditRequest request) {
		String value = (String) request.getCellEditor().getValue();
		((Label) getHostFigure()).setText(value);
	}

}
