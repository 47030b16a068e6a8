package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

/**
 * Command that keeps a reference to its owner.
 */
public final class ModelCommand extends Command {
	/**
	 * Set once in the constructor; the class is final and cannot be subclassed.
	 */
	public final ModelEditCommands owner; 

	public ModelCommand(ModelEditCommands owner,String label) {
		super(label);
		this.owner= owner;
	}
	
}
