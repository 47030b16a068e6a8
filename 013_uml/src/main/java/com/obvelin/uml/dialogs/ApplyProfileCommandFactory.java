package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class ApplyProfileCommandFactory {

	/**
	 * Creates a profile apply command using the profile chooser dialog. Returns
	 * null id the user cancels it.
	 * 
	 * @param diagramEditPart
	 *            the target edit part
	 * @param x
	 *            x position for the new shape
	 * @param y
	 *            y position for the new shape
	 */
	public Command createApplyCommand(GraphicalEditPart diagramEditPart,
			int x, int y) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		// The edit part's model must be a ProfileDiagramEditModel or this cast throws.
		ProfileDiagramEditModel model = (ProfileDiagramEditModel) diagramEditPart
				.getModel();
		// ProfileApplyDialog ignores the shell it is given and always opens over the active shell.
		ProfileApplyDialog dialog = new ProfileApplyDialog(workbench
				.getActiveWorkbenchWindow().getShell(), model);

		// Cancel returns null, so callers must accept having no command. x and y only position the
		// new shape.
		if (dialog.open() == Window.OK) {
			return new ApplyProfileCommand(diagramEditPart, dialog.getResult(),
					new Point(x, y));
		}

		return null;

	}
}
