/*
 * Adds profile handling to a package diagram edit part. The default action opens a profile
 * selection dialog and runs the dialog's command on OK. Two context menu actions build commands at
 * the mouse cursor, and activation applies a profile unless the diagram's profile is empty. Each
 * path hands its GEF command to executeCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Profile;

public class ProfileDiagramActions extends PackageDiagramEditPart {

    public void performDefaultAction() {
        // open profile selector dialog
        ProfileDiagramEditModel profileModel = (ProfileDiagramEditModel) getEditModel();
        Shell shell = UMLPlugin.getActiveShell();
        ProfileSelectionDialog selector = new ProfileSelectionDialog(shell,
                profileModel, getEditPartViewer());
        // Only OK runs the dialog's command, so cancelling leaves the diagram unchanged.
        if (selector.open() == Window.OK) {
            Command command = selector.getCommand();
            executeCommand(command);
        }

    }

    public void addContextMenuItems(IMenuManager menu) {
        super.addContextMenuItems(menu);
        // Each insertAfter puts its item right after the "group.new" marker, so the second action
        // added ends up above this one.
        menu.insertAfter("group.new", new Action(
                Messages.getString(1191)) {
            public void run() {
                // Display reports the cursor in screen coordinates, and these are passed to the
                // factory unchanged.
                Point pt = Display.getDefault().getCursorLocation();
                ProfileDiagramCommandFactory factory = new ProfileDiagramCommandFactory();
                Command command = factory.createCommand(
                        getEditPart(), pt.x, pt.y);
                // The factory may return null, in which case nothing executes, but reset still
                // runs.
                if (command != null) {
                    executeCommand(command);
                }
                reset();
            }
        });
        menu.insertAfter("group.new", new Action(
                Messages.getString(1192)) {

            public void run() {
                Point pt = Display.getDefault().getCursorLocation();
                ProfileCommandFactory factory = new ProfileCommandFactory();
                Command command = factory.createApplyProfileCommand(
                        getEditPart(), pt.x, pt.y);
                if (command != null) {
                    executeCommand(command);
                }
                reset();
            }
        });
    }

    /**
     * Applies a profile at the cursor location unless the diagram's profile
     * is empty.
     */
    public void activate() {
        final DiagramEditModel model = (DiagramEditModel) getEditPart()
                .getModel();
        // An empty profile returns early, before any cursor lookup or command is built.
        if (UmlProfiles.isEmptyProfile((Profile) model.getProfile()))
            return;

        Point pt = Display.getDefault().getCursorLocation();
        ProfileCommandFactory factory = new ProfileCommandFactory();
        Command command = factory.createApplyProfileCommand(getEditPart(), pt.x,
                pt.y);
        if (command != null) {
            executeCommand(command);
        }
    }
}
