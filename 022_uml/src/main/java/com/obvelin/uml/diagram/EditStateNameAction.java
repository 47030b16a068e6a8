/*
 * Action that renames a state item through a text dialog: clearState fetches the item via
 * addAdapter, shows its current action name, and on OK stores the new text and enables the item.
 * It accepts every model type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class EditStateNameAction extends AbstractStateItemEditor implements EditModelMarker2 {

    public EditStateNameAction(StartEditModel editModel, String label, IProject project, EditContext context) {
        super(editModel, label, project, context);
    }

    @Override
    public boolean accepts(GraphicalEditModel model) {
        return true;
    }

    @Override
    public void clearState() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        String title = Messages.getMessage(705);
        String message = Messages.getMessage(706);
        String initialValue = Messages.getMessage(702);
        StateItemEditModel editModel = addAdapter();
        // The dialog's last argument is true only when the item is not hidden; title, prompt and
        // initial value come from message ids 705, 706 and 702.
        TextInputDialog dialog = new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell(), title, message, initialValue, !editModel.isHidden());
        // The current action name is put into the dialog before it opens.
        dialog.setText(editModel.getActionName());
        if (dialog.open() == Window.OK) {
            editModel.setActionName(dialog.getText());
            // Cancelling leaves the name untouched and does not call enable.
            editModel.enable();
        }
    }
}
