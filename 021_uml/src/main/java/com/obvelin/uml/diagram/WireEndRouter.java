package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * helper class for routing the two ends of a wire.
 */
public class WireEndRouter {
	/**
	 * the wire to route
	 */
	private WireEditModel wire;

	/**
	 * the source end
	 */
	private WireEndEditModel sourceEnd;

	/**
	 * the target end
	 */
	private WireEndEditModel targetEnd;

	/**
	 * the point near the source end, in relative coordinates
	 */
	private Point sourcePoint;

	/**
	 * the point near the target end, in relative coordinates
	 */
	private Point targetPoint;

	/**
	 * maximum label width of the wider end
	 */
	private int maxEndWidth;

	/**
	 * the default spacing between attachments
	 */
	public static int spacing = 20;

	/**
	 * create a new <code>WireEndRouter</code> instance.
	 * 
	 * @param wire
	 *            the wire to be routed
	 */
	public WireEndRouter(WireEditModel wire) {
		// sourceEnd always holds the end with the narrower labels and targetEnd the wider one,
		// whatever the wire's own direction; on a tie the wire's target end becomes sourceEnd.
		this.wire = wire;
		WireEndEditModel source = wire.getSourceEnd();
		WireEndEditModel target = wire.getTargetEnd();
		int sourceWidth = computeMaxWidth(source);
		int targetWidth = computeMaxWidth(target);

		if (sourceWidth < targetWidth) {
			sourceEnd = source;
			targetEnd = target;
			maxEndWidth = targetWidth;
		} else {
			sourceEnd = target;
			targetEnd = source;
			maxEndWidth = sourceWidth;
		}

		// reset the anchor type of both ends
		source.setAnchorType(AnchorType.get(1));
		target.setAnchorType(AnchorType.get(1));
	}

	/**
	 * @param sx
	 *            source x
	 * @param sy
	 *            source y
	 * @param ex
	 *            target x
	 * @param ey
	 *            target y
	 */
	public void setPoints(int sx, int sy, int ex, int ey) {
		sourcePoint = new Point(sx, sy);
		targetPoint = new Point(ex, ey);
	}

	/**
	 * apply the set points (e.g. by calling {@link #setPoints(int, int, int, int)}
	 * to the connection
	 */
	public void applyPoints() {
		// Locations are set before the anchors are refreshed, so the anchors use the new
		// positions.
		sourceEnd.setRelativeLocation(sourcePoint);
		targetEnd.setRelativeLocation(targetPoint);
		sourceEnd.refreshAnchor();
		targetEnd.refreshAnchor();
	}

	/**
	 * route the anchors from the given point
	 * 
	 * @param refPoint
	 * 
	 */
	public void routeToPoint(Point refPoint) {
		Rectangle bounds = wire.getOwner().getBounds();

		int sx = 0, sy = 0, ex = 0, ey = 0;
		// The two points are placed two spacings apart; with the default spacing of 20 that is 40
		// units.
		int fullSpace = 2 * spacing;

		// clamp the reference point to the bounds
		refPoint = refPoint.getCopy();
		Point topLeft = bounds.getTopLeft();
		Point bottomRight = bounds.getBottomRight();

		// Clamping works on the copy, so the caller's Point is unchanged; a point outside the
		// bounds lands on the nearest edge or corner.
		if (refPoint.x < topLeft.x) {
			refPoint.x = topLeft.x;
		}
		if (refPoint.y < topLeft.y) {
			refPoint.y = topLeft.y;
		}
		if (refPoint.x > bottomRight.x) {
			refPoint.x = bottomRight.x;
		}
		if (refPoint.y > bottomRight.y) {
			refPoint.y = bottomRight.y;
		}

		// on a vertical edge
		if (refPoint.x == topLeft.x || refPoint.x == bottomRight.x) {
			if (refPoint.x == topLeft.x) {
				// left segment
				sx = 0;
				ex = 0;
			} else {
				// right segment
				sx = bounds.width;
				ex = bounds.width;
			}

			// Example: height 100 and a point 10 below the top gives sy 2, ey 42; a point 10 above
			// the bottom gives sy 98, ey 58.
			if (refPoint.y - topLeft.y < fullSpace) {
				// near the top: start just below the corner
				sy = 2;
				ey = sy + fullSpace;
			} else if (bottomRight.y - refPoint.y < fullSpace) {
				// near the bottom: start just above the corner, going up
				sy = bounds.height - 2;
				ey = sy - fullSpace;
			} else {
				// start at the reference point
				sy = refPoint.y - topLeft.y;
				ey = sy + fullSpace;
			}
		} else if (refPoint.y == topLeft.y || refPoint.y == bottomRight.y) {
			if (refPoint.y == topLeft.y) {
				// top segment
				sy = 0;
				ey = 0;
			} else {
				// bottom segment
				sy = bounds.height;
				ey = bounds.height;
			}

			// Example: width 100 and a point 30 from the right edge gives sx 58, ex 98, keeping 2
			// units clear of the corner.
			if (bottomRight.x - refPoint.x < fullSpace) {
				// near the right: keep both points inside the bounds
				sx = bounds.width - fullSpace - 2;
				ex = sx + fullSpace;
			} else {
				// start at the reference point
				sx = refPoint.x - topLeft.x;
				ex = sx + fullSpace;
			}
		}

		// A reference point strictly inside the bounds matches neither branch, so both points stay
		// at the owner's top-left (0,0).
		sourcePoint = new Point(sx, sy);
		targetPoint = new Point(ex, ey);
		applyPoints();
	}

	/**
	 * helper for determining the spacing between multiple endpoints on one segment
	 * of a shape.
	 * 
	 * @param specs
	 *            the routers of the wires.
	 * @param minSpacing
	 *            the minimum spacing
	 * @return the required spacing
	 */
	public static int computeSpacing(WireEndRouter[] specs, int minSpacing) {
		// Expects at least one router, since specs[0] is read unconditionally. Front width sums
		// the first two routers, back width the last two; each adds minSpacing, the larger wins
		// and minSpacing is added once more. Example: widths 30 and 10, minSpacing 5 give
		// 30+5+10+5 = 50, result 55.
		int frontWidth = specs[0].getMaxEndWidth() + minSpacing;
		if (specs.length > 1) {
			frontWidth += specs[1].getMaxEndWidth() + minSpacing;
		}
		int backWidth = 0;
		if (specs.length > 2) {
			backWidth = specs[specs.length - 1].getMaxEndWidth() + minSpacing;
			if (specs.length > 3) {
				backWidth += specs[specs.length - 2].getMaxEndWidth()
						+ minSpacing;
			}
		}

		int spacing = frontWidth;
		if (specs.length > 2 && spacing < backWidth) {
			spacing = backWidth;
		}

		return spacing + minSpacing;
	}

	/**
	 * compute the max width of an edge end
	 * 
	 * @param end
	 *            the edge end
	 * @return the max width
	 */
	private int computeMaxWidth(WireEndEditModel end) {
		// An end without labels has width 0.
		int maxWidth = 0;
		for (Iterator iter = end.getLabels().iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			Dimension size = element.getSize();
			if (size.width > maxWidth) {
				maxWidth = size.width;
			}
		}

		return maxWidth;
	}

	/**
	 * @return the maxEndWidth
	 */
	public int getMaxEndWidth() {
		return maxEndWidth;
	}

	/**
	 * @param maxEndWidth the maxEndWidth to set
	 */
	public void setMaxEndWidth(int maxEndWidth) {
		this.maxEndWidth = maxEndWidth;
	}

}
