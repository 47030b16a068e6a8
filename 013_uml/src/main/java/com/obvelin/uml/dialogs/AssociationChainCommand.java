/*
 * Named GEF Command subclass that adds no behavior and heads AssociationChainAction's chain.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.Command;

class AssociationChainCommand extends Command {
	final AssociationChainAction action;

	AssociationChainCommand(AssociationChainAction action,String name) {
		super(name);
		this.action = action;
	}

}
