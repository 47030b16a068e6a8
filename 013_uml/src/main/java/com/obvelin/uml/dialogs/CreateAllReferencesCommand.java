/*
 * Named GEF command that only keeps its creating action; ReferenceCreateAllAction uses it as the
 * head of its chain.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.Command;

class CreateAllReferencesCommand extends Command {
	final ReferenceCreateAllAction parent;

	CreateAllReferencesCommand(ReferenceCreateAllAction action, String commandName) {
		super(commandName);
		parent = action;
	}
}
