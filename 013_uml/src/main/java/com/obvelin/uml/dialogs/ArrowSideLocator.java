package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.geometry.RectangleHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Locator on the sides of an owner whose right side ends in a point, like an
 * arrow.
 * 
 */
public class ArrowSideLocator extends FigureLocator {

	private Point anchor;

	/**
	 * Constructs an ArrowSideLocator that uses the given anchor to determine
	 * the located side and the position on it.
	 * 
	 * @param owner figure
	 * @param anchor anchor
	 */
	public ArrowSideLocator(IFigure owner, Point anchor) {
		super(owner);
		this.anchor = anchor;
	}

	public Point getLocation(Point input) {
		Rectangle parentBounds = getOwner().getBounds();
		Point location = parentBounds.getLocation();
		Rectangle localparentBounds = parentBounds.getCopy();
		localparentBounds.setLocation(0, 0);
		// The pointed part, half the height wide, is cut off so the side test sees only the
		// rectangular body.
		localparentBounds.width -= localparentBounds.height / 2;
		int width = localparentBounds.width;
		int enumSide = RectangleHelper.getSide(localparentBounds, anchor);

		switch (enumSide) {
		case PositionConstants.NORTH:
			location.x += anchor.x;
			break;
		case PositionConstants.SOUTH:
			location.x += anchor.x;
			location.y += localparentBounds.height;
			break;
		case PositionConstants.WEST:
			location.y += anchor.y;
			break;
		case PositionConstants.EAST:
			// The east side follows the point: with bounds 120x40 the body is 100 wide, anchor y
			// 10 and 30 give x 110, and y 20 gives the tip at x 120.
			if (anchor.y < localparentBounds.height / 2) {
				location.x += width + anchor.y;
			} else {
				location.x += width + localparentBounds.height - anchor.y;
			}
			location.y += anchor.y;
			break;
		default:
			break;
		}

		location = adjustLocation(location);
		Point copy = new PrecisionPoint(location);
		getOwner().translateToAbsolute(copy);
		return copy;
	}

	/**
	 * The input is never read, so null is enough.
	 */
	public Point getReferencePoint() {
		return getLocation(null);
	}

}
