/*
 * One radio item of a show/hide attributes pair: the checked argument picks which label it shows.
 * It reports checked when that argument matches the diagram preference isShowAttributes. Running
 * the matching item does nothing; running the other one executes ToggleDiagramOptionCommand
 * labelled with its text. The item is disabled while the model is locked.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class ShowAttributesAction extends Action {
	private final ClassDiagramContextMenu owner;

	private final boolean checked;

	public ShowAttributesAction(ClassDiagramContextMenu owner, boolean checked) {
		super("", IAction.AS_RADIO_BUTTON);
		this.owner = owner;
		if (checked) {
			setText(Messages.getMessage(822));
		} else {
			setText(Messages.getMessage(821));
		}
		boolean modelOption = getEditModel().getPreference()
				.isShowAttributes();
		// True when both agree: checked true with preference false gives false, and checked false
		// with preference false gives true.
		this.checked = checked && modelOption || !checked && !modelOption;
		setEnabled(!getEditModel().isLocked());
	}

	@Override
	public boolean isChecked() {
		// Fixed at construction, so it does not follow later changes to the preference.
		return checked;
	}

	private ClassDiagramEditModel getEditModel() {
		return (ClassDiagramEditModel) owner.getEditPartModel();
	}

	public void run() {
		if (checked) {
			return;
		}
		ToggleDiagramOptionCommand command = new ToggleDiagramOptionCommand(
				getEditModel());
		command.setLabel(getText());
		owner.executeCommand(command);
	}
}
