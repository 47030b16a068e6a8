/*
 * Undoable command that swaps an ExtendsEditModel's layout. execute saves the current layout in
 * previous before applying next, undo puts previous back, and both refresh the model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class ExtendsLayoutCommand extends DiagramType {

	public static final DiagramType instance = new ExtendsLayoutCommand();

	@Override
	public void execute() {
		ExtendsEditModel em = (ExtendsEditModel) model;
		previous = em.getLayout();
		em.setLayout(next);
		em.refresh();
	}

	@Override
	public void undo() {
		ExtendsEditModel em = (ExtendsEditModel) model;
		em.setLayout(previous);
		em.refresh();
	}

	@Override
	public void setModel(GraphicalEditModel itemEditModel2) {
		super.setModel(itemEditModel2.getParentModel());
	}

}
