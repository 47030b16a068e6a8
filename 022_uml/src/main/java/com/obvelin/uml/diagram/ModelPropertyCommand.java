/*
 * Shared singleton command that replaces the model's display name with label and keeps the old
 * name in description for undo. Both directions refresh the model afterwards.
 */
package com.obvelin.uml.diagram;

public class ModelPropertyCommand extends CollaborationCommand {
	public static final CollaborationCommand INSTANCE = new ModelPropertyCommand();

	@Override
	public void execute() {
		description = model.getDisplayName();
		model.setDisplayName(label);
		model.refresh();
	}

	@Override
	public void undo() {
		model.setDisplayName(description);
		model.refresh();
	}
}
