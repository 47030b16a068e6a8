/*
 * Generates state-machine code for a Java type taken from the selection. A selected compilation
 * unit is narrowed to its primary type and a selected type is used directly; every other element
 * kind is ignored. selectionChanged keeps the structured selection that run reads.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.StateMachineCodeEditModel;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenClassStateDiagramAction implements IObjectActionDelegate {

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
		if (!(element instanceof IJavaElement)) {
			return;
		}
		IJavaElement javaEle = (IJavaElement) element;
		// Only compilation units and types continue; any other kind returns before code
		// generation.
		switch (javaEle.getElementType()) {
		case IJavaElement.COMPILATION_UNIT:
			// findPrimaryType gives the type named after the file, or null if the unit has none;
			// in that case the instanceof check below ends the run.
			element = ((ICompilationUnit) element).findPrimaryType();
			break;
		case IJavaElement.TYPE:
			break;
		default:
			return;
		}

		// Also rejects null, because instanceof is false for null.
		if (!(element instanceof IType)) {
			return;
		}

		StateMachineCodeEditModel.generateCode((IJavaElement) element);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seeorg.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.
	 * IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection newSelection) {
		if (newSelection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) newSelection;
		}
	}
}
