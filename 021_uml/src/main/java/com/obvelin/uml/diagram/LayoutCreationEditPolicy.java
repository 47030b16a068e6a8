/*
 * GEF constrained layout policy that supports only adding children. Creation, constraint changes
 * and dependant deletion yield no command, and every constraint is null.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

public class LayoutCreationEditPolicy extends ConstrainedLayoutEditPolicy {

	public Object getConstraintFor(Point p) {
		return null;
	}

	public Object getConstraintFor(Rectangle rect) {
		return null;
	}

	public Command getCreateCommand(CreateRequest request) {
		return null;
	}

	public Command getDeleteDependantCommand(Request request) {
		return null;
	}

	/**
	 * An added child produces a ConnectionModelCommand relating the child's model to the host's
	 * model; the constraint is ignored.
	 */
	public Command createAddCommand(EditPart child, Object constraint) {

		ConnectionModelCommand com = new ConnectionModelCommand();
		com.setModels(child.getModel(), getHost().getModel());
		return com;
	}

	public Command createChangeConstraintCommand(EditPart child, Object constraint) {
		return null;
	}

}
