package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

/**
 * Command bound to the object that created it.
 */
public final class SimpleCommand extends Command {

	/**
	 * Set once at construction and never reassigned.
	 */
	public final CommandOwner target;

	public SimpleCommand(CommandOwner evt, String label) {
		super(label);
		target = evt;
	}

}
