/*
 * Opens the dependency view for the first element of the last structured selection when the action
 * runs. selectionChanged stores the selection, and run maps a package fragment, compilation unit
 * or type to a model element of its project through ProjectModelFacade. Any other element type, or
 * a lookup that returns null, leaves the view unopened.
 */
package com.obvelin.edepend;

import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.uml.Element;

public class InspectDependencyAction implements IObjectActionDelegate,
		IEditorActionDelegate {

	public InspectDependencyAction() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction,
	 *      org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void run(IAction action) {
		// selection stays null until a structured selection arrives, so running the action before
		// that does nothing.
		if (this.selection == null)
			return;
		Object element = selection.getFirstElement();
		if (element instanceof IJavaElement) {
			IJavaElement javaElement = (IJavaElement) element;
			IProject project = javaElement.getJavaProject().getProject();
			Object modelElement = null;
			switch (javaElement.getElementType()) {
			case IJavaElement.PACKAGE_FRAGMENT:
				modelElement = ProjectModelFacade.findPackage(project,
						(IPackageFragment) javaElement);
				break;
			// Compilation units are looked up by the name that DiagramNameHelper's model loader
			// computes, not by a type handle.
			case IJavaElement.COMPILATION_UNIT:
				modelElement = ProjectModelFacade.findElementByName(project,
						DiagramNameHelper.getModelLoader().computeElementName(javaElement));
				break;
			case IJavaElement.TYPE:
				modelElement = ProjectModelFacade.findClassifier(project, (IType) javaElement);
				break;
			}
			if (modelElement != null) {
				// The result is cast to Element, so each lookup must return a UML element; the
				// third argument is always null here.
				DependencyView.show((Element) modelElement, project, null);
			}
		}
	}

	/**
	 * Public, assigned only in selectionChanged, and read by run on each call.
	 */
	public IStructuredSelection selection;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// A non-structured selection leaves the previously stored selection in place instead of
		// clearing it.
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) selection;
		}
	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
	}

}
