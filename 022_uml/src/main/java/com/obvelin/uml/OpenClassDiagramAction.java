/*
 * Opens a class diagram for the first selected Java element, taking the show scope and level from
 * editor preferences that depend on the element's kind. The selection comes from selectionChanged.
 * run sets the reverse-engineering flag before opening and clears it in finally.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenClassDiagramAction implements IObjectActionDelegate {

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

		try {
			ProjectModelFacade.setShouldLaunchReverseEngineering(true);

			// The options are built on each run, so the preference values read below are current
			// when the action fires.
			ClassDiagramOptions options = DiagramOptionsFactory
				.newClassOptions();
			// Package roots and packages take the second string option and third int option;
			// compilation units and types take the first string option and second int option.
			if (((IJavaElement) element).getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT
				|| ((IJavaElement) element).getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				options
					.setShowScope(ShowScope.findByLiteral(UMLPreferences
						.getEditorOptionString2()));
				options
					.setLevel(UMLPreferences.getEditorOptionInt3());
			} else if (((IJavaElement) element).getElementType() == IJavaElement.COMPILATION_UNIT
				|| ((IJavaElement) element).getElementType() == IJavaElement.TYPE) {
				options
					.setShowScope(ShowScope.findByLiteral(UMLPreferences
						.getEditorOptionString1()));
				options
					.setLevel(UMLPreferences.getEditorOptionInt2());
			}
			// For element kinds other than the four tested above, such as methods or fields, the
			// options are used as newClassOptions returned them.
			UMLDiagramUI.openClassDiagram((IJavaElement) element, options);
		} finally {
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
			// Only a structured selection replaces the stored one.
			this.selection = (IStructuredSelection) newSelection;
		}
	}
}
