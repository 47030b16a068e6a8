/*
 * Supplies the GEF commands for adding, moving, resizing and creating elements inside the host
 * diagram. Each method picks a command class from the child edit part's type, hands it the
 * Rectangle constraint as its bounds, and returns it for the editor to run. Frames get resize
 * commands, while other parts get move or layout commands. Lost-found parts are given a
 * non-resizable child policy.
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

public class DiagramLayoutEditPolicy extends AbstractLayoutEditPolicy {

	@Override
	public Command getAddCommand(EditPart child, Object constraint) {
		GraphicalEditModel editModel = (GraphicalEditModel) getHost().getModel();
		AbstractEditCommand realCommand = null;
		if (child instanceof FrameEditPart) {
			realCommand = new FrameResizeCommand();
		} else if (child instanceof ActivationEditPart) {
			realCommand = new ActivationLayoutCommand();
		} else {
			return null;
		}
		Rectangle rectangle = (Rectangle) constraint;
		realCommand.setModel(editModel);
		realCommand.setLabel(Messages.getMessage(246));
		realCommand.setBounds(rectangle);
		realCommand.setEditPart((GraphicalEditPart) child);
		return realCommand;
	}

	public Command createChangeConstraintCommand(EditPart child, Object constraint) {
		// Frames are resized, and every other child, of any type, is moved to the new bounds.
		if (child instanceof FrameEditPart) {
			ResizeSequenceFrameCommand realCommand2 = new ResizeSequenceFrameCommand();
			realCommand2.setEditPart((GraphicalEditPart) child);
			realCommand2.setRectangle((Rectangle) constraint);
			return realCommand2;
		}
		MoveSequenceItemCommand realCommand = new MoveSequenceItemCommand();
		realCommand.setEditPart((GraphicalEditPart) child);
		realCommand.setBounds((Rectangle) constraint);
		return realCommand;
	}

	/** @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getCreateCommand(org.eclipse.gef.requests.CreateRequest) */
	public Command getCreateCommand(CreateRequest request) {
		CreateElementCommand create = new CreateElementCommand(request,
				(GraphicalEditModel) getHost().getModel());
		// The bounds come from the layout's constraint for the request's location and size.
		create.setBounds((Rectangle) getConstraintFor(request));
		create.setLabel(Messages.getMessage(247));
		return create;
	}

	public Command getDeleteDependantCommand(Request request) {
		return null;
	}

	@Override
	public EditPolicy createChildEditPolicy(EditPart child) {
		if (child instanceof LostFoundEditPart) {
			return new NonResizableDiagramPolicy();
		}
		return super.createChildEditPolicy(child);
	}

}
