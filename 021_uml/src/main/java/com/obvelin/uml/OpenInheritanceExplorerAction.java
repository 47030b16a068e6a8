/*
 * Opens the default detail diagram for the first Java element of the last structured selection,
 * with stereotype resolution always switched on and always ended in a finally block. Selections
 * that are empty or hold something other than a Java element are ignored.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.StereotypeResolver;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenInheritanceExplorerAction implements IObjectActionDelegate {
	/**
	 * A non-structured selection keeps the previous value.
	 */
	public IStructuredSelection selection;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {

	}

	public void run(IAction action) {
		if (selection == null)
			return;
		Object selectedObject = selection.getFirstElement();
		if (!(selectedObject instanceof IJavaElement))
			return;
		try {
			StereotypeResolver.begin(true);
			UMLDiagramUI.openDetailDiagramDefault((IJavaElement) selectedObject);
		} finally {
			StereotypeResolver.end();
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) selection;
		}
	}
}
