/*
 * Opens the profile-apply dialog for a profile diagram part and, on OK, wraps the dialog's result
 * in a ProfileStereotypeCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.ProfileApplyDialog;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class ProfileCommandFactory {
	/**
	 * The owner's model must be a ProfileDiagramEditModel. The dialog blocks until it is closed,
	 * and cancelling returns null.
	 */
	public Command createProfileCommand(GraphicalEditPart owner,
			final int nodeType, final int option) {
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		ProfileApplyDialog dialog = new ProfileApplyDialog(wb
				.getActiveWorkbenchWindow().getShell(),
				(ProfileDiagramEditModel) owner.getModel());
		boolean result = dialog.open() == Window.OK;
		if (result) {
			Object[] profileCreationDescriptor = dialog
					.getResult();
			// nodeType and option travel to the command packed as a Point, with x as nodeType and
			// y as option.
			return new ProfileStereotypeCommand(owner,
					profileCreationDescriptor, new Point(nodeType, option));
		}
		return null;
	}
}
