package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class ProfileStereotypeAttributeEditPart
    extends AbstractSchemaEditor
    implements TypedModelElement
{

    public ProfileStereotypeAttributeEditPart(
        ProfileStereotypeAttributeEditModel m, String id,
        IProject project, EditContext ctx)
    {
        super(m, id, project, ctx);
    }

    public ProfileStereotypeAttributeEditPart(
        ProfileStereotypeAttributeEditModel m, Property prop,
        IProject project, EditContext ctx)
    {
        super(m, prop, project, ctx);
    }

    public Type getType()
    {
        // Null until a UML element is attached. Once attached, the element must be a Property.
        if (umlElement == null)
        {
            return null;
        }
        Property prop = (Property)umlElement;
        return prop.getType();
    }

    /**
     * Returns true on OK and false on cancel. On OK when editing, the dialog's command runs
     * against owner if there is one.
     */
    public boolean applyModel(GraphicalEditModel owner, boolean creating)
    {
        ProfileStereotypeAttributeEditModel m =
            (ProfileStereotypeAttributeEditModel)editModel;
        StereotypeAttributeDialog dlg =
            new StereotypeAttributeDialog(UMLPlugin
                .getActiveShell(), (ProfileStereotypeEditModel)owner, m,
                creating);
        // Context and current type are passed before open, because open blocks until the dialog
        // closes.
        dlg.setModelContext(editModel.getModelContext());
        dlg.setType(getType());
        if (dlg.open() == Window.OK)
        {
            if (creating)
            {
                throw new IllegalStateException(""); //$NON-NLS-1$
            }
            Command cmd = dlg.getCommand();
            if (cmd != null)
            {
                CommandExecutor.execute(owner, cmd);
            }
            return true;
        }
        else
        {
            return false;
        }
    }
}
