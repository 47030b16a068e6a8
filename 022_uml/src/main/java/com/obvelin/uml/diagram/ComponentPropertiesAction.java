/*
 * Node edit part for a component edit model that hands parent acceptance and state clearing to a
 * wizard dialog built for the current project and schema model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;

public class ComponentPropertiesAction extends NodeEditPartBase implements AssociationConnectionRole {

	public ComponentPropertiesAction(ComponentEditModel componentEdit, String qualifierMark, IProject project, EditContext context) {
		super(componentEdit, qualifierMark, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel newParent) {
		return openDialog(true);
	}

	@Override
	public void clearState() {
		// The schema model is enabled only when the dialog, opened with the flag false, returns 0.
		if (openDialog(false)) {
			getSchemaModel().enable();
		}
	}

	/**
	 * @param accepts
	 * @return true if the dialog returned 0
	 */
	private boolean openDialog(boolean accepts) {
		// The wizard is parented on the active workbench window's shell, and the accepts flag is
		// passed straight to the wizard factory.
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		StereotypeSchema schema = DiagramNameHelper.getElementTypes().createNewWizard(workbench
				.getActiveWorkbenchWindow().getShell(), getProject(), accepts);
		schema.setSchema(getSchemaModel());
		if (schema.openDialog() == 0) {
			return true;
		}
		return false;
	}
}
