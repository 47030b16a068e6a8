/*
 * Command that asks a classifier edit part to add a named association at the given bounds, and
 * keeps the edit model that comes back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import org.eclipse.draw2d.geometry.Rectangle;

public class CreateAssociationCommand extends CommandBase {
	private ClassifierEditPart3 owner;
	private String name;
	private Rectangle bounds;
	private AssociationEditModel createdAssociation;

	public CreateAssociationCommand(ClassifierEditPart3 owner, String name,
			Rectangle bounds) {
		this.owner = owner;
		this.name = name;
		this.bounds = bounds;
		setLabel(Messages.getMessage(207));
	}

	public CreateAssociationCommand(String label) {
		super(label);
	}

	@Override
	public void execute() {
		// Passes ShowScope value 1 for every association this command creates. The returned model
		// is stored for undo.
		createdAssociation = owner
				.addAssociation(name, bounds, ShowScope.getByValue(1));
	}

	@Override
	public void undo() {
		// Guards against undo running before any execute has stored a model.
		if (createdAssociation != null) {
			createdAssociation.updateColors();
		}
	}
}
