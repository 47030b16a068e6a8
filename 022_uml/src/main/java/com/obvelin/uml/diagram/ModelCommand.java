package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

/**
 * Command that keeps a reference to its owner.
 */
public final class ModelCommand extends Command {
	/**
	 * Set once in the constructor; the class is final and cannot be subclassed.
	 */
	public final Action owner; 

	public ModelCommand(Action owner,String label) {
		super(label);
		this.owner= owner;
	}
	
}
