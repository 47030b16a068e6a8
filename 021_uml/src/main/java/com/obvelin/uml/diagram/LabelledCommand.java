/*
 * A GEF command that holds only a label and the CommandOwner it belongs to.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

public final class LabelledCommand extends Command {

	public final CommandOwner owner;
	
	public LabelledCommand(CommandOwner owner, String label) {
		super(label);
		this.owner = owner;
	}
}
