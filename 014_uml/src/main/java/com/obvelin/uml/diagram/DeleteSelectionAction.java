/*
 * A delete-from-diagram action that reads its selection from the workbench part's site selection
 * provider.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gmf.runtime.diagram.ui.actions.internal.DeleteFromDiagramAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

@SuppressWarnings("restriction")
public class DeleteSelectionAction extends DeleteFromDiagramAction {
    public DeleteSelectionAction(IWorkbenchPart workbenchPart) {
        super(workbenchPart);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Checks the part, its site and the selection provider in turn, because each may be null. If
     * any of them is missing, or the provider returns null, the method returns
     * StructuredSelection.EMPTY, so callers never get a null selection.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public ISelection getSelection() {
        if (getWorkbenchPart() != null && getWorkbenchPart().getSite() != null && getWorkbenchPart().getSite()
                .getSelectionProvider() != null) {
            ISelection selection = getWorkbenchPart().getSite().getSelectionProvider().getSelection();
            if (selection != null) {
                return selection;
            }
        }
        return StructuredSelection.EMPTY;
    }
}
