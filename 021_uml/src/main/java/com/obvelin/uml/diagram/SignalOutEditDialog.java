/*
 * Item editor for a signal-out model. isApplicable and configure both call editItemName, each with
 * its own three message texts. isApplicable ignores its argument and returns the result of that
 * call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.core.resources.IProject;

public class SignalOutEditDialog extends AbstractStateItemEditor implements IActivityElementEditPart
{
    public SignalOutEditDialog(SignalOutEditModel model, String label, IProject diagram, EditContext context)
    {
        super(model, label, diagram, context);
    }

    public boolean isApplicable(GraphicalEditModel editController)
    {
        return editItemName(Messages.getString(751), Messages.getString(752), Messages.getString(756));
    }

    public void configure()
    {
        editItemName(Messages.getString(410), Messages.getString(409), Messages.getString(725));
    }
}
