package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

/**
 * XY layout policy whose command for adding a child is built by getAddCommand.
 */
public abstract class AbstractLayoutEditPolicy extends org.eclipse.gef.editpolicies.XYLayoutEditPolicy {

	protected Command createAddCommand(EditPart child, Object constraint) {
		return getAddCommand(child, constraint);
	}

	/**
	 * A child moved or resized in the host is placed again at its new constraint, as when added.
	 */
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		return getAddCommand(child, constraint);
	}

	/**
	 * Creates the command that places the given child in the host at the given constraint.
	 */
	public abstract Command getAddCommand(EditPart child, Object constraint);
}
