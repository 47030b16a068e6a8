/*
 * Editor for self messages in a sequence diagram that confirms a new message through a dialog
 * before it may start from an activation. The two constructors differ only in taking a label or an
 * operation, and both pass it to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.NamedElement;

public class SelfMessageEditPolicy extends SequenceMessageEditor {
    public SelfMessageEditPolicy(SequenceMessageEditModel editModel, String label, IProject project,
            EditContext context) {
        super(editModel, label, project, context);
    }

    public SelfMessageEditPolicy(SequenceMessageEditModel editModel, NamedElement operation, IProject project,
            EditContext context) {
        super(editModel, operation, project, context);
    }

    @Override
    public boolean canCreateFrom(GraphicalEditModel model) {
        if (!(model instanceof AbstractActivationEditModel))
            return false;
        // The project comes from the activation's start item and is handed to the dialog.
        IProject project = ((AbstractActivationEditModel) model).getStartItem().getProject();
        // The edit model is cast before the state check, so it must be a
        // SelfSequenceMessageEditModel.
        SelfSequenceMessageEditModel message = (SelfSequenceMessageEditModel) getEditModel();
        // A message not yet CREATED gets the dialog: OK marks it CREATED and allows creation, and
        // cancel refuses. Once it is CREATED, later calls return true without asking again.
        if (!getEditModel().getState().equals(EditModelState.CREATED)) {
            SelfSequenceMessageDialog dialog = new SelfSequenceMessageDialog(UMLPlugin.getActiveWorkbenchShell(), project, message, true);
            if (dialog.open() == Window.OK) {
                getEditModel().setState(EditModelState.CREATED);
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

}
