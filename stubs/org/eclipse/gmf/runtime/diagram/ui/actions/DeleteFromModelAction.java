/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.DeleteFromModelAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class DeleteFromModelAction extends DiagramAction {

	public DeleteFromModelAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("deleteFromModelAction"); //$NON-NLS-1$
	}

	public DeleteFromModelAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
		setId("deleteFromModelAction"); //$NON-NLS-1$
	}
}
