/*
 * Menu action that opens a file at a stored location through FileResourceUtil. If opening throws
 * any exception, it shows an error dialog with the resource name, the location and the exception
 * message instead of passing the error on.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.FileResourceUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An action to open the resource at a given location, showing an error
 * dialog if that fails.
 */
class OpenResourceAction extends Action {

    final ModelEditPart parentEditPart;

    private final String resourceLocation;
    private final String resourceName;

    /**
     * text and image are the action's label and icon; location is what gets opened, and
     * resourcePath appears only in the error dialog's title.
     */
    OpenResourceAction(ModelEditPart parentEditPart, String text,
            ImageDescriptor image, String location, String resourcePath) {
        super(text, image);
        this.parentEditPart = parentEditPart;
        this.resourceLocation = location;
        this.resourceName = resourcePath;
    }

    public void run() {
        try {
            FileResourceUtil.openFile(resourceLocation);
        } catch (Exception exc) {
            MessageDialog.openError(UMLPlugin.getActiveShell(),
                    "Connot open resource '" + this.resourceName
                            + "' at location '" + this.resourceLocation + "'",
                    exc.getMessage());
        }
    }
}
