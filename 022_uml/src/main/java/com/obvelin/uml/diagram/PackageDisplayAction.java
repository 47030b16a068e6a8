/*
 * Radio-style menu action for one package display mode of a class diagram. The constructor sets
 * the label from the mode, fixes the checked state from the diagram preference, and disables the
 * action while the model is locked. run sends a DiagramPreferenceCommand through the context menu.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import org.eclipse.jface.action.Action;

public class PackageDisplayAction extends Action {

	private final ClassDiagramContextMenu model;
	private final int mode;
	private final boolean checked;

	public PackageDisplayAction(ClassDiagramContextMenu model, int mode) {
		super("", AS_RADIO_BUTTON); //$NON-NLS-1$
		this.model = model;
		this.mode = mode;
		// Mode 0 uses message 260, mode 1 uses 258, mode 2 uses 259 and mode 3 uses 261; any other
		// mode keeps the empty label.
		switch (mode) {
		case 0:
			setText(Messages.getMessage(260));
			break;
		case 1:
			setText(Messages.getMessage(258));
			break;
		case 2:
			setText(Messages.getMessage(259));
			break;
		case 3:
			setText(Messages.getMessage(261));
			break;
		default:
			break;
		}

		UMLClassDiagramPreference preference = (UMLClassDiagramPreference) getModel()
				.getPreference();
		// The checked state is computed only here, so a later preference change shows up only in a
		// newly built action.
		checked = preference.getLineStyle2() == mode;
		setEnabled(!getModel().isLocked());
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	private ClassDiagramEditModel getModel() {
		return (ClassDiagramEditModel) model.getEditPartModel();
	}

	public void run() {
		// Choosing the mode that is already active issues no command.
		if (checked) {
			return;
		}
		DiagramPreferenceCommand command = new DiagramPreferenceCommand(
				this.getModel(), this.mode);
		command.setLabel(this.getText());
		model.executeCommand(command);
	}
}
