/*
 * Links a component edit model to a modal dialog. accepts runs the dialog in preview mode and
 * returns whether the user confirmed it; clearState runs it in full mode and enables the edit
 * model only after confirmation. Both go through runDialog, which hands the edit model to the
 * dialog before opening it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class ComponentDialogPart extends DependencyWireAdapter implements DiagramListener
{

    public ComponentDialogPart(ComponentEditModel model, String name, IProject project,
            EditContext diagramContext)
    {
        super(model, name, project, diagramContext);
    }

    public boolean accepts(GraphicalEditModel model)
    {
        return runDialog(true);
    }

    public void clearState()
    {
        if (runDialog(false))
        {
            getEditModel().enable();
        }
    }

    private boolean runDialog(boolean preview)
    {
        IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
        StereotypeSchema dialog =
                DiagramNameHelper.getComponentDialogs().createComponentDialog(wb.getActiveWorkbenchWindow().getShell(),
                        getElement(), preview);
        dialog.setSchema(getEditModel());
        int returnCode = dialog.openDialog();
        // Any return code other than Window.OK, such as cancel, counts as declined.
        if (returnCode == Window.OK)
        {
            return true;
        }
        return false;
    }

}
