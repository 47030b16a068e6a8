/*
 * Records the current structured selection as Java elements. When run with a non-empty selection,
 * it starts a check-diagram operation under a progress dialog, passing itself so the operation can
 * use javaElements.
 */
package com.obvelin.uml.std.external;

import com.obvelin.uml.dialogs.CheckDiagramOperation;
import com.obvelin.uml.diagram.EclipseUtils;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class UMLCheckDiagramAction implements IObjectActionDelegate {

	public IJavaElement[] javaElements;

	public UMLCheckDiagramAction() {
		super();
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void run(IAction action) {
		if (javaElements == null || javaElements.length == 0) {
			return;
		}
		EclipseUtils.runWithProgress(new CheckDiagramOperation(this));
		return;
	}

	/**
	 * Every selected object must be an IJavaElement, because System.arraycopy checks each value
	 * against the array type. A selection that is not structured keeps the previous array.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			Object[] origin = ((IStructuredSelection) selection).toArray();
			this.javaElements = new IJavaElement[origin.length];
			System.arraycopy(origin, 0, this.javaElements, 0, origin.length);
		}
	}

}
