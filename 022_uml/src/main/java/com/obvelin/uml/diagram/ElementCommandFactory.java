package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class ElementCommandFactory extends MoveElementsEditPolicy {

	/**
	 * Each move request gets a new LabelMoveCommand that holds the label part and the drag offset.
	 */
	@Override
	public Command createMoveCommand(LabelEditPart part, Point delta) {
		LabelMoveCommand command = new LabelMoveCommand(part, delta);
		return command;
	}

}
