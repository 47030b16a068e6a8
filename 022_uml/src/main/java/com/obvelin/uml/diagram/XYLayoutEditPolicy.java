/*
 * XY layout edit policy that turns GEF requests on the host part into diagram commands. Adding an
 * existing child reparents it into the host model at the given bounds, a constraint change resizes
 * or moves a child, and a create request builds a new edit model at the constraint computed for
 * the request. Class, package and note children get a non-resizable child policy.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class XYLayoutEditPolicy extends AbstractLayoutEditPolicy {

	public Command getAddCommand(EditPart child, Object constraint) {
		// The constraint is cast to Rectangle; any other type fails the cast.
		Rectangle b = (Rectangle) constraint;
		ReparentCommand cmd = new ReparentCommand();
		cmd.setModel((GraphicalEditModel)getHost().getModel());
		cmd.setLabel(Messages.getMessage(246));
		cmd.setDebugLabel("UML XYEP add subpart"); //$NON-NLS-1$

		cmd.setBounds(b);
		cmd.setEditPart((GraphicalEditPart) child);
		return cmd;
	}

	public Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		ResizeEditModelCommand cmd = new ResizeEditModelCommand();
		cmd.setPart((GraphicalEditPart) child);
		cmd.setBounds((Rectangle) constraint);
		return cmd;
	}

	public Command getCreateCommand(CreateRequest request) {
		CreateEditModelCommand2 command = new CreateEditModelCommand2(request
				, (GraphicalEditModel) getHost().getModel());
		// The bounds are whatever getConstraintFor yields for the request, cast to Rectangle.
		command.setBounds((Rectangle) getConstraintFor(request));
		command.setLabel(Messages.getMessage(247));
		return command;
	}

	public EditPolicy createChildEditPolicy(EditPart child) {
		// These three kinds get NonResizableDiagramPolicy; all other children keep the superclass
		// policy.
		if (child instanceof ClassEditPart
				|| child instanceof PackageEditPart2
                || child instanceof NoteEditPart)
			return new NonResizableDiagramPolicy();
		return super.createChildEditPolicy(child);
	}

	public Command getDeleteDependantCommand(Request request) {
		// No delete-dependant command is produced for any request.
		return null;
	}

}
