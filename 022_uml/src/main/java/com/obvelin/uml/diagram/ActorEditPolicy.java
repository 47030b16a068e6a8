/*
 * Prompts the user for an actor's display name in a text input dialog and writes the entered text
 * back into the ActorEditModel. The prompt appears both when the node accepts a source model and
 * when its state is cleared. The dialog is opened read-only when the part is not modifiable.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class ActorEditPolicy extends NodeEditPartBase implements NameProvider {

    public ActorEditPolicy(ActorEditModel model, String imagePath, IProject project, EditContext context) {
        super(model, imagePath, project, context);
    }

    /**
     * The source model is not examined. The result is true only when the user confirms with OK,
     * after the text has been stored through setDisplayName2. Cancel returns false and leaves the
     * name unchanged.
     */
    @Override
    public boolean accepts(GraphicalEditModel sourceModel) {
        boolean result = true;
        IWorkbench workBench = UMLPlugin.getDefault().getWorkbench();
        String title = Messages.getMessage(450);
        String message = Messages.getMessage(451);
        String label = Messages.getMessage(519);
        TextInputDialog dialog = new TextInputDialog(workBench.getActiveWorkbenchWindow().getShell(),
            title,
            message,
            label,
            !isModifiable());
        if (dialog.open() == Window.OK) {
            ((ActorEditModel) getEditModel()).setDisplayName2(dialog.getText());
            result = true;
        } else {//no name
            result = false;
        }
        return result;
    }

    public String addAdapter() {        
        return null;
    }

    /**
     * The dialog is pre-filled with the current display name so editing starts from it. On OK the
     * new name is stored and the node is enabled; on cancel nothing changes.
     */
    @Override
    public void clearState() {
        IWorkbench workBench = UMLPlugin.getDefault().getWorkbench();
        String title = Messages.getMessage(517);
        String message = Messages.getMessage(518);
        String label = Messages.getMessage(519);
        TextInputDialog dialog = new TextInputDialog(workBench.getActiveWorkbenchWindow().getShell(),
            title,
            message,
            label,
            !isModifiable());
        ActorEditModel actorNode = (ActorEditModel) getEditModel();
        dialog.setText(actorNode.getDisplayName());
        if (dialog.open() == Window.OK) {
            actorNode.setDisplayName2(dialog.getText());
            actorNode.enable();
        }
    }
   
}
