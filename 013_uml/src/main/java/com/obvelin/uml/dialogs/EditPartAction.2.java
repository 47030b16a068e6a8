package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Base for toolbar actions that act on one edit part. Subclasses supply the icon, the text and
 * execute. This class derives the image, the creation point and the command stack from the part
 * given to setEditPart, so setEditPart has to be called before execute.
 */
public abstract class EditPartAction {

	protected EditPart editPart;

	public abstract ImageDescriptor getImageDescriptor();

	public abstract String getText();

	public void setEditPart(EditPart editPart) {
		this.editPart = editPart;
	}

	public abstract void execute();

	public Image getImage() {
		return Images.getImage(getImageDescriptor());
	}

	protected Point getCreationLocation() {
		// The cast requires the part to be a graphical edit part.
		return LocationUtil.locationOf((GraphicalEditPart) editPart);
	}

	/**
	 * Running through the edit domain's command stack makes the change undoable and lets the stack
	 * notify its listeners.
	 */
	protected void executeCommand(Command command) {
		((GraphicalViewer) editPart.getRoot().getViewer()).getEditDomain().getCommandStack().execute(command);
	}
}
