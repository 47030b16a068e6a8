/*
 * Edit part for a start pseudostate that lets the user rename it through a ChoiceDialog. The new
 * name is written to the state item edit model, and fireChanged is then called so that listeners
 * see the change.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Pseudostate;

public class StartEditPart2
    extends StateEditPartBase
    implements ClassifierNameProvider
{
    public StartEditPart2(StartEditModel startNodeEditModel,
        String uniqueID, IProject project, EditContext ctx)
    {
        super(startNodeEditModel, uniqueID, project, ctx);

    }

    /**
     * Builds the edit part from start element
     */
    public StartEditPart2(StartEditModel model, Pseudostate start,
        IProject project, EditContext ctx)
    {
        super(model, start, project, ctx);
    }

    /**
     * Always true, whatever element is passed.
     */
    public boolean canEdit(GraphicalEditModel element)
    {
        return true;
    }

    public void editStartName()
    {
        IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
        // Title, description and field label come from Messages; 702 is the same label StateDialog
        // uses for its name field.
        String wt = Messages.getString(705); 
        String d = Messages.getString(706); 
        String n = Messages.getString(702); 
        StateItemEditModel model = getStateItemEditModel();
        Shell shell = wb.getActiveWorkbenchWindow().getShell();
        // A non-editable model opens the dialog read-only, yet an OK result still writes the
        // dialog value back.
        boolean readOnly = !model.isEditable();
        ChoiceDialog dlg =
            new ChoiceDialog(shell, wt, d, n, readOnly);
        String  name = model.getName();
        dlg.setValue(name);
        if (dlg.open() == Window.OK)
        {
            model.setName(dlg.getValue());
            model.fireChanged();
        }
    }

}
