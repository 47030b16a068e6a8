/*
 * Shows the schema edit dialog for an artifact edit model, both when the part is asked to accept
 * an element and when its state is cleared.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class EditDialogAction extends DependencyWireAdapter implements
		DiagramListener {
	public EditDialogAction(ArtifactEditModel element, String text,
			IProject project, EditContext context) {
		super(element, text, project, context);
	}

	public boolean accepts(GraphicalEditModel element) {
		return showDialog(true);
	}

	public void clearState() {
		// The model is enabled only when the dialog closes with OK.
		if (showDialog(false)) {
			getEditModel().enable();
		}
	}

	/**
	 * Builds the dialog through the registry's factory on the active window's shell and binds it
	 * to this part's edit model. Returns true only for OK. onlyToolData goes to the factory
	 * unchanged: true from accepts, false from clearState.
	 */
	private boolean showDialog(boolean onlyToolData) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		StereotypeSchema dialog = EditionExtensionRegistry.getFactory().createDialog(workbench
				.getActiveWorkbenchWindow().getShell(), getProject(),
				onlyToolData);

		dialog.setSchema(getEditModel());
		int result = dialog.openDialog();

		return result == Window.OK;
	}
}
