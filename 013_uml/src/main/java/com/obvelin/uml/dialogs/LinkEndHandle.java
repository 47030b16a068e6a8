package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

/**
 * link end handle.
 * 
 */
public class LinkEndHandle extends SideHandle {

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
	public LinkEndHandle(AbstractNodeEditPart owner, HandleSide side, String tip) {
		super(owner, side, tip);
	}

	/**
	 * access the darg tracker.
	 */
	@Override
	protected DragTracker createDragTracker() {
		// Each call builds a new tool for this handle.
		return new LinkEndTool(this);
	}

	/**
	 * Obtain the image with specified side.
	 */
	@Override
	protected Image getImage(int side) {
		Image image;
		// Only WEST picks the west image; every other side, NORTH and SOUTH included, shows the
		// east image.
		if (side == PositionConstants.WEST) {
			image = Images.getImage(Images.LINK_END_WEST);
		} else {
			image = Images.getImage(Images.LINK_END_EAST);
		}
		return image;
	}

}
