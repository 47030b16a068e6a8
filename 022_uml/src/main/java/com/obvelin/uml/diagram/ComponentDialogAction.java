/*
 * Node edit part whose hooks open a wizard from the element-type registry bound to its edit model.
 * accepts returns whether the dialog ended with 0, and clearState opens it in non-applying mode,
 * enabling the edit model only on that result.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;

public class ComponentDialogAction extends NodeEditPartBase implements
		AssociationConnectionRole {

	public ComponentDialogAction(ComponentEditModel schemaModel,
			String schemaKind, IProject project, EditContext context) {
		super(schemaModel, schemaKind, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel sourceModel) {
		return runDialog(true);
	}

	@Override
	public void clearState() {
		// Any other dialog result leaves the edit model untouched.
		if (runDialog(false)) {
			getEditModel().enable();
		}
	}

	/*
	 * Opens the component dialog; returns true when it ended with result 0.
	 */
	private boolean runDialog(boolean isApplying) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		StereotypeSchema result = DiagramNameHelper.getElementTypes().createNewWizard(
				workbench.getActiveWorkbenchWindow().getShell(), getProject(),
				isApplying);
		result.setSchema(getEditModel());
		if (result.openDialog() == 0) {
			return true;
		}
		return false;
	}

}
