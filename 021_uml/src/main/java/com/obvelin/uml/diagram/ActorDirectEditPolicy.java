/*
 * Edits an actor's display name through a text input dialog opened on the active workbench
 * window's shell. accepts and clearState both build the dialog with the same field label and pass
 * !canEdit() as its last argument. clearState also fills in the current name and calls enable() on
 * the model after OK. Both cast getEditModel() to ActorEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;

public class ActorDirectEditPolicy extends DependencyWireAdapter implements DiagramActionHandler {
    public ActorDirectEditPolicy(ActorEditModel viewModel, String viewElementId, IProject project, EditContext context) {
        super(viewModel, viewElementId, project, context);
    }

    /**
     * Opens the dialog and stores the entered value on the actor.
     *
     * @param em GraphicalEditModel
     * @return true if the dialog was confirmed
     */
    public boolean accepts(GraphicalEditModel em) {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        String title = Messages.getString(450);
        String description = Messages.getString(451);
        String label = Messages.getString(519);
        // Unlike clearState, this does not pre-fill the current value and does not fire a
        // model change on OK.
        TextInputDialog dialog = new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell(), title, description, label, !canEdit());
        // Only OK stores the entered text and returns true; cancelling leaves the actor unchanged
        // and returns false.
        if (dialog.open() == Dialog.OK) {
            ((ActorEditModel) getEditModel()).setDisplayName(dialog.getText());
            return true;
        }
        return false;
    }

    public String getText() {
        return null;
    }

    public void clearState() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        String title = Messages.getString(517);
        String description = Messages.getString(518);

        String label = Messages.getString(519);
        TextInputDialog dialog = new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell(), title, description, label, !canEdit());
        // The dialog opens showing the current name, so pressing OK without typing writes the same
        // name back.
        ActorEditModel em = (ActorEditModel) getEditModel();
        dialog.setText(em.getDisplayName());
        // The name is set before enable() is called, and neither step runs if the dialog is
        // cancelled.
        if (dialog.open() == Dialog.OK) {
            em.setDisplayName(dialog.getText());
            em.enable();
        }
    }

}
