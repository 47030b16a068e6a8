package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

/**
 * Side handle that starts a link creation drag from a node. Its arrow image follows the side
 * chosen by the locator.
 */
public class CreateLinkHandle extends SideHandle {

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            the owner of the handle.
	 * @param side
	 *            the handle side.
	 * @param tip
	 *            the tool tip.
	 */
	public CreateLinkHandle(AbstractNodeEditPart owner, HandleSide side,
			String tip) {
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
			image = Images.getImage(Images.CREATE_LINK_WEST);
		} else if (side == PositionConstants.EAST) {
			image = Images.getImage(Images.CREATE_LINK_EAST);
		} else if (side == PositionConstants.SOUTH) {
			image = Images.getImage(Images.CREATE_LINK_SOUTH);
		} else {
			image = Images.getImage(Images.CREATE_LINK_NORTH);
		}
		return image;
	}

	/**
	 * access the darg tracker.
	 */
	@Override
	protected DragTracker createDragTracker() {
		// Each call builds a new tool bound to this handle.
		return new CreateLinkTool(this);
	}

}
