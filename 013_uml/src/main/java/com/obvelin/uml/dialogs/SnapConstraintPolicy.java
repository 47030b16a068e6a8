/*
 * Snap-to layout policy in which a move or resize of a child becomes a command setting that child
 * part's bounds to the new rectangle.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

public class SnapConstraintPolicy extends SnapXYLayoutEditPolicy {
	@Override
	protected Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		SetBoundsCommand command = new SetBoundsCommand();
		command.setEditPart((GraphicalEditPart) child);
		command.setBounds((Rectangle) constraint);
		return command;
	}
}
