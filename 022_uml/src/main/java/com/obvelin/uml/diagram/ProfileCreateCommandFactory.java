package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class ProfileCreateCommandFactory {

    /**
     * Lets the user pick profile elements and builds the command that adds them.
     * 
     * @param editPart the diagram edit part
     * @param x the x position of the new elements
     * @param y the y position of the new elements
     * @return the command, or <code>null</code> if the selection was cancelled
     */
    public Command createCommand(GraphicalEditPart editPart, int x, int y) {

        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        // The edit part's model must be a ProfileDiagramEditModel; any other model fails this
        // cast.
        ProfileElementSelector profileElementSelector = new ProfileElementSelector(workbench.getActiveWorkbenchWindow().getShell(),
                (ProfileDiagramEditModel) editPart.getModel());
        int selectResult = profileElementSelector.open();
        // Any result other than OK, including a closed dialog, gives null, so the caller adds
        // nothing.
        if (selectResult == Window.OK) {
            return new ProfileElementsCommand(editPart, profileElementSelector.getResult(), new Point(x, y));
        } else {
            return null;
        }
    }
}
