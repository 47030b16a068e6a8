package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * For offset connections for connection anchor when the figure is large.
 */
public class EdgeOffsetAnchor extends LocatorConnectionAnchor {
	private Point offset;

	public EdgeOffsetAnchor(ForkJoinFigure figure, Point offset) {
		super(figure);
		this.offset = offset;
	}

	/**
	 * Returns an absolute point on the edge facing the reference. Vertical figures use the left or
	 * right edge with offset.y along it; horizontal figures use the top or bottom edge with
	 * offset.x along it.
	 */
	public Point getLocation(Point reference) {
		ForkJoinFigure figure = (ForkJoinFigure) getOwner();
		boolean isVertical = figure.isVertical();
		Point p = figure.getBounds().getLocation();

		Rectangle figureBounds = figure.getBounds();

		if (reference == null) {
			// No reference point: pick the side from the offset.
			if (isVertical && offset.x > figureBounds.width / 2) {
				p.x += figureBounds.width;
			}
			if (!isVertical && offset.y > figureBounds.height / 2) {
				p.y += figureBounds.height;
			}
		} else {
			// Pick the side facing the reference point.
			Point absolutePoint = p.getCopy();
			// The reference is absolute, so the corner is converted before comparing.
			getOwner().translateToAbsolute(absolutePoint);
			// It's a vertical bound fork/join.
			if (isVertical && absolutePoint.x < reference.x) {
				p.x += figureBounds.width;
			}
			// It's a horizontal bound fork/join.
			if (!isVertical && absolutePoint.y < reference.y) {
				p.y += figureBounds.height;
			}
		}

		if (isVertical) {
			p.y += offset.y;
		} else {
			p.x += offset.x;
		}

		p = locate(p);

		PrecisionPoint pp = new PrecisionPoint(p);
		getOwner().translateToAbsolute(pp);
		return pp;
	}

	public Point getReferencePoint() {
		return getLocation(null);
	}
}
