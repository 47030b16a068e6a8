/*
 * XY layout policy for a node that holds children. A part moved in becomes an add command with its
 * new bounds. A created part becomes a create command bounded by the request's constraint.
 * ComponentInterface children get a non-resizable selection policy.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class NodeLayoutPolicy extends SnapXYLayoutEditPolicy {
	@Override
	protected Command getAddCommand(EditPart child, Object constraint) {
		// The constraint is the child's new bounds in this layout, and the command's parent is the
		// host's model.
		Rectangle rect = (Rectangle) constraint;
		AddChildCommand command = new AddChildCommand();
		command.setParent((GraphicalEditModel) getHost().getModel());
		command.setLabel(Messages.getString(246));
		command.setBounds(rect);
		command.setChild((GraphicalEditPart) child);
		return command;
	}

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		GraphicalEditModel owner = (GraphicalEditModel) getHost().getModel();
		CreateChildCommand command = new CreateChildCommand(request, owner);
		// getConstraintFor turns the request's location and size into the rectangle given to the
		// new child.
		command.setBounds((Rectangle) getConstraintFor(request));
		command.setLabel(Messages.getString(247));
		return command;
	}

	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		// Interface children use the selection policy without resizing; every other child gets the
		// base one.
		if (child instanceof ComponentInterfaceEditPart)
			return new NonResizableSelectionPolicy();
		return super.createChildEditPolicy(child);
	}
}
