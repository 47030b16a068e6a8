/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.ViewRulersAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;

public class ViewRulersAction extends DiagramAction {

	public ViewRulersAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("viewRulerAction"); //$NON-NLS-1$
	}
}
