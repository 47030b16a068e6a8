package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

/**
 * Command that only records its owner and label. It adds no execute logic of its own.
 */
public final class ActionCommand2 extends Command{

	public final DiagramActionProvider$28 owner;

	public ActionCommand2(DiagramActionProvider$28 owner, String label) {
		super(label);
		this.owner = owner;
	}

}
