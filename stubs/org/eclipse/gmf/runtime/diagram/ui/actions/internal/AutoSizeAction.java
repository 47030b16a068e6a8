/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.AutoSizeAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;

public class AutoSizeAction extends DiagramAction {

	public AutoSizeAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("autoSizeAction"); //$NON-NLS-1$
	}
}
