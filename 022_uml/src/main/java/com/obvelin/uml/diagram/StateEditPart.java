/*
 * Editor for a state model that confirms an edit by opening a modal StateDialog and reports true
 * only when the user presses OK. clearState reopens that dialog, using the model's parent as the
 * anchor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class StateEditPart extends AbstractStateItemEditor implements ElementEditModelMarker, IStateEditPart {
	public StateEditPart(StateEditModel target, String name, IProject project, EditContext sc) {
		super(target, name, project, sc);
	}

	public boolean accepts(GraphicalEditModel anchor) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// The boolean tells the dialog whether an anchor was given; the anchor itself is not
		// passed on.
		StateDialog dialog = new StateDialog(workbench.getActiveWorkbenchWindow().getShell(), getStateModel(), anchor != null);
		int result = dialog.open();
		if (result == Window.OK) {
			return true;
		} else {
			return false;
		}
	}

	public void clearState() {
		GraphicalEditModel anchor = getEditModel().getParent();
		// The dialog's result is discarded here, so Cancel and OK leave clearState doing the same.
		accepts(anchor);
	}

	private StateEditModel getStateModel() {
		return (StateEditModel) model;
	}
}
