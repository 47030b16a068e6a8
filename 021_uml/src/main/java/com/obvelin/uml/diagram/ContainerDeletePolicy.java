/*
 * Builds a SequenceDeleteCommand that removes the host's model from the model of the host's parent
 * edit part.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class ContainerDeletePolicy extends AbstractComponentEditPolicy
{

	@Override
	public Command createDeleteCommand(GroupRequest deleteRequest)
	{
		// The host's parent edit part; its model is the container.
		EditPart parentPart = getHost().getParent();
		// No command is returned when there is no parent, its model is null, or its model is not a
		// GraphicalEditModel.
		if (parentPart == null)
			return null;
		Object parent = parentPart.getModel();
		if (parent == null)
			return null;
		SequenceDeleteCommand cmd = new SequenceDeleteCommand();
		if (parent instanceof GraphicalEditModel)
		{
			cmd.setContainer((GraphicalEditModel) parent);
			// Assumes the host's model is a GraphicalEditModel; any other type throws
			// ClassCastException.
			cmd.setSubject((GraphicalEditModel) getHost().getModel());
			return cmd;
		}
		else
			return null;
	}
}
