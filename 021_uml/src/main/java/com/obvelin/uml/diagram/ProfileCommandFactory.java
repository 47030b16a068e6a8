/*
 * Builds the command that applies a profile. It opens an ApplyProfileDialog on the active
 * workbench window for the host's model, which must be a ProfileDiagramEditModel, and wraps the
 * dialog result and the point (x, y) in a ProfileDiagramSyncCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;

public class ProfileCommandFactory {

	public Command createApplyProfileCommand(GraphicalEditPart host, int x,
			int y) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ApplyProfileDialog dialog = new ApplyProfileDialog(workbench
				.getActiveWorkbenchWindow().getShell(),
				(ProfileDiagramEditModel) host.getModel());
		if (dialog.open() == Dialog.OK) {
			return new ProfileDiagramSyncCommand(host, dialog.getResult(),
					new Point(x, y));
		}
		// A cancelled dialog yields null, so there is no command to run.
		return null;
	}

}
