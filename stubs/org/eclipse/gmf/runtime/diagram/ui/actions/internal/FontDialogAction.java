/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.FontDialogAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;

public class FontDialogAction extends DiagramAction {

	public FontDialogAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("fontDialogAction"); //$NON-NLS-1$
	}
}
