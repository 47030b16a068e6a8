/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.SnapToGridAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;

public class SnapToGridAction extends DiagramAction {

	public SnapToGridAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("snapToGridAction"); //$NON-NLS-1$
	}
}
