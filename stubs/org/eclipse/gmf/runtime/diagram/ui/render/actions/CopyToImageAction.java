/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.render.actions.CopyToImageAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.render.actions;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;

public class CopyToImageAction extends DiagramAction {

	public CopyToImageAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("CopyToImageAction"); //$NON-NLS-1$
	}
}
