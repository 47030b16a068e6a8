/*
 * Opens a dependency-style class diagram for the first selected Java element, using options
 * derived from the element and then narrowed by createExplorerOptions. The selection arrives
 * through selectionChanged; setActivePart and setActiveEditor are empty, so run depends only on
 * the stored selection. run sets the reverse-engineering flag from the options and clears it in
 * finally.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenDependenceExplorerAction implements IObjectActionDelegate, IEditorActionDelegate {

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
			// The options are built before the flag is set because the flag's value is derived
			// from them.
			ClassDiagramOptions options = createExplorerOptions((IJavaElement) element);
			IJavaElement javaElement = (IJavaElement) element;
			// createExplorerOptions turns show-all off, so the flag is true unless an override of
			// createExplorerOptions leaves show-all on.
			ProjectModelFacade.setShouldLaunchReverseEngineering(!options.isShowAll());
			// Dependence
			UMLDiagramUI.openDiagram((IJavaElement) element, options);
		} finally {
			ProjectModelFacade.clearShouldLaunchReverseEngineering();

		}

	}

	/**
	 * Starts from the element-based options that UMLDiagramUI.createOptions returns and overrides
	 * the visibility level, navigation level and show-all. Because the method is public and
	 * non-final, a subclass can change these values.
	 */
	public ClassDiagramOptions createExplorerOptions(IJavaElement element) {
		ClassDiagramOptions options = UMLDiagramUI.createOptions(element);
		options.setVisibilityLevel(4);
		options.setNavigationLevel(1);
		options.setShowAll(false);
		return options;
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

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
	}
}
