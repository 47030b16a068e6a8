/*
 * Places a connection end on a fork/join bar at a fixed offset along one of its sides. When the
 * figure is active, the offset moves the point along y and the left or right edge is chosen.
 * Otherwise the offset moves it along x and the top or bottom edge is chosen. The point then
 * passes through applyConnectorLocator and is returned in absolute coordinates.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class OffsetConnectionAnchor extends LocatedConnectionAnchor {

	private Point anchorOffset;

	public OffsetConnectionAnchor(ForkJoinFigure f, Point offset) {
		super(f);
		anchorOffset = offset;
	}

	public Point getLocation(Point referencePoint) {
		ForkJoinFigure owner = (ForkJoinFigure) getOwner();
		boolean isActive = owner.isActive();
		Point p = owner.getBounds().getLocation();
		Rectangle bounds = owner.getBounds();
		if (referencePoint == null) {
			// Without a reference point the side follows the offset. For example, with width 40
			// and an offset x of 30 on an active figure, 30 > 20 picks the right edge.
			if (isActive && anchorOffset.x > bounds.width / 2)
				p.x += bounds.width;
			if (!isActive && anchorOffset.y > bounds.height / 2)
				p.y += bounds.height;
		} else {
			// With a reference point, the figure's top-left corner is made absolute so it can be
			// compared with it. A reference to the right of that corner (active) or below it
			// (inactive) picks the far edge.
			Point ref = p.getCopy();
			getOwner().translateToAbsolute(ref);
			if (isActive && ref.x < referencePoint.x)
				p.x += bounds.width;
			if (!isActive && ref.y < referencePoint.y)
				p.y += bounds.height;
		}

		if (isActive)
			p.y += anchorOffset.y;
		else
			p.x += anchorOffset.x;

		p = applyConnectorLocator(p);
		PrecisionPoint loc = new PrecisionPoint(p);
		getOwner().translateToAbsolute(loc);
		return loc;
	}

	public Point getReferencePoint() {
		return getLocation(null);
	}

}
