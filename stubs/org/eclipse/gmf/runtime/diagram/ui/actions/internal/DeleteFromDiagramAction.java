/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.DeleteFromDiagramAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class DeleteFromDiagramAction extends DiagramAction {

	public DeleteFromDiagramAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("deleteFromDiagramAction"); //$NON-NLS-1$
	}

	public DeleteFromDiagramAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
		setId("deleteFromDiagramAction"); //$NON-NLS-1$
	}
}
