/*
 * Base for object-contributed actions on model nodes. It keeps the active part when that part is
 * an AbstractModelNavigator, and keeps the first selected element when it is a ModelNode, for
 * subclasses to use when they run.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.obvelin.tools.modeling.explorer.ModelNode;

public abstract class ModelNodeActionDelegate implements IObjectActionDelegate {

	public AbstractModelNavigator part;
	public ModelNode selectedNode;

	/*
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction a, ISelection sel) {
		// Reset first, so an empty or unstructured selection, or one headed by another type,
		// leaves no stale node. Only the first element is kept.
		selectedNode = null;
		if (sel instanceof IStructuredSelection) {
			Object obj = ((IStructuredSelection) sel).getFirstElement();
			if (obj instanceof ModelNode) {
				selectedNode = (ModelNode) obj;
			}
		}
	}

	public Shell getShell() {
		// This needs an AbstractModelNavigator from setActivePart; otherwise part is null and this
		// throws.
		return part.getSite().getShell();
	}

	/*
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// Cleared first, so a part of another type leaves null rather than the previous navigator.
		part = null;
		if (targetPart instanceof AbstractModelNavigator) {
			part = (AbstractModelNavigator) targetPart;
		}
	}
}
