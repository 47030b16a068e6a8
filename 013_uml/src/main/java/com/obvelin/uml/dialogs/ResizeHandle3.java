package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

/**
 * Resize handle.
 * 
 */
public class ResizeHandle3 extends SideHandle {

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            the owner.
	 * @param side
	 *            the handle side.
	 * @param tip
	 *            the tool tip.
	 */
	public ResizeHandle3(AbstractNodeEditPart owner, HandleSide side,
			String tip) {
		super(owner, side, tip);
	}

	/**
	 * Obtain the image with specified side.
	 */
	@Override
	protected Image getImage(int side) {
		Image image;
		if (side == PositionConstants.WEST) {
			image = Images.getImage(Images.RESIZE_WEST);
		} else if (side == PositionConstants.EAST) {
			image = Images.getImage(Images.RESIZE_EAST);
		} else if (side == PositionConstants.SOUTH) {
			image = Images.getImage(Images.RESIZE_SOUTH);
		} else {
			image = Images.getImage(Images.RESIZE_NORTH);
		}
		return image;
	}

	/**
	 * access the darg tracker.
	 */
	@Override
	protected DragTracker createDragTracker() {
		return new ResizeTool(this);
	}

}
