package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;

import java.util.ArrayList;

import org.eclipse.gef.commands.Command;

/**
 * Runs child commands in the order they were added. An empty sequence does nothing.
 */
public class CommandSequence extends CommandBase {

	protected ArrayList commands;

	public CommandSequence() {
	}

	public CommandSequence(String label) {
		super(label);
	}

	/**
	 * The list is created lazily, so commands stays null until a command is added or the sequence
	 * is executed or undone.
	 */
	protected ArrayList getCommands() {
		if (commands != null) {
			return commands;
		}
		commands = new ArrayList();
		return commands;
	}

	public void add(Command command) {
		getCommands().add(command);
	}

	/**
	 * This implementation of execute simply runs all of the child commands.
	 */
	public void execute() {
		ArrayList list = getCommands();
		for (int i = 0; i < list.size(); i++) {
			((Command) list.get(i)).execute();
		}
	}

	/**
	 * This implementation of redo delegates to the superclass, which runs
	 * the child commands again.
	 */
	public void redo() {
		super.redo();
	}

	/**
	 * This implementation of undo undoes all of the child commands in the
	 * reverse of the order in which they were added.
	 */
	public void undo() {
		ArrayList list = getCommands();
		for (int i = list.size() - 1; i >= 0; i--) {
			((Command) list.get(i)).undo();
		}

	}

	/**
	 * Does nothing when the list was never created.
	 */
	protected void clearCommands() {
		if (commands != null) {
			commands.clear();
		}
	}
}
