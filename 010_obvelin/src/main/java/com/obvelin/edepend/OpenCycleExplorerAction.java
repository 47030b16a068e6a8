/*
 * Action delegate that opens the cycle wizard dialog for a Java element picked from the workbench
 * selection. The workbench reports selections through selectionChanged, which keeps only
 * structured ones. run then picks the first suitable Java element from the kept selection and
 * opens a CycleWizardDialog with the cycle type that the subclass returns. Active part and editor
 * changes are ignored.
 */
package com.obvelin.edepend;

import com.obvelin.uml.obf.CycleWizardDialog;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public abstract class OpenCycleExplorerAction implements
		IEditorActionDelegate, IObjectActionDelegate {
	/**
	 * Last structured selection seen; a later non-structured selection leaves it unchanged.
	 */
	private IStructuredSelection selection;

	/**
	 * Creates a default instance of OpenCycleExplorerAction
	 */
	public OpenCycleExplorerAction() {
		super();
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// do nothing
	}

	public void run(IAction action) {
		// Nothing opens until a structured selection has arrived.
		if (selection == null) {
			return;
		}
		// Null when no selected element qualifies; the dialog is still built with it.
		IJavaElement javaElement = findJavaElement(selection.toArray());
		CycleWizardDialog cycleWizardDialog = new CycleWizardDialog(
				javaElement, getCycleType());
		cycleWizardDialog.open();
	}

	/**
	 * Scans in selection order and returns the first compilation unit, type, package, package root
	 * or project; a selected method or field is skipped.
	 */
	private IJavaElement findJavaElement(Object[] selection) {
		for (int i = 0; i < selection.length; i++) {
			Object element = selection[i];
			if (element instanceof IJavaElement) {
				IJavaElement javaElement = (IJavaElement) element;

				switch (javaElement.getElementType()) {
				case IJavaElement.COMPILATION_UNIT:
				case IJavaElement.TYPE:
				case IJavaElement.PACKAGE_FRAGMENT:
				case IJavaElement.PACKAGE_FRAGMENT_ROOT:
				case IJavaElement.JAVA_PROJECT:
					return javaElement;
				}
			}
		}
		return null;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) selection;
		}
	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		// do nothing
	}

	/**
	 * Returns the kind of cycles the explorer is opened for.
	 */
	protected abstract CycleType getCycleType();

}
