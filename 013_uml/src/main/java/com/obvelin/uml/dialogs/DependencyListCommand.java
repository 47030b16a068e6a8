/*
 * Named GEF Command subclass that adds no behavior and heads DependencyListAction's chain.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.Command;

class DependencyListCommand extends Command {
	final DependencyListAction action;
	DependencyListCommand(DependencyListAction action,String name) {
		super(name);
		this.action = action;
	}

}
