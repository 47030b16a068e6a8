package com.obvelin.uml.database;

import org.eclipse.jface.action.Action;

/**
 * Runs a command on the selected table; its label is the command's label.
 */
class ForeignKeyMenuAction extends Action {
	final TableForeignKeyActionContributor contributor;

	/**
	 * Command to apply when this action is run.
	 */
	private final SingleTableVisibilityCommand command;

	/**
	 * Constructor ForeignKeyMenuAction.
	 * 
	 * @param contributor
	 * @param command
	 */
	ForeignKeyMenuAction(TableForeignKeyActionContributor contributor,
			SingleTableVisibilityCommand command) {
		// No text is given here; getText supplies it from the command.
		super();
		this.contributor = contributor;
		this.command = command;
	}

	/**
	 * @see Action#run()
	 */
	public void run() {
		contributor.executeCommand(command);
		contributor.reset();
	}

	/**
	 * @see IAction#getText()
	 */
	public String getText() {
		// The label is read on every call, so it follows the command's current state. There is no
		// isEnabled override, so the Action default of enabled applies.
		return this.command.getLabel();
	}
}
