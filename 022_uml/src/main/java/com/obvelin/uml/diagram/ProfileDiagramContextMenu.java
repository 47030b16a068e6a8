/*
 * Context menu and group handling for a profile diagram. Opening a group shows a ProfileDiagramTab
 * dialog and runs its command on OK. The menu gains two creation actions, and notifyChanged builds
 * a creation command unless the diagram's profile is empty. Each command is placed at the mouse
 * cursor's location and is executed only when its factory returns non-null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Profile;

public class ProfileDiagramContextMenu extends DiagramPackageActions implements ModelMarker6 {

    @Override
    public void onOpenGroup() {
        // The edit part's model must be a ProfileDiagramEditModel here, or the cast throws.
        ProfileDiagramEditModel model = (ProfileDiagramEditModel) getEditPartModel();
        Shell shell = UMLPlugin.getActiveShell();

        ProfileDiagramTab tab = new ProfileDiagramTab(shell, model,
                getEditPartViewer());
        int ret = tab.open();
        if (ret == IDialogConstants.OK_ID) {
            executeCommand(tab.getCommand());
        }
    }

    @Override
    public void buildMenu(IMenuManager rootMenu) {
        super.buildMenu(rootMenu);
        // insertAfter puts each action directly after the group.new marker, so the action added
        // second appears above this one.
        rootMenu.insertAfter("group.new", new Action(Messages.getMessage(1191)) {
                    public void run() {
						// Display.getCursorLocation gives display coordinates, which the factory
						// receives unchanged.
						Point p = Display.getDefault().getCursorLocation();
                        Command _cmd = new ProfileCommandFactory()
                                .createProfileCommand(getEditPart(), p.x, p.y);
                        if (_cmd != null)
                            executeCommand(_cmd);
                        // reset runs whether or not a command was produced.
                        reset();
                    }
                });
        rootMenu.insertAfter("group.new", new Action(Messages.getMessage(1192)) {
                    public void run() {
						Point p = Display.getDefault().getCursorLocation();
                        Command _cmd = new ProfileCreateCommandFactory()
                                .createCommand(getEditPart(), p.x, p.y);
                        if (_cmd != null)
                            executeCommand(_cmd);
                        reset();
                    }
                });
    }

	@Override
	public void notifyChanged() {
        // Here the model must be a DiagramEditModel whose source object is a UML Profile.
        DiagramEditModel model = (DiagramEditModel) getEditPart()
                .getModel();
        org.eclipse.uml2.uml.Profile profile = (org.eclipse.uml2.uml.Profile) model
                .getSourceObject();

        // An empty profile, as UMLProfiles.isEmptyProfile judges it, produces no command.
        if (UMLProfiles.isEmptyProfile(profile)) {
            return;
        }
		Point p = Display.getDefault().getCursorLocation();
        Command _cmd = new ProfileCreateCommandFactory().createCommand(
                getEditPart(), p.x, p.y);
        if (_cmd != null)
            executeCommand(_cmd);
    }

}
