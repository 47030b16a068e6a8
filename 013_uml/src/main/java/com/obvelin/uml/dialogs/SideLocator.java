package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.geometry.RectangleHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Locator implementation that locates a guest on a certain side of the graph
 * node passed as owner.
 * 
 */
public class SideLocator extends FigureLocator {

	/**
	 * Position relative to the owner's top-left corner; it selects the side and the position along
	 * it.
	 */
	private Point anchor;

	/**
	 * Constructs a SideLocator that uses the given anchor to determine the
	 * located side and the position on it.
	 * 
	 * @param owner figure
	 * @param anchor anchor
	 */
	public SideLocator(IFigure owner, Point anchor) {
		super(owner);
		this.anchor = anchor;
	}

	@Override
	public Point getLocation(Point input) {
		Rectangle parentBounds = getOwner().getBounds();
		Point location = parentBounds.getLocation();
		Rectangle localparentBounds = parentBounds.getCopy();
		// Moved to the origin so the side test compares the anchor in the owner's own coordinates.
		localparentBounds.setLocation(0, 0);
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
			// The east side traces a notch height/2 deep: with width 100 and height 40, anchor y
			// 10 and 30 both give x 90, and y 20 gives x 80.
			if (anchor.y < localparentBounds.height / 2) {
				location.x += localparentBounds.width - anchor.y;
			} else {
				location.x += localparentBounds.width - localparentBounds.height + anchor.y;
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
