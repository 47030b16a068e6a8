/*
 * Undoable command with a shared instance for a UseCaseItemEditModel's item layout. execute saves
 * the old layout in previous and applies next, undo restores it, and both refresh.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.UseCaseItemEditModel;

public class UseCaseLayoutCommand extends DiagramType {

	public static final DiagramType instance = new UseCaseLayoutCommand();

	@Override
	public void execute() {
		UseCaseItemEditModel uiem = (UseCaseItemEditModel) model;
		previous = uiem.getItemLayout();
		uiem.setItemLayout(next);
		uiem.refresh();
	}

	@Override
	public void undo() {
		UseCaseItemEditModel uiem = (UseCaseItemEditModel) model;
		uiem.setItemLayout(previous);
		uiem.refresh();
	}

}
