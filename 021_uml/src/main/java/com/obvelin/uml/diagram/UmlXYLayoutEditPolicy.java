/*
 * Supplies the commands for an XY layout container: adding an existing child with a rectangle
 * constraint, moving or resizing a child, and creating a new node. Each command is given the
 * host's model or the child part along with the requested bounds, and no dependant delete command
 * is produced.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

/**
 * XY layout edit policy that creates the add, move/resize and create commands
 * for the children of its host.
 */
public class UmlXYLayoutEditPolicy extends AbstractLayoutEditPolicy{
	
	public Command getAddCommand(EditPart child,Object object) {
		// The constraint must be a Rectangle, or the cast throws ClassCastException.
		Rectangle rect = (Rectangle)object;
		UseCaseCommand nodeEditCmd = new UseCaseCommand();
		nodeEditCmd.setParentModel(((GraphicalEditModel)getHost().getModel()));
		nodeEditCmd.setLabel(Messages.getString(246));
		nodeEditCmd.setDebugLabel("UML XYEP add subpart");
		nodeEditCmd.setConstraint(rect);
		nodeEditCmd.setChild((GraphicalEditPart)child);
	
		return nodeEditCmd;
	}
	
	public Command createChangeConstraintCommand(EditPart child, Object object) {
	    EditModelCommand2 moveCommand = new EditModelCommand2();
		moveCommand.setEditPart((GraphicalEditPart)child);
		moveCommand.setBounds((Rectangle)object);
		return moveCommand;
	}
	
	public Command getCreateCommand(CreateRequest request) {
	    // The host's model must be a GraphicalEditModel; the new node's constraint comes from the
	    // request's location and size.
	    CreateNodeCommand cmd = new CreateNodeCommand(request,(GraphicalEditModel)getHost().getModel());
	    cmd.setConstraint((Rectangle)(getConstraintFor(request)));
	    cmd.setLabel(Messages.getString(247));
	    return cmd;
	}
	
	public Command getDeleteDependantCommand(Request request) {
		// Returning null adds no dependant delete command for this policy.
		return null;
	}
	
}
