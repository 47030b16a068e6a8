/*
 * Handle that picks one of four dependency arrow icons from a numeric behaviour constant and
 * creates an ImageHandleDragTracker for dragging.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

public class ImageBasedEditPart extends ImageHandle {

	/**
	 * Creates a new ImageBasedEditPart instance.
	 * 
	 * @param owner
	 * @param aState
	 */
	public ImageBasedEditPart(AbstractNodeEditPart owner, HandleState aState, String n) {
		super(owner, aState, n);
	}

	/**
	 * 8 gives the west icon, 16 east and 4 south; any other value, including 0, falls back to the
	 * north icon.
	 */
	public Image renderImage(int behaviourConstant) {
		Image image = null;
		if (behaviourConstant == 8) {
			image = DiagramImages.getImage(DiagramImages.dependencyWestIcon);
		} else if (behaviourConstant == 16) {
			image = DiagramImages.getImage(DiagramImages.dependencyEastIcon);
		} else if (behaviourConstant == 4) {
			image = DiagramImages.getImage(DiagramImages.dependencySouthIcon);
		} else {
			image = DiagramImages.getImage(DiagramImages.dependencyNorthIcon);
		}
		return image;
	}

	@Override
	public DragTracker createDragTracker() {
		return new ImageHandleDragTracker(this);
	}
}
