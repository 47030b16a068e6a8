package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A Locator whose reference point is offset from the top left corner by a given
 * value.
 * 
 */
public class OffsetLocator3 extends LocatedConnectionAnchor {

	/**
	 * Offset from top-left corner.
	 */
	private Point offset = new Point();

	/**
	 * Creates a locator using the given figure as the reference figure and the
	 * specified offset from the top-left corner.
	 * 
	 * @param f
	 *            the figure
	 * @param newOffset
	 *            the new offset
	 */
	public OffsetLocator3(IFigure f, Point newOffset) {
		super(f);
		// The coordinates are copied, so later changes to the caller's point do not move this
		// locator.
		offset.x = newOffset.x;
		offset.y = newOffset.y;
	}

	public Point getLocation(Point reference) {
		// Bounds are a copy, so adding the offset leaves the figure alone; bounds at (100,50) with
		// offset (10,20) give (110,70) before adjustment and translation.
		Point loc = getOwnerBounds().getLocation();
		loc.y += offset.y;
		loc.x += offset.x;
		loc = applyConnectorLocator(loc);
		PrecisionPoint pp = new PrecisionPoint(loc);
		getOwner().translateToAbsolute(pp);
		return pp;
	}

	public Rectangle getOwnerBounds() {
		return getOwner().getBounds().getCopy();

	}

	public Point getReferencePoint() {
		return getLocation(null);
	}

	public Point getOffset() {
		// Returns the live offset; changing it moves the anchor.
		return offset;
	}
}
