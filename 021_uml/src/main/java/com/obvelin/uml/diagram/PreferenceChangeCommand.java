/*
 * Undoable change of a class diagram's display mode. Execute records the preference's current
 * mode, then applies the new one. Undo restores the recorded mode. Both refresh the children and
 * fire a model change so views update.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

/**
 * Changes the display mode of a class diagram preference and restores the
 * previous value on undo.
 */
public class PreferenceChangeCommand extends CommandBase {

	private final ClassDiagramEditModel editModel;

	private int newValue;

	private int oldValue;

	public PreferenceChangeCommand(ClassDiagramEditModel model, int value) {
		editModel = model;
		newValue = value;
	}

	@Override
	public void execute() {
		// Assumes getPreference returns a UMLClassDiagramPreference; the cast fails for any other
		// type.
		UMLClassDiagramPreference preference = (UMLClassDiagramPreference) editModel
				.getPreference();
		oldValue = preference.getDisplayMode();
		preference.setDisplayMode(newValue);

		editModel.refreshChildren();
		editModel.fireModelChanged();
	}

	@Override
	public void undo() {
		UMLClassDiagramPreference preference = (UMLClassDiagramPreference) editModel
				.getPreference();
		preference.setDisplayMode(oldValue);

		editModel.refreshChildren();
		editModel.fireModelChanged();
	}

}
