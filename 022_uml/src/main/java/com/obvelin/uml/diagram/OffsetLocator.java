package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class OffsetLocator extends LocatedConnectionAnchor {

	public int offset;

	/**
	 * Creates an anchor for the given figure.
	 * 
	 * @param owner
	 *                the figure owner of this anchor
	 */
	public OffsetLocator(IFigure owner) {
		super(owner);
	}

	/**
	 * Offsets the owner's location vertically by {@link #offset} and moves it
	 * to the owner's right edge when the reference point lies to the right.
	 */
	public Point getLocation(Point ref) {
		Rectangle r = getOwner().getBounds();
		Point p = r.getLocation();
		Rectangle size = r.getCopy();
		
		// The offset is applied in owner coordinates before the side test, so a positive value
		// moves the anchor down.
		p.y += offset;
		
		if (ref != null) {
			// The reference point is absolute, so a copy of p is translated before comparing. The
			// anchor moves to the right edge only when ref lies further right.
			Point rel = p.getCopy();
			getOwner().translateToAbsolute(rel);
			p.x += ref.x > rel.x ? size.width : 0;
		}

		p = applyConnectorLocator(p);
		// The result is a PrecisionPoint in absolute coordinates.
		PrecisionPoint p2 = new PrecisionPoint(p);
		getOwner().translateToAbsolute(p2);
		return p2;
	}

	/**
	 * Returns the location computed without a reference point.
	 */
	public Point getReferencePoint() {
		return getLocation(null);
	}

}
