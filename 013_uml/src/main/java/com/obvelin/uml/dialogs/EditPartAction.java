package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * An action on an edit part: the menu entry of a note part (text and image given), or a toolbar
 * and palette tool whose subclasses give text, image and execute.
 */
public class EditPartAction extends Action {
	protected EditPart editPart;

	EditPartAction() {
	}

	EditPartAction(BaseNoteEditPart editPart, String text, ImageDescriptor image) {
		super(text, image);
		this.editPart = editPart;
	}

	/**
	 * Choosing the menu entry does the same as opening the part.
	 */
	public void run() {
		((BaseNoteEditPart) editPart).onOpen();
	}

	/**
	 * Must be called before execute. Both the creation location and the command stack are reached
	 * through this part.
	 */
	public void setEditPart(EditPart editPart) {
		this.editPart = editPart;
	}

	/**
	 * Tools override this; the menu entry runs.
	 */
	public void execute() {
		run();
	}

	public Image getImage() {
		return Images.getImage(getImageDescriptor());
	}

	protected Point getCreationLocation() {
		// The edit part must be a GraphicalEditPart, or the cast fails.
		return LocationUtil.locationOf((GraphicalEditPart) editPart);
	}

	/**
	 * The root's viewer must be a GraphicalViewer to reach the edit domain.
	 */
	protected void executeCommand(Command command) {
		((GraphicalViewer) editPart.getRoot().getViewer()).getEditDomain().getCommandStack().execute(command);
	}
}
