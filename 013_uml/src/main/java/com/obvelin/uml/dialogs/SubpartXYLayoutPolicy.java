/*
 * Supplies the commands for parts placed inside a subpart container. A child dropped onto the host
 * is reparented with a SubpartReparentCommand, changed bounds become a ResizeCommand, and a new
 * child comes from a SubpartCreateCommand built from the request and the host model. Every bounds
 * value is the request's constraint rectangle, and dependant deletion gets no command.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class SubpartXYLayoutPolicy extends ConstrainedLayoutEditPolicy2 {

	@Override
	protected Command getAddCommand(EditPart child, Object constraint) {
		Rectangle rect = (Rectangle) constraint;
		SubpartReparentCommand p = new SubpartReparentCommand();
		p.setNewParent((GraphicalEditModel) getHost().getModel());
		p.setLabel(Messages.getString(246));
		// The debug label is kept separate from the label shown to the user, which is set on the
		// line above.
		p.setDebugLabel("UML XYEP add subpart");
		p.setLocation(rect);
		p.setModel((GraphicalEditPart) child);
		return p;
	}

	protected Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		ResizeCommand cmd = new ResizeCommand();
		cmd.setPart((GraphicalEditPart) child);
		cmd.setBounds((Rectangle) constraint);
		return cmd;
	}

	protected Command getCreateCommand(CreateRequest request) {
		SubpartCreateCommand operation = new SubpartCreateCommand(request,(GraphicalEditModel) getHost().getModel());
		Rectangle constraint = (Rectangle) getConstraintFor(request);
		operation.setBounds(constraint);
		operation.setLabel(Messages.getString(247));
		return operation;
	}
	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}
}
