/*
 * A GEF command that carries only a label and a fixed, public target action.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

public final class ActionCommand extends Command {
	public final ClassifierChainAction target;

	public ActionCommand(ClassifierChainAction target, String label) {
		super(label);
		this.target = target;
	}
}
