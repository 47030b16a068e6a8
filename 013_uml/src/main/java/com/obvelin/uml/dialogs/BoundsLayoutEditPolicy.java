/*
 * Turns GEF layout requests on a host node into this editor's commands. Only frame and activation
 * children can be reparented onto the host, and a child's new bounds become a frame-specific or a
 * general node constraint command. Creating a child always builds an activation creation command
 * sized from the request's constraint. LostFoundEditPart children get a
 * NonResizableSelectionPolicy, and every other child gets the parent class's policy.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class BoundsLayoutEditPolicy extends ConstrainedLayoutEditPolicy2 {

	@Override
	protected Command getAddCommand(EditPart child, Object constraint) {
		GraphicalEditModel node = (GraphicalEditModel) getHost().getModel();
		Rectangle rect = null;
		ReparentCommand cmd = null;
		// Only frames and activations get a reparent command; any other child returns null, so
		// dropping it onto this host offers no add command.
		if (child instanceof FrameEditPart) {
			cmd = new FrameReparentCommand();
			rect = (Rectangle) constraint;
		} else if (child instanceof ActivationEditPart) {
			cmd = new ActivationReparentCommand();
			rect = (Rectangle) constraint;
		} else {
			return null;
		}
		// The host's model becomes the new parent, and the constraint rectangle is the child's
		// location in it.
		cmd.setNewParent(node);
		cmd.setLabel(Messages.getString(246));
		cmd.setLocation(rect);
		cmd.setModel((GraphicalEditPart) child);
		return cmd;
	}

	protected Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		// Frames get their own constraint command, and every other child falls through to
		// NodeConstraintCommand.
		if (child instanceof FrameEditPart) {
			FrameConstraintCommand cmd = new FrameConstraintCommand();
			cmd.setPart((GraphicalEditPart) child);
			cmd.setBounds((Rectangle) constraint);
			return cmd;
		}
		NodeConstraintCommand cmd = new NodeConstraintCommand();
		cmd.setPart((GraphicalEditPart) child);
		cmd.setBounds((Rectangle) constraint);
		return cmd;
	}

	protected Command getCreateCommand(CreateRequest request) {
		NodeCreateCommand cctn = new ActivationCreationTool(request,
				(GraphicalEditModel) getHost().getModel());
		cctn.setBounds((Rectangle) getConstraintFor(request));
		cctn.setLabel(Messages.getString(247));
		return cctn;
	}

	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}

	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		if (child instanceof LostFoundEditPart) {
			return new NonResizableSelectionPolicy();
		}
		return super.createChildEditPolicy(child);
	}
}
