/*
 * Wraps a GEF Command, with or without a label, in a CommandBase; the wrapped command sits in a
 * public field and can be replaced at any time.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

public class CommandWrapper extends CommandBase {

	public Command command;

	public CommandWrapper(Command command) {
		super();
		this.command = command;
	}

	public CommandWrapper(String label, Command command) {
		super(label);
		this.command = command;
	}

	public Command getCommand() {
		return command;
	}

	public void setCommand(Command command) {
		this.command = command;
	}
}
