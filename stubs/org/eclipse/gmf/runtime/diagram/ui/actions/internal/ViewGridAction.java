/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.ViewGridAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;

public class ViewGridAction extends DiagramAction {

	public ViewGridAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("viewGridAction"); //$NON-NLS-1$
	}
}
