/*
 * Undoable command that replaces a use case item's text with the command's name; execute saves the
 * old text in description so that undo can restore it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UseCaseItemEditModel;

public class UseCaseItemCommand extends AbstractGraphicalCommand {
	public static final AbstractGraphicalCommand INSTANCE = new UseCaseItemCommand();

	public void execute() {
		UseCaseItemEditModel em = (UseCaseItemEditModel) model;
		description = em.getText();
		em.setText(name);
		em.refresh();
	}

	public void undo() {
		UseCaseItemEditModel em = (UseCaseItemEditModel) model;
		em.setText(description);
		em.refresh();
	}
}
