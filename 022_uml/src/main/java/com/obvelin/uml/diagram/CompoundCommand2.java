package com.obvelin.uml.diagram;

import java.util.ArrayList;

import org.eclipse.gef.commands.Command;

public class CompoundCommand2 extends CommandBase {

	public ArrayList commands;

	public CompoundCommand2() {
	}

	public CompoundCommand2(String label) {
		super(label);
	}

	/**
	 * Creates the list on first use, so callers never get null; the public field itself stays null
	 * until then.
	 */
	public ArrayList getCommands() {
		if (commands == null) {
			commands = new ArrayList();
		}
		return commands;
	}

	public void addCommand(Command command) {
		getCommands().add(command);
	}

	/**
	 * Runs the collected commands in the order they were added; an empty list does nothing.
	 */
	public void execute() {
		for (Command command : (ArrayList<Command>) getCommands()) {
			command.execute();
		}
	}

	public void undo() {
		// Undone in reverse order, so each command sees the state its execute left.
		for (int i = getCommands().size() - 1; i >= 0; i--) {
			((Command) getCommands().get(i)).undo();
		}
	}

	/**
	 * Clear the collected commands.
	 */
	public void clearCommands() {
		if (commands != null) {
			commands.clear();
		}
	}
}
