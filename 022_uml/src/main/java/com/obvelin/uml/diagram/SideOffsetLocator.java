/*
 * Like an offset anchor, but it holds its own point, and on side 16 it moves x left from the right
 * edge by the point's distance to the nearer of the top and bottom edges.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.RectangleHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class SideOffsetLocator extends LocatedConnectionAnchor {

	private Point anchorPoint;

	public SideOffsetLocator(IFigure owner, Point p) {
		super(owner);
		anchorPoint = p;
	}

	public Point getLocation(Point reference) {
		Rectangle r = getOwner().getBounds();
		Point topLeft = r.getLocation();
		Rectangle rect = r.getCopy();
		rect.setLocation(0, 0);

		int side = RectangleHelper.getSide(rect, anchorPoint);
		switch (side) {
		case 4:
			topLeft.x += anchorPoint.x;
			topLeft.y += rect.height;
			break;
		case 1:
			topLeft.x += anchorPoint.x;
			break;
		case 8:
			topLeft.y += anchorPoint.y;
			break;
		case 16:
			// For a 40 by 20 owner, y 5 gives x 35 and y 15 also gives x 35, so points equally far
			// from the top and the bottom get the same inset.
			if (anchorPoint.y < rect.height / 2) {
				topLeft.x += rect.width - anchorPoint.y;
			} else {
				topLeft.x += rect.width - rect.height + anchorPoint.y;
			}
			topLeft.y += anchorPoint.y;
			break;
		}

		topLeft = applyConnectorLocator(topLeft);

		Point p = new PrecisionPoint(topLeft);
		getOwner().translateToAbsolute(p);
		return p;
	}

	/**
	 * Ignores any reference and returns the same edge point that getLocation computes.
	 */
	public Point getReferencePoint() {
		return getLocation(null);
	}

}
