package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

/**
 * Command bound to the action that created it.
 */
public final class DiagramCommand extends Command {

	/**
	 * Fixed at construction, so the command always refers to the action that created it.
	 */
	public final NamedElementChainAction owner;

	/**
	 * Creates a new DiagramCommand object.
	 */
	public DiagramCommand(NamedElementChainAction owner, String label) {
		super(label);
		this.owner = owner;
	}
}
