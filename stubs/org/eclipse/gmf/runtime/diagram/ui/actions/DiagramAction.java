/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionHandler;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * A diagram action of the GMF menus, registered under its id; the stand-ins of GMF's own actions do
 * no diagram work of their own.
 */
public abstract class DiagramAction extends AbstractActionHandler {

	protected DiagramAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	protected DiagramAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	protected void doRun(IProgressMonitor progressMonitor) {
	}

	public void refresh() {
	}
}
