/*
 * Compound command that adds edit models for a named type under a parent, then re-applies layout
 * to that same parent.
 */
package com.obvelin.uml.diagram;

public class AddTypeCommand extends NamedCompoundCommand {

	public AddTypeCommand(ClassifierHolder2 proposedParent, String name) {
		super();
		
		add(new AddEditModelsCommand2(proposedParent, name));
		add(new ApplyLayoutCommand(proposedParent));
		
		setLabel(Messages.getString(209));
	}

}
