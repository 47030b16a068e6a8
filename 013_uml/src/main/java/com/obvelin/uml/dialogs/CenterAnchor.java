/*
 * Finds where a connection meets a figure by projecting the anchor point from the centre of the
 * owner's bounds rectangle onto the ellipse inscribed in that rectangle.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class CenterAnchor extends BoxAnchor {

	public CenterAnchor(BoundedFigure owner, Point ref) {
		super(owner, ref);
	}

	/**
	 * The reference argument is not read; the direction comes from getAnchorPoint.
	 */
	@Override
	public Point getLocation(Point reference) {
		Rectangle r = Rectangle.SINGLETON;
		r.setBounds(getOwnerBounds());
		Rectangle o = getOwner().getBounds().getCopy();
		FigureGeometry.adjustToParent(getOwner().getParent(), o);
		FigureGeometry.adjustToParent(getOwner().getParent(), r);
		Point ref = getAnchorPoint();
		float x = (float) (r.x - o.x) + .5f * r.width;
		float y = (float) (r.y - o.y) + .5f * r.height;
		Point center = new Point(Math.round(x), Math.round(y));
		// An anchor sitting on the centre would give a zero distance, so it is moved to the origin
		// first.
		if (ref.x == (int) x && ref.y == (int) y) {
			ref.x = 0;
			ref.y = 0;
		}
		ref = ref.getTranslated(center.getNegated());
		double dist = ref.getDistance(new Point());
		double cos = ((double) ref.y) / dist;
		double sin = ((double) ref.x) / dist;
		// Take a 40x20 rectangle at the owner origin and anchor (40,10). ref becomes (20,0), so
		// sin is 1 and cos is 0, and the centre (20,10) moves by (20,0) to (40,10). This happens
		// before adjust and the owner offset are applied.
		Point anchorAt = adjust(center.translate((int) (r.width / 2 * sin),
				(int) (r.height / 2 * cos)));
		anchorAt.x += o.x;
		anchorAt.y += o.y;
		return anchorAt;
	}

	protected Rectangle getOwnerBounds() {
		return ((BoundedFigure) getOwner()).getBoundsRect();
	}

}
