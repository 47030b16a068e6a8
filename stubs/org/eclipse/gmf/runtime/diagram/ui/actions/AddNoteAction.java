/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.AddNoteAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions;

import org.eclipse.ui.IWorkbenchPage;

public class AddNoteAction extends DiagramAction {

	public AddNoteAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("addNoteLinkAction"); //$NON-NLS-1$
	}
}
