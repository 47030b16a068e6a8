/*
 * Turns a finished in-place edit into a naming command. The command has the same class as the
 * prototype given at construction and is bound to the host's model and the editor's text.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class DirectEditPolicy2 extends DirectEditPolicyBase {
	private DiagramType diagramType;

	public DirectEditPolicy2(DiagramType layoutCommand) {
		this.diagramType = layoutCommand;
	}

	protected Command getDirectEditCommand(DirectEditRequest request) {
		EditPart host = getHost();
		if (host == null) {
			return null;
		}
		GraphicalEditModel model = (GraphicalEditModel) host.getModel();
		if (model == null) {
			return null;
		}
		DiagramType layoutCommand = null;
		try {
			// A fresh instance is made per edit through the prototype's class, so each command
			// holds its own model and name; the class needs an accessible no-argument constructor.
			layoutCommand = (DiagramType) diagramType.getClass()
					.newInstance();
			layoutCommand.setModel(model);
			String name = (String) request.getCellEditor().getValue();
			layoutCommand.setName(name);
		} catch (Exception exception) {
			// Any exception is logged rather than thrown, and whatever layoutCommand holds at that
			// point is returned.
			Log.logException(exception);
		}

		return layoutCommand;
	}

	protected void showCurrentEditValue(DirectEditRequest request) {
	}
}
