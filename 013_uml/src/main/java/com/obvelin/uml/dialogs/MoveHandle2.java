package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

/**
 * Move handle.
 * 
 */
public class MoveHandle2 extends SideHandle {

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
	public MoveHandle2(AbstractNodeEditPart owner, HandleSide side, String tip) {
		super(owner, side, tip);
	}

	/**
	 * Obtain the image with specified side.
	 */
	@Override
	protected Image getImage(int side) {
		Image image;
		// Any side other than WEST, EAST or SOUTH gets the north image.
		if (side == PositionConstants.WEST) {
			image = Images.getImage(Images.MOVE_WEST);
		} else if (side == PositionConstants.EAST) {
			image = Images.getImage(Images.MOVE_EAST);
		} else if (side == PositionConstants.SOUTH) {
			image = Images.getImage(Images.MOVE_SOUTH);
		} else {
			image = Images.getImage(Images.MOVE_NORTH);
		}
		return image;
	}

	/**
	 * access the darg tracker.
	 */
	@Override
	protected DragTracker createDragTracker() {
		// A new MoveTool is built for each drag, bound to this handle.
		return new MoveTool(this);
	}

}
