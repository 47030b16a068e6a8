package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * An action offered on the hover toolbar of an edit part. The toolbar hands the item its host
 * edit part, shows its image and label, and runs it when the button is pressed.
 */
public abstract class ActionItem {

	/**
	 * The edit part the toolbar shows this item for; set by setHost before the item runs.
	 */
	public EditPart editPart;

	private Image image;

	public abstract ImageDescriptor getImageDescriptor();

	public abstract String getLabel();

	public abstract void perform();

	public void setHost(EditPart host) {
		editPart = host;
	}

	/**
	 * The image is made from the descriptor once and kept for later calls.
	 */
	public Image getImage() {
		if (image == null && getImageDescriptor() != null) {
			image = getImageDescriptor().createImage();
		}
		return image;
	}

	public String getTooltip() {
		return getLabel();
	}

	public void run() {
		perform();
	}

	/**
	 * Where a created element is placed: the top left corner of the host's figure, in absolute
	 * coordinates.
	 */
	public Point getLocation() {
		IFigure figure = ((GraphicalEditPart) editPart).getFigure();
		Point location = figure.getBounds().getTopLeft();
		figure.translateToAbsolute(location);
		return location;
	}

	/**
	 * Runs the command on the command stack of the host's viewer, so it can be undone.
	 */
	public void execute(Command command) {
		editPart.getViewer().getEditDomain().getCommandStack().execute(command);
	}
}
