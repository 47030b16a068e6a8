/*
 * A labelled GEF command that carries the graphical edit part it belongs to.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

public final class ElementCommand extends Command {
	public final GraphicalEditPart2 owner;

	public ElementCommand(GraphicalEditPart2 owner, String label) {
		super(label);
		this.owner = owner;
	}
}
