/*
 * Links an artifact edit model to a modal dialog. accepts runs the dialog in preview mode and
 * returns whether the user confirmed it, while clearState runs it in full mode and enables the
 * edit model only after confirmation.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class ArtifactDialogPart extends DependencyWireAdapter implements
		DiagramListener {

	public ArtifactDialogPart(ArtifactEditModel model, String name,
			IProject project, EditContext diagramContext) {
		super(model, name, project, diagramContext);
	}

	public boolean accepts(GraphicalEditModel model) {
		return runDialog(true);
	}

	public void clearState() {
		if (runDialog(false)) {
		getEditModel().enable();
		}
	}

	private boolean runDialog(boolean preview) {
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		StereotypeSchema dialog=DiagramNameHelper
				.getArtifactDialogs().createArtifactDialog(
				wb.getActiveWorkbenchWindow().getShell(),
				getElement(), preview);
		dialog.setSchema(getEditModel());
		int returnCode = dialog.openDialog();
		// Only Window.OK counts as confirmation; cancelling or closing the dialog any other way
		// yields false.
		if (returnCode == Window.OK) {
			return true;
		}
		return false;
	}

}
