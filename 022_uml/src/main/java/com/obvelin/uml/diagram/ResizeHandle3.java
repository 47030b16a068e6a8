/*
 * Diagram handle that draws a side-specific dependency icon and starts drags through an
 * ElementCreationFactory tracker.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

public class ResizeHandle3 extends ImageHandle {

	public ResizeHandle3(AbstractNodeEditPart owner, HandleState style,
			String type) {
		super(owner, style, type);
	}

	public DragTracker createDragTracker() {
		return new ElementCreationFactory(this);
	}

	/**
	 * WEST, EAST and SOUTH get their own icons; any other value, NORTH included, falls through to
	 * the north icon, so an unexpected side still renders an image.
	 */
	public Image renderImage(int side) {
		Image image;
		if (side == PositionConstants.WEST) {
			image = DiagramImages.getImage(DiagramImages.dependencyWestIcon);
		} else if (side == PositionConstants.EAST) {
			image = DiagramImages.getImage(DiagramImages.dependencyEastIcon);
		} else if (side == PositionConstants.SOUTH) {
			image = DiagramImages.getImage(DiagramImages.dependencySouthIcon);
		} else {
			image = DiagramImages.getImage(DiagramImages.dependencyNorthIcon);
		}
		return image;
	}

}
