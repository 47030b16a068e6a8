/*
 * Opens a package-scoped diagram for the first selected Java element. selectionChanged stores the
 * structured selection that run reads. run sets the project-wide reverse-engineering flag before
 * opening and clears it in a finally block.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ProjectModelFacade;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenInheritanceExplorerAction implements IObjectActionDelegate {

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
		// Nothing happens before a structured selection has arrived, or when the first selected
		// object is not a Java element.
		if (selection == null) {
			return;
		}

		Object element = selection.getFirstElement();
		if (!(element instanceof IJavaElement)) {
			return;
		}

		try {
			ProjectModelFacade.setShouldLaunchReverseEngineering(true);
			UMLDiagramUI.openPackageScopedDiagram((IJavaElement) element);
		} finally {
			// Clearing the flag in finally resets it even when opening the diagram throws.
			ProjectModelFacade.clearShouldLaunchReverseEngineering();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seeorg.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.
	 * IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection newSelection) {
		if (newSelection instanceof IStructuredSelection) {
			// A non-structured selection leaves the previous one in place.
			selection = (IStructuredSelection) newSelection;
		}
	}
}
