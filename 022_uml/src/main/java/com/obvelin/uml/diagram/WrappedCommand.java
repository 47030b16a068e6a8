package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

/**
 * A labelled command that keeps a reference to its owner. It adds no execute behaviour of its own.
 */
public final class WrappedCommand extends Command {

	public final CommandOwner$30 owner;

	public WrappedCommand(CommandOwner$30 owner, String label) {
		super(label);
		this.owner = owner;
	}

}
