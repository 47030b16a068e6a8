/*
 * Action that shows an association editor dialog for the target element, bound to this action's
 * edit model. canApplyTo opens it with the query flag set and reports whether the user pressed OK;
 * applyCurrent opens it without the flag and refreshes the edit model only on OK.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class ConfirmDialogAction extends ActorEditPartBase  implements DiagramListener{
	
	public ConfirmDialogAction(ComponentEditModel component, String path, IProject project, EditContext parent) {
		super(component, path, project, parent);
	}
	
	public boolean canApplyTo(GraphicalEditModel form) {
		return openDialog(true);
	}

	public void applyCurrent() {
		if(openDialog(false)) {
			getEditModel().refresh();
		}
	}
	
	/**
	 * The flag is forwarded to the editor registry unchanged; any close other than OK, such as
	 * cancel, yields false.
	 */
	private boolean openDialog(boolean b) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		EditionExtensionRegistry epr =  EditionExtensionRegistry.getDefault();
		AssociationEditor dialog = epr.createEditor(
			workbench.getActiveWorkbenchWindow().getShell(),
			getTargetElement(),
			b
		);
		dialog.setInput(getEditModel());
		if (dialog.open() == Window.OK) {
			return true;
		}
		return false;
	}
}
