package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.uml2.uml.Stereotype;

/**
 * Renames the stereotype of a profile diagram element from its direct edit; label holds the new
 * name and description keeps the old one for undo.
 */
public class DirectEditSupport extends CollaborationCommand {

	/**
	 * The prototype handed to the direct edit policy, which creates a new command per edit.
	 */
	public static final CollaborationCommand instance = new DirectEditSupport();

	@Override
	public void execute() {
		Stereotype stereotype = (Stereotype) ((SchemaEditModel) model).getSourceObject();
		description = stereotype.getName();
		stereotype.setName(label);
		model.refresh();
	}

	@Override
	public void undo() {
		Stereotype stereotype = (Stereotype) ((SchemaEditModel) model).getSourceObject();
		stereotype.setName(description);
		model.refresh();
	}
}
