/*
 * Command that swaps the use case item's second stereotype for the command's label, keeping the
 * old value in description so undo can restore it; execute and undo both refresh the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UseCaseItemEditModel;

public class UseCaseItemCommand extends CollaborationCommand {

	public final static CollaborationCommand INSTANCE = new UseCaseItemCommand();

	@Override
	public void execute() {
		UseCaseItemEditModel model = (UseCaseItemEditModel) this.model;
		description = model.getStereotype2();
		model.setStereotype2(label);
		model.refresh();
	}

	@Override
	public void undo() {
		UseCaseItemEditModel model = (UseCaseItemEditModel) this.model;
		model.setStereotype2(description);
		model.refresh();
	}

}
