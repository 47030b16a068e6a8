/*
 * Opens a collaboration diagram for a method picked in a structured selection. No
 * reverse-engineering flag is set around the call. selectionChanged keeps the selection that run
 * reads.
 */
package com.obvelin.uml;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenMethodCollaborationDiagramAction implements IObjectActionDelegate {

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
		if (selection == null) {
			return;
		}

		Object element = selection.getFirstElement();
		// Only the first selected element counts, and it must be a method; a selected type, or a
		// second selected method, is ignored.
		if (!(element instanceof IMethod)) {
			return;
		}
		UMLDiagramUI.openCollaborationDiagram((IMethod) element);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.
	 * IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection newSelection) {
		if (newSelection instanceof IStructuredSelection) {
			// Non-structured selections do not replace the stored selection.
			selection = (IStructuredSelection) newSelection;
		}
	}
}
