/*
 * Editor for a use case that opens one properties dialog for both its default action and its
 * property edit. openProperties copies the model's values into the dialog, and on OK copies each
 * edited value back and calls applyChanges; cancel leaves the model unchanged. The two entry
 * points differ only in the flag given to the dialog.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.NamedElement;

public class UseCasePropertiesEditor extends ModelEditor implements
		UseCaseHandler {

	public UseCasePropertiesEditor(UseCaseEditModel editModel,
			String baseName, IProject javaProject, EditContext modeType) {
		super(editModel, baseName, javaProject, modeType);
	}

	/**
	 * @param editModel
	 * @param element
	 * @param javaProject
	 * @param modeType
	 */
	public UseCasePropertiesEditor(UseCaseEditModel editModel,
			NamedElement element, IProject javaProject, EditContext modeType) {
		super(editModel, element, javaProject, modeType);
	}

	@Override
	public boolean editProperties(GraphicalEditModel clientModel) {
		return openProperties(true);
	}

	/**
	 * isApply is passed to the dialog as its second argument; editProperties passes true and
	 * returns the result, while executeDefault passes false and ignores it.
	 */
	private boolean openProperties(boolean isApply) {
		UseCaseEditModel model = (UseCaseEditModel) editModel;
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		DescriptionPropertiesDialog editor = new DescriptionPropertiesDialog(
				workbench.getActiveWorkbenchWindow().getShell(), isApply);
		editor.setNotes(model.getNotes());
		editor.setName(model.getName());
		// The description is read from the inherited getDescription rather than from the model,
		// but on OK it is written back through the model.
		editor.setDescription(getDescription());
		editor.setPages(model.getPages());
		editor.setEnabled3(model.getEnabled3());
		editor.setAlias(model.getAlias());
		editor.setShortName(model.getShortName());
		editor.setPath(model.getPath());
		editor.setReadOnly(model.isReadOnly());

		if (editor.open() == Window.OK) {
			model.setEnabled3(editor.isEnabled());
			model.setPages(editor.getPages());
			model.setDescription(editor.getDescription());
			model.setName(editor.getName());
			model.setNotes(editor.getNotes());
			model.setAlias(editor.getAlias());
			model.setShortName(editor.getShortName());
			model.setPath(editor.getPath());
			// applyChanges runs only after all eight setters, so every edited value is in the
			// model before changes are applied.
			model.applyChanges();
			return true;
		}
		return false;
	}

	@Override
	public void executeDefault() {
		openProperties(false);
	}

}
