/*
 * GEF command carrying a label and a final reference to its owner CreateDependenciesAction.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

public final class NamedCommand extends Command {
	public final CreateDependenciesAction owner;

	public NamedCommand(CreateDependenciesAction owner, String label) {
		super(label);
		this.owner = owner;
	}
}
