/*
 * GEF command that stores a display label and keeps the JFace Action it belongs to.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

public final class ActionCommand2 extends Command{

	public final Action owner;

	public ActionCommand2(Action owner, String label) {
		super(label);
		this.owner = owner;
	}

}
