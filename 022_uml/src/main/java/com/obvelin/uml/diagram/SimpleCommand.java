package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

/**
 * Command bound to the object that created it.
 */
public final class SimpleCommand extends Command {

	/**
	 * Set once at construction and never reassigned.
	 */
	public final Action target;

	public SimpleCommand(Action evt, String label) {
		super(label);
		target = evt;
	}

}
