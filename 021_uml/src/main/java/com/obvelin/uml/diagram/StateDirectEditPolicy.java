/*
 * Opens a StateDialog on the active workbench window's shell for the state model being edited.
 * accepts passes whether its argument is non-null as the dialog's third argument and returns true
 * only when the user confirms with OK. clearState calls accepts with null, so that flag is false
 * there. This class writes nothing to the model itself.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.State;

public class StateDirectEditPolicy extends AbstractStateItemEditor implements SchemaEditHost, IStateEditPart {

    public StateDirectEditPolicy(StateEditModel viewModel, String viewElementId, IProject project,
            EditContext context) {
        super(viewModel, viewElementId, project, context);
    }

    public StateDirectEditPolicy(StateEditModel viewModel, State pe, IProject project, EditContext context) {
        super(viewModel, pe, project, context);
    }

    /**
     * Opens the state dialog.
     *
     * @param empty GraphicalEditModel
     * @return true if the dialog was confirmed
     */
    public boolean accepts(GraphicalEditModel empty) {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        StateDialog dialog = new StateDialog(workbench.getActiveWorkbenchWindow().getShell(), getStateModel(),
                empty != null);
        if (dialog.open() == Dialog.OK) {
            return true;
        }
        return false;
    }

    public void clearState() {
        // The boolean result of the dialog is discarded here.
        accepts((GraphicalEditModel) null);
    }

    /**
     * Casts the inherited model field to StateEditModel.
     */
    private StateEditModel getStateModel() {
        return (StateEditModel) model;
    }

}
