/*
 * Places a connection end where the line from the owner polygon's center toward the reference
 * point crosses the polygon outline, falling back to the center when there is no crossing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.GeometryHelper;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;

public class PolygonAnchor extends LocatedConnectionAnchor {
	public PolygonAnchor(Outlined owner) {
		super(owner);
	}

	public Point getLocation(Point reference) {
		PointList points = ((Outlined) getOwner()).getPoints();
		Point center = points.getBounds().getCenter();
		// Copied because translateToRelative changes the point it is given, and the caller's point
		// must stay intact.
		Point ref = reference.getCopy();
		getOwner().translateToRelative(ref);
		Point absoluteReference = GeometryHelper.getIntersect(points, center, ref);

		if (absoluteReference == null) {
			absoluteReference = center;
		}

		Point sp = applyConnectorLocator(absoluteReference);
		PrecisionPoint rp = new PrecisionPoint(sp);
		// The point from applyConnectorLocator is turned into absolute coordinates. PrecisionPoint keeps
		// any fractional part this produces.
		getOwner().translateToAbsolute(rp);
		return rp;
	}
}
