/*
 * Check-box action for one of five class diagram preferences, chosen by option 1 to 5. The label
 * comes from the message table. The checked state is read each time from the diagram's
 * ClassDiagramPreference. Running the action passes a ToggleDiagramPreferenceCommand to the
 * context-menu editor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class DiagramOptionAction2 extends Action {
	private final ClassDiagramContextMenu editor;
	private final int option;

	public DiagramOptionAction2(ClassDiagramContextMenu editor, int option) {
		super("", IAction.AS_CHECK_BOX);
		this.editor = editor;
		this.option = option;
		switch (option) {
		case 1:
			setText(Messages.getMessage(1587));
			break;
		case 2:
			setText(Messages.getMessage(1588));
			break;
		case 3:
			setText(Messages.getMessage(1589));
			break;
		case 4:
			setText(Messages.getMessage(1590));
			break;
		case 5:
			setText(Messages.getMessage(1591));
			break;
		// Any other option leaves the label empty and makes isChecked return false.
		default:
		}
		// The enabled state is set once here from the diagram's lock flag.
		setEnabled(!getDiagramModel().isLocked());
	}

	@Override
	public boolean isChecked() {
		ClassDiagramPreference p = getDiagramModel().getPreference();
		// Uses the same option numbers as the label switch in the constructor.
		switch (option) {
		case 1:
			return p.isShowQualifiedName();
		case 2:
			return p.isShowInterfaces();
		case 3:
			return p.isShowStereotypeIcons();

		case 4:
			return p.isShowRelations();
		case 5:
			return p.isShowSuperclass();
		}
		return false;
	}

	private ClassDiagramEditModel getDiagramModel() {
		return (ClassDiagramEditModel) editor.getEditPartModel();
	}

	@Override
	public void run() {
		ToggleDiagramPreferenceCommand cmd = new ToggleDiagramPreferenceCommand(getDiagramModel(), option);
		cmd.setLabel(Messages.getMessage(833));
		editor.executeCommand(cmd);
	}
}
