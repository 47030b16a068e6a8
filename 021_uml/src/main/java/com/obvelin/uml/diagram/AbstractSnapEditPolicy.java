package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

/**
 * XY layout policy whose command for adding a child is built by createBoundsCommand.
 */
public abstract class AbstractSnapEditPolicy extends org.eclipse.gef.editpolicies.XYLayoutEditPolicy {

	protected Command createAddCommand(EditPart child, Object constraint) {
		return createBoundsCommand(child, constraint);
	}

	/**
	 * Creates the command that places the given child in the host at the given constraint.
	 */
	public abstract Command createBoundsCommand(EditPart child, Object constraint);
}
