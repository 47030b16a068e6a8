package com.obvelin.uml.diagram;

/**
 * A command that I can always undo, no matter what happens.
 */
public class AlwaysUndoableCommand extends CommandBase {
	public static AlwaysUndoableCommand INSTANCE = new AlwaysUndoableCommand();
	
	private AlwaysUndoableCommand() {
	}
	
	@Override
	public boolean canExecute() {
		return true;
	}

	@Override
	public boolean canUndo() {
		return true;
	}
}
