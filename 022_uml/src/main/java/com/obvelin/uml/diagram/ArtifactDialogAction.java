/*
 * Node edit part whose two hooks each open a wizard from the element-type registry on the active
 * window's shell, bound to its schema model. accepts reports whether that dialog returned 0;
 * clearState runs it in non-applying mode and enables the schema model only on that result.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;

public class ArtifactDialogAction extends NodeEditPartBase implements AssociationConnectionRole {

	public ArtifactDialogAction(ArtifactEditModel schemaModel, String schemaKind, IProject project, EditContext context) {
		super(schemaModel, schemaKind, project, context);
	}

	/**
	 * The source model is ignored; the answer depends only on how the dialog ends.
	 */
	@Override
	public boolean accepts(GraphicalEditModel sourceModel) {
		return runDialog(true);
	}

	@Override
	public void clearState() {
		if (runDialog(false)) {
			getSchemaModel().enable();
		}
	}

	/*
	 * Opens the artifact dialog; returns true when it ended with result 0.
	 */
	private boolean runDialog(boolean isApplying) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		StereotypeSchema result = DiagramNameHelper.getElementTypes().createNewWizard(
				workbench.getActiveWorkbenchWindow().getShell(), getProject(),
				isApplying);
		result.setSchema(getSchemaModel());
		if (result.openDialog() == 0) {
			return true;
		}
		return false;
	}
}
