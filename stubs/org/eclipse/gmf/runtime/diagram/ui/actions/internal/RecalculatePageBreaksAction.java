/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.RecalculatePageBreaksAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;

public class RecalculatePageBreaksAction extends DiagramAction {

	public RecalculatePageBreaksAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("recalcPageBreaks"); //$NON-NLS-1$
	}
}
