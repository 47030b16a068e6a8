/*
 * Anchor that starts at the centre of the owner's bounds, in absolute coordinates, and moves
 * toward the reference point by half the width times the direction's cosine and half the height
 * times its sine, then passes the point to locate.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Anchor placed on the ellipse inscribed in the owner's bounds.
 */
public class BoundaryAnchor extends LocatorConnectionAnchor {

	public BoundaryAnchor(IFigure figure) {
		super(figure);
	}

	@Override
	public Point getLocation(Point refPoint) {
		Rectangle r = Rectangle.SINGLETON;
		r.setBounds(getOwnerBounds());
		r.translate(-1, -1);
		r.resize(1, 1);
		getOwner().translateToAbsolute(r);
		float x = r.x + 0.5f * r.width;
		float y = r.y + 0.5f * r.height;

		Point out = new Point(Math.round(x), Math.round(y));
		// An empty rectangle, or a reference point sitting on the truncated centre, returns the
		// centre as is, which also avoids dividing by a zero distance below.
		if (r.isEmpty() || (refPoint.x == (int) x && refPoint.y == (int) y)) {
			return new Point((int) x, (int) y);
		}

		Point absRef = refPoint.getTranslated(out.getNegated());
		// angle holds the distance to the reference point, so the two divisions give the
		// direction's sine and cosine. For example, a reference point straight right of centre
		// with r.width 100 gives an offset of (50, 0).
		double angle = absRef.getDistance(new Point());
		double sin = absRef.y / angle;
		double cos = absRef.x / angle;

		out = out.translate((int) (r.width / 2 * cos), (int) (r.height / 2 * sin));
		return locate(out);
	}

	public Rectangle getOwnerBounds() {
		return getOwner().getBounds().getCopy();
	}

}
