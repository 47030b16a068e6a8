/*
 * Lets a diagram item edit the action name of a state item model through a text dialog. The
 * constructors pass everything to DependencyWireAdapter. addAdapter casts the inherited model to
 * StateItemEditModel, and editItemName reads and writes that model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.NamedElement;

public abstract class AbstractStateItemEditor extends DependencyWireAdapter
        implements DiagramPreferenceMarker {

    public AbstractStateItemEditor(SchemaEditModel model, NamedElement element,
            IProject project, EditContext context) {
        super(model, element, project, context);
    }

    public AbstractStateItemEditor(SchemaEditModel model, String kind,
            IProject project, EditContext context) {
        super(model, kind, project, context);
    }

    /**
     * Casts the model kept by the superclass, so it throws ClassCastException when that model is
     * not a StateItemEditModel.
     */
    public StateItemEditModel addAdapter() {
        return (StateItemEditModel) model;
    }

    public boolean editItemName(String title, String initialText, String errorMessage) {
        IWorkbench t_workbench = UMLPlugin.getDefault().getWorkbench();
        StateItemEditModel t_stateItemEditModel = addAdapter();
        // The dialog is parented to the active workbench window's shell, and its last argument is
        // the negation of the model's hidden flag.
        TextInputDialog t_textInputDialog =
                new TextInputDialog(t_workbench.getActiveWorkbenchWindow().getShell(),
                title, initialText, errorMessage, !t_stateItemEditModel.isHidden());
        t_textInputDialog.setText(t_stateItemEditModel.getActionName());

        if (t_textInputDialog.open() == Window.OK) {
            t_stateItemEditModel.setActionName(t_textInputDialog.getText());

            // The model is refreshed only after the new name is stored, so any view update sees
            // the edited text.
            t_stateItemEditModel.refresh();

            return true;
        }
        // Cancel or close leaves the action name unchanged and reports false.
        return false;
    }

}
