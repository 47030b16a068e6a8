package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Layout policy for containers that turns drag-in and creation requests into commands aimed at the
 * host's model. It gives stereotype attribute children only selection feedback instead of the
 * default child policy.
 */
public class ContainerLayoutPolicy extends SnapXYLayoutEditPolicy {

	protected Command getAddCommand(
		EditPart child,
		Object constraint) {
		// The constraint is expected to be a Rectangle, which is the form an XY layout policy
		// produces.
		Rectangle r = (Rectangle) constraint;

		AddChildCommand addCommand = new AddChildCommand();
		Object parent = getHost().getModel();
		addCommand.setContainer((GraphicalEditModel) parent);
		// The command label is looked up in the message table by numeric key.
		addCommand.setLabel(Messages.getString(246));
		addCommand.setConstraint(r);
		addCommand.setPart((GraphicalEditPart) child);

		return addCommand;
	}

	/**
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getCreateCommand(org.eclipse.gef.requests.CreateRequest)
	 */
	protected Command getCreateCommand(CreateRequest request) {
		CreateChildCommand createChildCommand = new CreateChildCommand(
			request,
			(GraphicalEditModel) getHost().getModel());

		// getConstraintFor converts the request's location and size into the bounds the new child
		// will get.
		createChildCommand.setConstraint(
			(Rectangle) getConstraintFor(request));
		createChildCommand.setLabel(Messages.getString(247));
		return createChildCommand;
	}

	protected EditPolicy createChildEditPolicy(EditPart child) {
		// Stereotype attribute parts get only selection feedback rather than the parent policy's
		// child policy.
		if (child instanceof ProfileStereotypeAttributeEditPart)
			return new SelectionFeedbackEditPolicy();
		else
			return super.createChildEditPolicy(child);
	}
}
