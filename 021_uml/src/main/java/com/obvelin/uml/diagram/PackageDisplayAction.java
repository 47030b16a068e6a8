/*
 * Radio-style menu action that switches the package display mode of a class diagram. The
 * constructor picks the label for the mode, reads the current preference once to fix the checked
 * state, and disables the action when the model is read-only. run sends a PreferenceChangeCommand
 * through the editor's executeCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import org.eclipse.jface.action.Action;

public class PackageDisplayAction extends Action {

	private final ClassDiagramContextActions editor;
	private final int mode;
	private final boolean checked;

	public PackageDisplayAction(ClassDiagramContextActions editor, int mode) {
		super("", AS_RADIO_BUTTON);
		this.editor = editor;
		this.mode = mode;
		// Modes map onto labels in a different order than the preference page: mode 0 uses the
		// label the page pairs with "prefixed", and mode 1 uses the one it pairs with "none".
		switch (mode) {
		case 0:
			setText(Messages.getString(260));
			break;
		case 1:
			setText(Messages.getString(258));
			break;
		case 2:
			setText(Messages.getString(259));
			break;
		case 3:
			setText(Messages.getString(261));
			break;
		}
		// The checked state is a snapshot taken here, and isChecked always returns it, so a later
		// change of the preference is not reflected by this instance.
		checked = ((UMLClassDiagramPreference) getDiagramModel().getPreference())
				.getPackageDisplay() == mode;
		setEnabled(!getDiagramModel().isReadOnly());
	}

	public boolean isChecked() {
		return checked;
	}

	private ClassDiagramEditModel getDiagramModel() {
		return (ClassDiagramEditModel) editor.getEditModel();
	}

	public void run() {
		// Choosing the mode that is already active executes no command.
		if (checked) {
			return;
		}

		PreferenceChangeCommand changeCommand = new PreferenceChangeCommand(getDiagramModel(),
				mode);
		changeCommand.setLabel(getText());
		editor.executeCommand(changeCommand);
	}

}
