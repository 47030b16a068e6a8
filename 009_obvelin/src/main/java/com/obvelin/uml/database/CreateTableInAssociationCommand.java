/*
 * Creates the table for a CreateAssociatedTableCommand and copies the display name of that owner's
 * source onto the new model.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.requests.CreateRequest;

/**
 * Command for creating database tables as part of relations.
 */
class CreateTableInAssociationCommand extends CreateModelElementCommand {

	final CreateAssociatedTableCommand owner;

	CreateTableInAssociationCommand(CreateAssociatedTableCommand owner,
			CreateRequest request, GraphicalEditModel holder) {
		super(request, holder);
		this.owner = owner;
		// Cleared here because the owner checks isExecuted and reads getNewModel as soon as
		// execute returns.
		runAsync = false;

	}

	public GraphicalEditModel createNewModel() {
		GraphicalEditModel editModel = super.createNewModel();
		editModel.setDisplayName(owner.source.getDisplayName());
		return editModel;
	}
}
