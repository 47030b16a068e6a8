package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.RectangleHelper;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 *         anchor that snaps connections to the edge of its owner figure
 */
public class EdgeSnapLocator extends LocatedConnectionAnchor {

	private Point sidePoint;

	/**
	 * Creates the ConnectionAnchor to anchor a connection to the given figure.
	 * @param instanceFigure ConnectionAnchor owner
	 * @param sidePoint location where feedback indicates connection should be drawn to
	 */
	public EdgeSnapLocator(FoldedCornerFigure instanceFigure, Point sidePoint) {
		super(instanceFigure);
		this.sidePoint = sidePoint;
	}

	/**
	 * Calculates the location on the edge of the owner figure for a connection.
	 * 
	 * @param reference
	 *            ignored.
	 * @return the recalculated location point.
	 */
	public Point getLocation(Point reference) {
		// Get the bounds which the parent figure occupies
		Rectangle parentRect = getOwner().getBounds();
		Point ref = parentRect.getLocation();

		// A copy placed at (0,0), so the side can be found from sidePoint in the figure's own
		// coordinates.
		Rectangle r = parentRect.getCopy();
		r.setLocation(0, 0);

		int side = RectangleHelper.getSide(r, sidePoint);
		// Within 20 pixels of certain corners, the point is pushed inward along the other axis.
		// Example, width 100: top at x=5 moves 15 down. Bottom at x=90 moves 10 up.
		int discard = 20;

		switch (side) {
		case PositionConstants.TOP:
			int offsetY = discard - sidePoint.x;
			if (offsetY < 0) {
				offsetY = 0;
			}
			ref.y += offsetY;
			ref.x += sidePoint.x;
			break;
		case PositionConstants.BOTTOM:
			offsetY = sidePoint.x - (r.width - discard);
			if (offsetY < 0) {
				offsetY = 0;
			}
			ref.x += sidePoint.x;
			ref.y += r.height - offsetY;
			break;
		case PositionConstants.LEFT:
			offsetY = discard - sidePoint.y;
			if (offsetY < 0) {
				offsetY = 0;
			}
			ref.x += offsetY;
			ref.y += sidePoint.y;
			break;
		case PositionConstants.RIGHT:
			offsetY = sidePoint.y - (r.height - discard);
			if (offsetY < 0) {
				offsetY = 0;
			}
			ref.y += sidePoint.y;
			ref.x += r.width - offsetY;
			break;
		// If no side matches, the figure's top-left corner is used.
		default:
			break;
		}
		Point localP = applyConnectorLocator(ref);
		PrecisionPoint p = new PrecisionPoint(localP);

		// Translate the location given to absolute coordinates
		getOwner().translateToAbsolute(p);
		return p;
	}

	/**
	 * Returns the snapped edge location in absolute coordinates.
	 * 
	 * @return a reference point
	 */
	public Point getReferencePoint() {
		return (getLocation(null));
	}

}
