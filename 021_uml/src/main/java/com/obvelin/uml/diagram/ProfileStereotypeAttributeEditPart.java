/*
 * Edit part that binds a stereotype attribute edit model to a UML Property. applyModelChanges
 * opens a StereotypeAttributeDialog preloaded with the property's type. On OK it runs the dialog's
 * command through CommandStackRegistry against the owning stereotype model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.StereotypeAttributeDialog;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class ProfileStereotypeAttributeEditPart
    extends AbstractElementBinding
    implements UmlTypeHolder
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

    public Type getUmlType()
    {
        // With no bound element the type is null, and that null is also what the dialog receives
        // as its selected type.
        if (element == null)
        {
            return null;
        }
        Property prop = (Property)element;
        return prop.getType();
    }

    public boolean applyModelChanges(GraphicalEditModel owner, boolean creating)
    {
        // The owner must be a ProfileStereotypeEditModel, or the cast in the dialog construction
        // throws.
        ProfileStereotypeAttributeEditModel m =
            (ProfileStereotypeAttributeEditModel)model;
        StereotypeAttributeDialog dlg =
            new StereotypeAttributeDialog(UMLPlugin
                .getActiveShell(), (ProfileStereotypeEditModel)owner, m,
                creating);
        // The current type is passed before open, because open blocks until the dialog closes.
        dlg.setSelectedType(getUmlType());
        if (dlg.open() == Window.OK)
        {
            // When creating is true, confirming the dialog throws IllegalStateException with an
            // empty message instead of running any command.
            if (creating)
            {
                throw new IllegalStateException(""); //$NON-NLS-1$
            }
            Command cmd = dlg.getResult();
            // A null result means there is nothing to execute, but true is still returned because
            // the user confirmed.
            if (cmd != null)
            {
                CommandStackRegistry.execute(owner, cmd);
            }
            return true;
        }
        else
        {
            // Cancelling returns false and leaves the model untouched.
            return false;
        }
    }
}
