/*
 * Opens a dependency diagram for the first Java element of the last structured selection.
 * selectionChanged records the selection, and run builds options for that element with a fixed
 * depth and direction. Diagram opening is wrapped in StereotypeResolver.begin and end, and end
 * sits in a finally block so it runs even when opening throws.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.StereotypeResolver;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenDependenceExplorerAction implements IObjectActionDelegate,
		IEditorActionDelegate {
	/**
	 * Null until the first structured selection arrives; a non-structured selection leaves the
	 * previous one in place.
	 */
	public IStructuredSelection selection;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {

	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {

	}

	public void run(IAction action) {
		if (selection == null)
			return;
		Object selectedObject = selection.getFirstElement();
		if (!(selectedObject instanceof IJavaElement))
			return;

		try {
			ClassDiagramOptions options = createOptions((IJavaElement) selectedObject);
			// Stereotypes are resolved only when the options are not compact.
			StereotypeResolver.begin(!options.isCompact());
			UMLDiagramUI.openElementDiagram((IJavaElement) selectedObject, options);
		} finally {
			StereotypeResolver.end();
		}
	}

	public ClassDiagramOptions createOptions(IJavaElement selectedObject) {
		ClassDiagramOptions options = UMLDiagramUI
				.createOptionsForElement(selectedObject);
		// Depth 4, direction 1 and non-interactive mode replace whatever createOptionsForElement
		// chose for this element.
		options.setDepth(4);
		options.setDirection(1);
		options.setInteractive(false);
		return options;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) selection;
		}
	}
}
