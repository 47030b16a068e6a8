/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.ViewPageBreaksAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;

public class ViewPageBreaksAction extends DiagramAction {

	public ViewPageBreaksAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("viewPageBreaks"); //$NON-NLS-1$
	}
}
