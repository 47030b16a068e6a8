package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

/**
 * Side handle whose drag runs a LabelCreationTool.
 */
public class LabelHandle extends SideHandle {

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
	public LabelHandle(AbstractNodeEditPart owner, HandleSide side, String tip) {
		super(owner, side, tip);
	}

	/**
	 * access the darg tracker.
	 */
	@Override
	protected DragTracker createDragTracker() {
		return new LabelCreationTool(this);
	}

	/**
	 * Obtain the image with specified side.
	 */
	@Override
	protected Image getImage(int side) {
		Image image;
		// Only WEST has its own image; any other side uses the east one.
		if (side == PositionConstants.WEST) {
			image = Images.getImage(Images.LABEL_WEST);
		} else {
			image = Images.getImage(Images.LABEL_EAST);
		}
		return image;
	}
}
