/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.ArrangeAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Arranges the views of the diagram open in a page. The stand-in holds no layout service, so it is never
 * runnable and leaves the views where their creators put them.
 */
public class ArrangeAction extends DiagramAction {

	public static ArrangeAction createArrangeAllAction(IWorkbenchPage workbenchPage) {
		return new ArrangeAction();
	}

	public boolean isRunnable() {
		return false;
	}
}
