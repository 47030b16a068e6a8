package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Places the anchor on the ellipse inscribed in the owner's bounds, in the
 * direction of the reference point.
 */
public class RectangleEdgeLocator extends LocatedConnectionAnchor {

	public RectangleEdgeLocator(IFigure source) {
		super(source);
	}

	public Point getLocation(Point theReference) {
		// This is a shared scratch rectangle. Its value holds only until the next use of
		// SINGLETON.
		Rectangle r = Rectangle.SINGLETON;
		r.setBounds(getOwnerBounds());
		// Moves the origin up-left by one and grows both sides by one. For example, bounds
		// (10,10,20,20) become (9,9,21,21).
		r.translate(-1, -1);
		r.resize(1, 1);
		getOwner().translateToAbsolute(r);
		float centerX = r.x + .5f * r.width;
		float centerY = r.y + .5f * r.height;
		Point ref = new Point(Math.round(centerX), Math.round(centerY));

		if (!r.isEmpty() && (theReference.x != (int) centerX
				|| theReference.y != (int) centerY)) {
			// Scale the half extents by the unit vector towards the reference.
			Point direction = theReference.getTranslated(ref.getNegated());
			double length = direction.getDistance(new Point());
			// A reference straight right of the center gives xFactor 1 and yFactor 0, so the
			// offset is (width/2, 0).
			double yFactor = direction.y / length;
			double xFactor = direction.x / length;
			return applyConnectorLocator(ref.translate(
					(int) (r.width / 2 * xFactor), (int) (r.height
							/ 2 * yFactor)));
		}

		return new Point((int) centerX, (int) centerY); // This avoids
														// divide-by-zero
	}

	public Rectangle getOwnerBounds() {
		return getOwner().getBounds().getCopy();
	}

}
