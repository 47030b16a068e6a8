/*
 * An editor action for fork/join elements that accepts any model and, when run through clearState,
 * opens a name and orientation dialog on the active workbench window for the fork/join model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;

public class ForkJoinPropertiesAction extends AbstractStateItemEditor implements
		IForkJoinEditPart {
	public ForkJoinPropertiesAction(ForkJoinEditModel activationModel,
			String policy, IProject project, EditContext diagramType) {
		super(activationModel, policy, project, diagramType);
	}

	/**
	 * Every candidate model is accepted; the argument is not examined.
	 */
	public boolean accepts(GraphicalEditModel currentModel) {
		return true;
	}

	public void clearState() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String caption = Messages.getString(703);
		String notice = Messages.getString(704);
		// The object returned by addAdapter must be a ForkJoinEditModel, or the cast throws
		// ClassCastException; the dialog's result is not used here.
		NameOrientationDialog dialog = new NameOrientationDialog(
				workbench.getActiveWorkbenchWindow().getShell(), caption,
				notice, (ForkJoinEditModel) addAdapter());
		dialog.open();
	}
}
