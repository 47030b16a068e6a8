/*
 * Labelled GEF command used as the head of a chain, holding the action that built it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.Command;

class ChainClassifierCommand extends Command {
	final ChainClassifierCommandAction action;

	ChainClassifierCommand(ChainClassifierCommandAction action, String label) {
		super(label);
		this.action = action;
	}
}
