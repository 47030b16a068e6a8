/*
 * A GEF CompoundCommand that can be created with or without a label.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.CompoundCommand;

public class NamedCompoundCommand extends CompoundCommand {
	public NamedCompoundCommand() {
	}
	public NamedCompoundCommand(String label) {
		super(label);
	}
}
