package com.obvelin.uml.database;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Runs a command on the selected table.
 */
class CreateForeignKeyAction extends Action {
	final TableForeignKeyActionContributor contributor;

	/**
	 * Command to apply when this action is run.
	 */
	private final MinimizeTableCommand command;

	/**
	 * Constructor CreateForeignKeyAction.
	 * 
	 * @param contributor
	 * @param text
	 * @param image
	 * @param command
	 */
	CreateForeignKeyAction(TableForeignKeyActionContributor contributor,
			String text, ImageDescriptor image, MinimizeTableCommand command) {

		super(text, image);
		this.contributor = contributor;
		this.command = command;
	}

	/**
	 * @see Action#run()
	 */
	public void run() {
		// afterCommandExecuted runs only after the command. The same command instance is executed
		// every time this action runs.
		contributor.executeCommand(command);
		contributor.reset();
	}

	/**
	 * @see Action#isEnabled()
	 */
	@Override
	public boolean isEnabled() {
		// Enablement follows the minimize command when it is queried, so the item is disabled
		// while that command cannot execute.
		return command.canExecute();
	}
}
