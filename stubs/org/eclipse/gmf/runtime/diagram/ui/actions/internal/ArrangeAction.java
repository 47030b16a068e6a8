/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.ArrangeAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Arranging the diagram: no layout stands in for GMF's, so the action never runs.
 */
public class ArrangeAction extends DiagramAction {

	private ArrangeAction(IWorkbenchPage workbenchPage, String id) {
		super(workbenchPage);
		setId(id);
	}

	public static ArrangeAction createArrangeAllAction(IWorkbenchPage workbenchPage) {
		return new ArrangeAction(workbenchPage, "arrangeAllAction"); //$NON-NLS-1$
	}

	public static ArrangeAction createToolbarArrangeAllAction(IWorkbenchPage workbenchPage) {
		return new ArrangeAction(workbenchPage, "toolbarArrangeAllAction"); //$NON-NLS-1$
	}

	public boolean isRunnable() {
		return false;
	}
}
