package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

/**
 * Link handle that draws a generalization from its host: it shows the inheritance arrow of the
 * side it sits on and drags with an EditModelCreationTool.
 */
public class CreationModel extends ImageHandle {

	public CreationModel(AbstractNodeEditPart owner, HandleState state, String tip) {
		super(owner, state, tip);
	}

	/**
	 * WEST, EAST and SOUTH have their own image; any other side gets the north image.
	 */
	public Image renderImage(int side) {
		if (side == PositionConstants.WEST) {
			return DiagramImages.getImageFromDescriptor(DiagramImages.inheritanceWestIcon);
		} else if (side == PositionConstants.EAST) {
			return DiagramImages.getImageFromDescriptor(DiagramImages.inheritanceEastIcon);
		} else if (side == PositionConstants.SOUTH) {
			return DiagramImages.getImageFromDescriptor(DiagramImages.inheritanceSouthIcon);
		}
		return DiagramImages.getImageFromDescriptor(DiagramImages.inheritanceNorthIcon);
	}

	public DragTracker createDragTracker() {
		return new EditModelCreationTool(this);
	}
}
