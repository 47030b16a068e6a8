package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Anchors a connection on the edge of a diamond at a fixed offset, relative to the owner's
 * bounds: the edge point towards that offset, as RectangleEdgeAnchor finds it.
 */
public class DiamondEdgeAnchor extends RectangleEdgeAnchor {
	private Point offset;

	public DiamondEdgeAnchor(DiamondShape owner, Point offset) {
		super(owner);
		this.offset = offset;
	}

	/**
	 * The reference is not used: the anchor lies towards the offset.
	 */
	public Point getLocation(Point reference) {
		Rectangle r = ((BoundedFigure) getOwner()).getHandleBounds();
		return getLocationFromRelative(r.getLocation().translate(offset));
	}

	@Override
	public Point getReferencePoint() {
		return getLocation(null);
	}
}
