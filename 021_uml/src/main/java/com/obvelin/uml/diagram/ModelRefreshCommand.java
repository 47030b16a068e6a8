/*
 * A command whose execute asks the diagram model of the editor reached through DiagramEditor$12 to
 * refresh everything; it overrides no undo.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

public final class ModelRefreshCommand extends Command {

	public ModelRefreshCommand(DiagramEditor$12 parent) {
		owner = parent;
	}

	public void execute() {
		DiagramEditor$12.getOwner(owner).getDiagramModel().refreshAll();
	}

	public final DiagramEditor$12 owner;
}
