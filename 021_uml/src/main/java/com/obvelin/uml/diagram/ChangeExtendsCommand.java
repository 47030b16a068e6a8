/*
 * Command that sets an extends edit model's description to the command's name and refreshes it,
 * keeping the earlier description so undo can put it back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class ChangeExtendsCommand
		extends AbstractGraphicalCommand {
	public static final AbstractGraphicalCommand INSTANCE = new ChangeExtendsCommand();

	public void execute() {
		ExtendsEditModel extendsEditModel = (ExtendsEditModel) model;
		description = extendsEditModel.getDescription();
		extendsEditModel.setDescription(name);
		extendsEditModel.refresh();
	}

	public void undo() {
		ExtendsEditModel extendsEditModel = (ExtendsEditModel) model;
		extendsEditModel.setDescription(description);
		extendsEditModel.refresh();
	}
	
	public void setModel(GraphicalEditModel editmodel) {
		// Stores the owner of the given edit model, not the model itself, so execute and undo cast
		// that owner.
		super.setModel(editmodel.getOwnerModel());
	}
}
