/*
 * Edit part for a transition whose details are collected through a dialog. canCreateFrom accepts
 * only schema edit models as sources and then asks for the details unless the transition is
 * already created. clearState opens the dialog again in every case. A confirmed dialog copies its
 * values into the transition model, marks it created and refreshes it, while a cancelled one
 * leaves the model unchanged.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.ControlFlow;

public class TransitionPropertiesAction extends DependencyBaseEditPart implements EditModelSupport {
    public TransitionPropertiesAction(TransitionEditModel model, java.lang.String name, IProject project,
            EditContext diagramContext) {
        super(model, name, project, diagramContext);
    }

    public TransitionPropertiesAction(TransitionEditModel model, ControlFlow dep, IProject project,
            EditContext diagramContext) {
        super(model, dep, project, diagramContext);
    }

    @Override
    public boolean canCreateFrom(GraphicalEditModel source) {
        if (!(source instanceof SchemaEditModel)) {
            return false;
        }
        return editTransition(source, true);
    }

    @Override
    public void clearState() {
        // With prompt false the created-state check is skipped, so the dialog opens even for a
        // created transition; the returned flag is discarded.
        editTransition(model, false);
    }

    // Opens the transition dialog, unless prompt is set and the model is already created.
    private boolean editTransition(GraphicalEditModel source, boolean prompt) {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        String title = Messages.getMessage(717);
        String description = Messages.getMessage(718);
        // Relies on the model passed to the constructors being a TransitionEditModel.
        TransitionEditModel model = (TransitionEditModel) this.model;
        if (prompt && this.model.getState().equals(EditModelState.CREATED)) {
            return true;
        }
        final TransitionPropertiesDialog dialog = new TransitionPropertiesDialog(workbench.getActiveWorkbenchWindow()
                .getShell(), title, description);
        dialog.setEditModel(model);
        // Setting the state to CREATED here is what lets a later canCreateFrom call return true
        // without showing the dialog again.
        if (dialog.open() == Window.OK) {
            model.setTrigger(dialog.getEffect());
            model.setGuard(dialog.getTrigger());
            model.setAction(dialog.getGuard());
            model.setEvent(dialog.getName());
            model.setState(EditModelState.CREATED);
            model.refresh();
            return true;
        } else {
            return false;
        }
    }
}
