package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.CompoundCommand;

/**
 * A compound command.
 * 
 */
public class CompoundEditCommand extends CompoundCommand {

	/**
	 * Default constructor.
	 */
	public CompoundEditCommand() {
		super();
	}

	/**
	 * Creates a labelled compound command.
	 * 
	 * @param label
	 *            the command's label
	 */
	public CompoundEditCommand(String label) {
		// The label names the command, for example in undo menus.
		super(label);
	}
}
