/*
 * Builds the command for adding profile elements to a diagram: it opens a ProfileExtensionsDialog
 * on the target part's profile model and, when the user confirms, wraps the chosen elements in a
 * CreateElementCommand placed at the given coordinates.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class ProfileCommandFactory
{

    public ProfileCommandFactory()
    {
    }

    public Command createCommand(final GraphicalEditPart part, final int x, final int y)
    {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        ProfileExtensionsDialog dialog = new ProfileExtensionsDialog(workbench.getActiveWorkbenchWindow().getShell(),
                (ProfileDiagramEditModel) part.getModel());
        if (dialog.open() == Window.OK) {
            return new CreateElementCommand(part, dialog.getResult(), new Point(x, y));
        }
        // Cancelling the dialog yields null, meaning no command.
        return null;
    }
}
