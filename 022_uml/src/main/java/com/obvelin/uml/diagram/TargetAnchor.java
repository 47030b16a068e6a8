package com.obvelin.uml.diagram;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

/**
 * Anchor for connections that end on another connection: it sits at the midpoint of the owner
 * connection's points, in absolute coordinates. refresh recomputes it from the current points.
 */
public class TargetAnchor extends AbstractConnectionAnchor {

	private Point location = new Point();

	public TargetAnchor(IFigure owner) {
		super(owner);
	}

	public void refresh() {
		Point midpoint = ((Connection) getOwner()).getPoints().getMidpoint();
		getOwner().translateToAbsolute(midpoint);
		location = midpoint;
	}

	public Point getLocation(Point reference) {
		refresh();
		return location.getCopy();
	}

	public Point getReferencePoint() {
		return getLocation(null);
	}
}
