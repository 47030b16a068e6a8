package com.obvelin.uml.database;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Runs a command on the selected table.
 */
class CreateIndexAction extends Action {
	final TableForeignKeyActionContributor contributor;

	/**
	 * Command to apply when this action is run.
	 */
	private final TableToggleCommand command;

	/**
	 * Constructor CreateIndexAction.
	 * 
	 * @param contributor
	 * @param text
	 * @param image
	 * @param command
	 */
	CreateIndexAction(TableForeignKeyActionContributor contributor,
			String text, ImageDescriptor image, TableToggleCommand command) {
		super(text, image);
		this.contributor = contributor;
		this.command = command;
	}

	/**
	 * @see Action#run()
	 */
	public void run() {
		// The command runs first, then afterCommandExecuted. The instance built with the menu is
		// reused on every run.
		contributor.executeCommand(command);
		contributor.reset();
	}

	/**
	 * @see Action#isEnabled()
	 */
	@Override
	public boolean isEnabled() {
		// The item is enabled only while the toggle command can execute.
		return command.canExecute();
	}
}
