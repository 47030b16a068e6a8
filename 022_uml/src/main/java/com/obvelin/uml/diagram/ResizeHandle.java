/*
 * Handle that draws one of four direction icons and starts an EditmodelCreationTool when dragged.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

public class ResizeHandle extends ImageHandle {

	public ResizeHandle(AbstractNodeEditPart host,
			HandleState direction, String cursor) {
		super(host, direction, cursor);
	}

	@Override
	public Image renderImage(int direction) {
		// Only WEST, EAST and SOUTH are matched. Every other value, including NORTH and diagonals
		// such as NORTH_EAST, falls through to the north icon.
		if (direction == PositionConstants.WEST) {
			return DiagramImages
					.getImageFromDescriptor(DiagramImages.dependencyWestIcon);
		}
		if (direction == PositionConstants.EAST) {
			return DiagramImages
					.getImageFromDescriptor(DiagramImages.dependencyEastIcon);
		}
		if (direction == PositionConstants.SOUTH) {
			return DiagramImages
					.getImageFromDescriptor(DiagramImages.dependencySouthIcon);
		}
		return DiagramImages.getImageFromDescriptor(DiagramImages.dependencyNorthIcon);
	}

	@Override
	public DragTracker createDragTracker() {
		// Dragging this handle starts a creation tool bound to the handle itself.
		return new EditmodelCreationTool(this);
	}
}
