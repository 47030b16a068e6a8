/*
 * Opens a sequence diagram for the first selected method, then adjusts that diagram's preferences:
 * grid snapping and the grid are turned off and return messages are turned on. run casts the edit
 * model of the opened editor directly, so the editor must hold a sequence-diagram edit model.
 */
package com.obvelin.uml;

import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenMethodSequenceDiagramAction implements IObjectActionDelegate {

	public IStructuredSelection selection;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action
	 * .IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		if (selection == null)
			return;
		Object element = selection.getFirstElement();
		if (!(element instanceof IMethod))
			return;
		// The edit model comes from the editor that openSequenceDiagram returns; the cast throws
		// if it is of another type.
		SequenceDiagramEditModel editModel = (SequenceDiagramEditModel) UMLDiagramUI.openSequenceDiagram((IMethod) element)
				.getEditModel();
		SequenceDiagramPreference preference = editModel.getPreference();
		// These three settings are applied on every run and replace whatever values the diagram's
		// preference held before.
		preference.setSnapToGrid(false);
		preference.setShowGrid(false);
		preference.setShowReturnMessages(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seeorg.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.
	 * IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection newSelection) {
		if (newSelection instanceof IStructuredSelection) {
			// Only structured selections are stored.
			this.selection = (IStructuredSelection) newSelection;
		}
	}

}
