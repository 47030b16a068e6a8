/*
 * A delete-from-diagram action that reads its selection straight from the workbench part's
 * selection provider. It returns an empty structured selection whenever the part, its site, the
 * provider or the selection itself is null, so callers of getSelection never receive null.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.gmf.runtime.diagram.ui.actions.internal.DeleteFromDiagramAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

public class DiagramDeleteAction extends DeleteFromDiagramAction {

	public DiagramDeleteAction(IWorkbenchPart part) {
		super(part);
	}

	@Override
	public void setEnabled(boolean flag) {
		super.setEnabled(flag);
	}

	protected ISelection getSelection() {
		// Each link of the chain is checked before it is dereferenced, in order part, site,
		// provider.
		if (getWorkbenchPart() == null || getWorkbenchPart().getSite() == null
				|| getWorkbenchPart().getSite().getSelectionProvider() == null) {
			return StructuredSelection.EMPTY;
		}
		ISelection selection = getWorkbenchPart().getSite()
				.getSelectionProvider().getSelection();
		if (selection == null) {
			return StructuredSelection.EMPTY;
		}
		return selection;
	}
}
