/*
 * Edit policy whose move command for a label part is a LabelMoveCommand to the requested point.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class ElementCreationEditPolicy extends MoveElementsEditPolicy {
    public Command createMoveCommand(LabelEditPart2 hostPart, Point request) {
        return new LabelMoveCommand(hostPart, request);
    }
}
