/*
 * Moves wire parts exactly as the parent policy does, but creates a SequenceMoveCommand for each
 * part.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class NodeLayoutEditPolicy extends MoveChildrenEditPolicy {


	@Override
	protected Command createMoveCommand(AbstractWirePart host, Point delta) {
		return new SequenceMoveCommand(host, delta);
	}
}
