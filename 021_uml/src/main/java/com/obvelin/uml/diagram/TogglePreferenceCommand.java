/*
 * Undoable command that flips one class diagram display option, chosen by an id from 1 to 5, then
 * tells the edit model that preferences changed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;

public class TogglePreferenceCommand extends CommandBase {
	private final ClassDiagramEditModel editModel;
	private int optionId;

	public TogglePreferenceCommand(ClassDiagramEditModel editModel, int optionId) {
		this.editModel = editModel;
		this.optionId = optionId;
	}

	public void execute() {
		ClassDiagramPreference preference = editModel.getClassDiagramPreference();
		// Ids outside 1 to 5 change nothing but still fire the change notice.
		switch (optionId) {
		case 1: {
			preference.setShowAttributes(!preference.isShowAttributes());
			break;
		}
		case 2: {
			preference.setShowOperations(!preference.isShowOperations());
			break;
		}
		case 3: {
			preference.setShowStereotypes(!preference.isShowStereotypes());
			break;
		}
		case 4: {
			preference.setShowVisibility(!preference.isShowVisibility());
			break;
		}
		case 5: {
			preference.setShowPackage(!preference.isShowPackage());
			break;
		}
		}
		editModel.firePreferenceChanged();
	}

	/**
	 * Each option is flipped, so a second execute restores the prior value and serves as undo.
	 */
	public void undo() {
		execute();
	}
}
