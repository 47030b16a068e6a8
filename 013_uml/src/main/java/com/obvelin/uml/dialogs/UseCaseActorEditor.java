/*
 * Editor for a use case actor that edits its name and description in a NameDescriptionDialog
 * parented to the active workbench window's shell. Both entry points seed the dialog with the
 * current values, write the entered values into the actor model on OK, and leave the model
 * untouched on cancel.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Actor;

public class UseCaseActorEditor extends ModelEditor implements
		UseCaseActorHandler {

	/**
	 * @param editModel
	 * @param baseName
	 * @param javaProject
	 * @param modeType
	 */
	public UseCaseActorEditor(UseCaseActorEditModel editModel, String baseName,
			IProject javaProject, EditContext modeType) {
		super(editModel, baseName, javaProject, modeType);
	}

	/**
	 * @param editModel
	 * @param element
	 * @param javaProject
	 * @param modeType
	 */
	public UseCaseActorEditor(UseCaseActorEditModel editModel, Actor element,
			IProject javaProject, EditContext modeType) {
		super(editModel, element, javaProject, modeType);
	}

	/**
	 * Like executeDefault, this dialog is given the current name and description, but OK does
	 * not call confirmCreation.
	 */
	@Override
	public boolean editProperties(GraphicalEditModel clientModel) {
		// The model's read-only flag is passed to the dialog, and the return value tells the
		// caller whether the OK path was taken.
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		final String caption = Messages.getString(450);
		final String nameLabel = Messages.getString(451);
		final String descriptionLabel = Messages.getString(519);
		final String title = Messages.getString(1120);
		UseCaseActorEditModel model = (UseCaseActorEditModel) editModel;

		NameDescriptionDialog dialog = new NameDescriptionDialog(workbench
				.getActiveWorkbenchWindow().getShell(), title, caption, nameLabel, descriptionLabel, model.isReadOnly());
		// The name is read from the model but the description from the inherited
		// getDescriptionText, while OK writes it back through the model's setDescriptionText.
		dialog.setNameText(model.getName());
		dialog.setDescriptionText(getDescriptionText());
		if (dialog.open() == Window.OK) {
			model.setName(dialog.getNameText());
			model.setDescriptionText(dialog.getDescriptionText());
			return true;
		}
		return false;
	}

	@Override
	public void executeDefault() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		final String caption = Messages.getString(517);
		final String nameLabel = Messages.getString(518);
		// The description label uses the same message as in editProperties; the caption, name
		// label and title use different ones.
		final String descriptionLabel = Messages.getString(519);
		final String title = Messages.getString(1121);
		UseCaseActorEditModel model = (UseCaseActorEditModel) editModel;
		NameDescriptionDialog dialog = new NameDescriptionDialog(workbench
				.getActiveWorkbenchWindow().getShell(), title, caption, nameLabel, descriptionLabel, model.isReadOnly());
		dialog.setNameText(model.getName());
		dialog.setDescriptionText(getDescriptionText());
		// OK stores both values first and only then calls confirmCreation, so confirmation sees
		// the entered name and description; on cancel nothing is stored or confirmed.
		if (dialog.open() == Window.OK) {
			model.setName(dialog.getNameText());
			model.setDescriptionText(dialog.getDescriptionText());
			model.confirmCreation();
		}
	}

}
