/*
 * Radio-button action for one of the two states of the class diagram's option. The constructor
 * picks the label from the flag and marks the entry checked when the flag matches the option's
 * current state. When the entry is not checked, run sends a ToggleOptionCommand through the
 * editor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.jface.action.Action;

public class ClassDiagramToggleAction extends Action {

	private final ClassDiagramContextActions editor;

	private final boolean checked;

	public ClassDiagramToggleAction(ClassDiagramContextActions editor, boolean flag) {
		super("", AS_RADIO_BUTTON);
		this.editor = editor;
		if (flag) {
			setText(Messages.getString(822));
		} else {
			setText(Messages.getString(821));
		}
		boolean flag1 = getEditModel().getOptions().isOptionEnabled();
		// The entry is checked when the flag equals the option state. For example, flag false with
		// the option disabled gives true, and flag true with the option disabled gives false.
		checked = flag && flag1 || !flag && !flag1;
		setEnabled(!getEditModel().isLocked());
	}

	public boolean isChecked() {
		return checked;
	}

	private ClassDiagramEditModel getEditModel() {
		return (ClassDiagramEditModel) editor.getModel();
	}

	public void run() {
		if (checked) {
			return;
		} else {
			ToggleOptionCommand command = new ToggleOptionCommand(getEditModel());
			command.setLabel(getText());
			editor.executeCommand(command);
			return;
		}
	}
}
