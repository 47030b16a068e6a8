package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

/**
 * Resize handle figure.
 * 
 */
public class ResizeHandle extends ImageHandle {

	/**
	 * 
	 * Create a new ResizeHandle instance.
	 * 
	 * @param owner
	 * @param state
	 * @param image
	 */
	public ResizeHandle(AbstractNodeEditPart owner, HandleState state,
			String image) {
		super(owner, state, image);
	}

	/**
	 * 
	 * @return the image of the handle for the given direction.
	 */
	public Image renderImage(int direction) {
		Image source = null;
		// Only WEST, EAST and SOUTH have their own image. NORTH, the corners and any other value
		// get the default resize image.
		if (direction == PositionConstants.WEST) {
			source = DiagramImages.getImageFromDescriptor(DiagramImages.dependencyWestIcon);
		} else if (direction == PositionConstants.EAST) {
			source = DiagramImages.getImageFromDescriptor(DiagramImages.dependencyEastIcon);
		} else if (direction == PositionConstants.SOUTH) {
			source = DiagramImages.getImageFromDescriptor(DiagramImages.dependencySouthIcon);
		} else {
			source = DiagramImages.getImageFromDescriptor(DiagramImages.dependencyNorthIcon);
		}
		return source;
	}

	/**
	 * 
	 * @return the DragTracker for the ResizeHandle.
	 */
	public DragTracker createDragTracker() {
		// The handle drags with a ModelCreationTool, not a resize tracker.
		return new ModelCreationTool(this);
	}
}
