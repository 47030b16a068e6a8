/*
 * Decides whether a transition may be created, asking the user for its details when needed.
 * canCreateFrom accepts at once when a target is given and the model is already CREATED. Otherwise
 * it opens a TransitionPropertiesDialog on the active workbench window's shell, seeded with the
 * model. On OK it copies the dialog's values into the model, marks the model CREATED and refreshes
 * it; any other result refuses creation.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class TransitionEditAction extends WireConnectionPolicy implements ExtendedFigure {

    /**
     * Both constructors only pass their arguments to the superclass; one takes a title string and
     * the other an ENamedElement reference.
     */
    public TransitionEditAction(TransitionEditModel model, String title,
            IProject project, EditContext context) {
        super(model, title, project, context);
    }

    public TransitionEditAction(TransitionEditModel model,
            ENamedElement reference, IProject project, EditContext context) {
        super(model, reference, project, context);
    }

    @Override
    public boolean canCreateFrom(GraphicalEditModel target) {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        String title = Messages.getMessage(717);
        String message = Messages.getMessage(718);
        TransitionEditModel model = (TransitionEditModel) this.schemaModel;
        // With a null target, the dialog opens even for a model that is already CREATED.
        if (target != null && this.schemaModel.getState().equals(EditModelState.CREATED)) {
            return true;
        }
        // ask the user for the transition details before creating it
        TransitionPropertiesDialog dialog = new TransitionPropertiesDialog(workbench
                .getActiveWorkbenchWindow().getShell(), title, message);
        dialog.setEditModel(model);
        // Only OK counts as confirmation. Any other result leaves the model unchanged and
        // refuses creation.
        if (dialog.open() == Window.OK) {
            model.setTrigger(dialog.getEffect());
            model.setGuard(dialog.getTrigger());
            model.setAction(dialog.getGuard());
            model.setEvent(dialog.getName());
            model.setState(EditModelState.CREATED);
            model.refresh();
            return true;
        }
        return false;
    }
}
