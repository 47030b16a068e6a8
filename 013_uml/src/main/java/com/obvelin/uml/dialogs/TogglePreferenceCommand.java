/*
 * Flips the enabled flag of the class diagram preference, then refreshes the view and notifies
 * listeners. Undo repeats the flip, which restores the earlier state.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;

public class TogglePreferenceCommand extends CommandBase {
	private final ClassDiagramEditModel editModel;

	public TogglePreferenceCommand(ClassDiagramEditModel classDiagramEditModel) {
		this.editModel = classDiagramEditModel;
	}

	@Override
	public void execute() {
		ClassDiagramPreference preference = editModel.getPreference();
		preference.setEnabled(!preference.isEnabled());
		editModel.refreshView();
		editModel.fireChanged();
	}

	@Override
	public void undo() {
		execute();
	}
}
