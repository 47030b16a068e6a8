/*
 * Sets the class diagram preference value and keeps the old value for undo. The view is refreshed
 * and listeners are notified after each change.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

public class SetPreferenceValueCommand extends CommandBase {

	private final ClassDiagramEditModel editModel;

	private int value;

	private int previousValue;

	public SetPreferenceValueCommand(
			ClassDiagramEditModel classDiagramEditModel, int value) {
		this.editModel = classDiagramEditModel;
		this.value = value;
	}

	@Override
	public void execute() {
		UMLClassDiagramPreference preference = (UMLClassDiagramPreference) editModel
				.getPreference();
		// This is captured on every execute, so a redo after undo records the value that undo put
		// back.
		previousValue = preference.getValue();
		preference.setValue(value);
		editModel.refreshView();
		editModel.fireChanged();
	}

	/**
	 * Undo depends on execute having run first, since previousValue is only set there.
	 */
	@Override
	public void undo() {
		((UMLClassDiagramPreference) editModel.getPreference())
				.setValue(previousValue);
		editModel.refreshView();
		editModel.fireChanged();
	}
}
