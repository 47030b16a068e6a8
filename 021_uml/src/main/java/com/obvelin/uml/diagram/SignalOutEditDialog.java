package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.core.resources.IProject;

public class SignalOutEditDialog extends AbstractStateItemPart
{
    public SignalOutEditDialog(SignalOutEditModel model, String label, IProject diagram, EditContext context)
    {
        super(model, label, diagram, context);
    }

    public boolean isApplicable(GraphicalEditModel editController)
    {
        // The argument is not used. The result is whatever addStateItem returns for these three
        // labels.
        return addStateItem(MessageBundle.getString(751), MessageBundle.getString(752), MessageBundle.getString(756));
    }

    public void configure()
    {
        // Adds a different state item from the one added in isApplicable.
        addStateItem(MessageBundle.getString(410), MessageBundle.getString(409), MessageBundle.getString(725));
    }
}
