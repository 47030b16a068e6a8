/*
 * Menu action that runs its TableVisibilityCommand through the provider and reads its text from
 * that command's label on each call.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.action.Action;

class ShowGroupAction extends Action {
	final DiagramContextMenuProvider provider;
	private final TableVisibilityCommand command;

	ShowGroupAction(DiagramContextMenuProvider provider, TableVisibilityCommand command) {
		super();
		this.provider = provider;
		this.command = command;
	}

	public void run() {
		provider.executeCommand(command);
	}

	public String getText() {
		return command.getLabel();
	}
}
