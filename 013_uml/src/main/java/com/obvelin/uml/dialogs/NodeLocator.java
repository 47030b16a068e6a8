/*
 * Places a point on a NodeFigure's edge for an anchor given relative to the figure. Where the
 * anchor falls near a slanted corner, the point slides inward onto it. The result is returned in
 * absolute coordinates.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.geometry.RectangleHelper;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class NodeLocator extends FigureLocator {
	private Point anchor;

	public NodeLocator(NodeFigure owner, Point anchor) {
		super(owner);
		this.anchor = anchor;
	}

	public Point getLocation(Point reference) {
		Rectangle bounds = getOwner().getBounds();
		Point copiedBound = bounds.getLocation();
		Rectangle normalBound = bounds.getCopy();
		normalBound.setLocation(0, 0);

		// Matches NodeFigure.MARGIN, the size of the slanted corners.
		int margin = 20;
		int offset = 0;
		// Take anchor (5,0) on the top edge. offset is 15, so the point moves to (5,15), onto the
		// top-left slant, while x of 20 or more keeps offset 0. The other sides do the same near
		// the slanted ends they touch.
		switch (RectangleHelper.getSide(normalBound, anchor)) {
		case PositionConstants.NORTH:
			offset = margin - anchor.x;
			if (offset < 0) {
				offset = 0;
			}
			copiedBound.y += offset;
			copiedBound.x += anchor.x;
			break;
		case PositionConstants.SOUTH:
			offset = anchor.x - (normalBound.width - margin);
			if (offset < 0) {
				offset = 0;
			}
			copiedBound.x += anchor.x;
			copiedBound.y += normalBound.height - offset;
			break;
		case PositionConstants.WEST:
			offset = margin - anchor.y;
			if (offset < 0) {
				offset = 0;
			}
			copiedBound.x += offset;
			copiedBound.y += anchor.y;
			break;
		case PositionConstants.EAST:
			offset = anchor.y - (normalBound.height - margin);
			if (offset < 0) {
				offset = 0;
			}
			copiedBound.y += anchor.y;
			copiedBound.x += normalBound.width - offset;
			break;
		}

		Point relativeLocation = convert(copiedBound);

		Point referenceLocation = new PrecisionPoint(relativeLocation);
		getOwner().translateToAbsolute(referenceLocation);
		return referenceLocation;
	}

	/**
	 * getLocation never reads its argument, so null is accepted.
	 */
	public Point getReferencePoint() {
		return getLocation(null);
	}

}
