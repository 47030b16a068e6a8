/*
 * Named GEF Command subclass that adds no behavior and heads TypeDependencyAction's chain.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.Command;

class TypeDependencyCommand extends Command {
	final TypeDependencyAction action;

	TypeDependencyCommand(TypeDependencyAction action, String name) {
		super(name);
		this.action = action;
	}

}
