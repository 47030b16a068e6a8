/*
 * Lets the user edit an artifact through a wizard dialog tied to this action's edit model and
 * project. accepts reports whether the dialog was confirmed, and clearState re-enables the edit
 * model only after a confirmed dialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;

public class EditArtifactAction extends DependencyWireAdapter implements AssociationConnectionRole {

	public EditArtifactAction(ArtifactEditModel editModel, String name, IProject project, EditContext context) {
		super(editModel, name, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel targetModel) {
		return showDialog(true);
	}

	@Override
	public void clearState() {
		if (showDialog(false))
			getEditModel().enable();
	}

	/**
	 * The dialog opens on the active workbench window's shell. A return value of 0 from openDialog
	 * counts as confirmation, and any other value counts as cancel.
	 */
	private boolean showDialog(boolean needSwitch) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		StereotypeSchema dialog = DiagramNameHelper.getElementTypes().createNewWizard(workbench
				.getActiveWorkbenchWindow().getShell(), getProject(),
				needSwitch);
		dialog.setSchema(getEditModel());
		if (dialog.openDialog() == 0) {
			return true;
		}
		return false;
	}

}
