/*
 * Opens dependency diagrams for each package and package root in the whole selection, not only its
 * first element. Each selected package root gets its own diagram as soon as it is met, and all
 * selected packages are collected and opened together in one diagram at the end. Every diagram in
 * a run shares one project-level options object. The reverse-engineering flag is set before the
 * loop and cleared in finally.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenPackageDependenceExplorerAction implements IObjectActionDelegate {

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
		try {

			List<IPackageFragment> packages = new ArrayList<IPackageFragment>();
			// One options object serves every diagram opened in this run, with only the visibility
			// and navigation levels overridden.
			ClassDiagramOptions options = createPackageOptions();
			options.setVisibilityLevel(4);
			options.setNavigationLevel(1);
			// Set from the show-all value that createPackageOptions produced, because this method
			// changes only the two levels.
			ProjectModelFacade.setShouldLaunchReverseEngineering(!options.isShowAll());
			// Dependence
			for (Iterator<?> it = selection.iterator(); it.hasNext();) {
				Object element = it.next();
				// Other selected objects, such as types or files, are skipped.
				if (element instanceof IPackageFragment) {
					packages.add((IPackageFragment) element);
				} else if (element instanceof IPackageFragmentRoot) {
					// Roots open in selection order as they are met. For example, with a root and
					// two packages selected, the root's diagram opens first and a single diagram
					// for both packages follows.
					UMLDiagramUI.openDiagram((IPackageFragmentRoot) element, options);
				}
			}
			// Returning here still runs the finally block, so the flag is cleared when no packages
			// were selected.
			if (packages.isEmpty()) {
				return;
			}
			IPackageFragment[] sources = new IPackageFragment[packages.size()];
			packages.toArray(sources);
			UMLDiagramUI.openDiagram(sources, options);
		} finally {
			ProjectModelFacade.clearShouldLaunchReverseEngineering();
		}
	}

	/**
	 * Source of the base options for run; a subclass can override it to supply different ones.
	 */
	public ClassDiagramOptions createPackageOptions() {
		return UMLDiagramUI.createProjectOptions();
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
