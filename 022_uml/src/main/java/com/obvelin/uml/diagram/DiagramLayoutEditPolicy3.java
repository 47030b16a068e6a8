/*
 * Supplies the GEF commands for a diagram container: adding an existing part yields a reparent
 * command aimed at the host's model, creating a new element yields a node-creation command, and
 * node children get a policy that blocks resizing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Layout edit policy
 */
public class DiagramLayoutEditPolicy3 extends AbstractLayoutEditPolicy {

	@Override
	public Command getAddCommand(EditPart part, Object constraint) {
		// The constraint is cast without a check, so this policy relies on rectangle constraints;
		// any other constraint type fails with ClassCastException.
		Rectangle bounds = (Rectangle) constraint;
		ReparentCommand command = new ReparentCommand();
		command.setModel((GraphicalEditModel) getHost().getModel());
		command.setLabel(Messages.getMessage(246));
		command.setBounds(bounds);
		command.setEditPart((GraphicalEditPart) part);
		return command;
	}

	/**
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getCreateCommand(org.eclipse.gef.requests.CreateRequest)
	 */
	@Override
	public org.eclipse.gef.commands.Command getCreateCommand(
			CreateRequest request) {
		CreateNodeCommand command = new CreateNodeCommand(request,
				(GraphicalEditModel) getHost().getModel());
		command.setBounds((Rectangle) getConstraintFor(request));
		command.setLabel(Messages.getMessage(247));
		return command;
	}

	@Override
	public EditPolicy createChildEditPolicy(EditPart child) {
		// Node parts get a policy without resize handles; every other child keeps the inherited
		// default policy.
		if (child instanceof GraphicalNodeEditPart) {
			return new NonResizableDiagramPolicy();
		}
		return super.createChildEditPolicy(child);
	}

}
