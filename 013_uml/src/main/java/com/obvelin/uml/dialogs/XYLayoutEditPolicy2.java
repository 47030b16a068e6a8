/*
 * Maps layout requests on a state container to state commands. A dropped child is reparented with
 * a StateReparentCommand at the constraint rectangle, new bounds become an
 * OrientationChangeCommand, and a new child comes from a StateCreateCommand built from the request
 * and the host model. Start, end and history parts get NonResizableSelectionPolicy, and every
 * other child gets the parent class's policy.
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

public class XYLayoutEditPolicy2 extends ConstrainedLayoutEditPolicy2 {

	@Override
	protected Command getAddCommand(EditPart child, Object constraint) {
		Rectangle rect = (Rectangle) constraint;
		StateReparentCommand p = new StateReparentCommand();
		p.setNewParent((GraphicalEditModel) getHost().getModel());
		p.setLabel(Messages.getString(246));
		p.setDebugLabel("UML XYEP add subpart");
		p.setLocation(rect);
		p.setModel((GraphicalEditPart) child);
		return p;
	}

	protected Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		// Every child's constraint change uses this same command with the new rectangle, whatever
		// the child's type.
		OrientationChangeCommand cmd = new OrientationChangeCommand();
		cmd.setPart((GraphicalEditPart) child);
		cmd.setBounds((Rectangle) constraint);
		return cmd;
	}

	protected Command getCreateCommand(CreateRequest request) {
		StateCreateCommand operation = new StateCreateCommand(request,
				(GraphicalEditModel) getHost().getModel());
		Rectangle constraint = (Rectangle) getConstraintFor(request);
		operation.setBounds(constraint);
		operation.setLabel(Messages.getString(247));
		return operation;

	}

	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		if (child instanceof StartEditPart || child instanceof EndEditPart
				|| child instanceof HistoryEditPart) {
			return new NonResizableSelectionPolicy();
		}
		return super.createChildEditPolicy(child);
	}

	/**
	 * Returning null means this policy adds no command for dependant deletion.
	 */
	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}
}
