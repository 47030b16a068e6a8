/*
 * Edits a state model through a StateDialog and reports whether the user confirmed with OK;
 * clearState opens the same dialog with no context.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.State;

public class StateEditAction extends AbstractStateItemEditor implements
		ElementEditModelMarker {

	public StateEditAction(StateEditModel elementImpl, String label,
			IProject project, EditContext context) {
		super(elementImpl, label, project, context);
	}

	public StateEditAction(StateEditModel elementImpl, State modelElement,
			IProject project, EditContext context) {
		super(elementImpl, modelElement, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel modelContext) {
		
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// The last argument is true only when a context was passed in. Any result other than OK,
		// including cancel, gives false.
		StateDialog dialog = new StateDialog(workbench
				.getActiveWorkbenchWindow().getShell(), getStateModel(), modelContext != null);
		if (dialog.open() == Window.OK) {
			return true;
		}
		return false;
	}

	@Override
	public void clearState() {

		accepts((GraphicalEditModel) null);
	}

	private StateEditModel getStateModel() {
		// model is inherited, and this cast relies on the constructors having received a
		// StateEditModel.
		return (StateEditModel) model;
	}
}
