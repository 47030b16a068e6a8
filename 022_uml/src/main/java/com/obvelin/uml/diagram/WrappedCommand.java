/*
 * A GEF command with a label that also keeps the JFace action it belongs to.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

public final class WrappedCommand extends Command {

	public final Action owner;

	public WrappedCommand(Action owner, String label) {
		super(label);
		this.owner = owner;
	}

}
