/*
 * Labelled GEF command at the head of a named-element chain, keeping the action that built it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.Command;

class ChainNamedElementCommand extends Command {
	final ChainNamedElementCommandAction action;

	ChainNamedElementCommand(ChainNamedElementCommandAction action,
			String label) {
		super(label);
		this.action = action;
	}
}
