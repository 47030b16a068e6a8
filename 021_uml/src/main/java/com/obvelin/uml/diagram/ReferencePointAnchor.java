/*
 * Connection anchor that keeps a fixed reference point, stored relative to the owner figure, and
 * locates the anchor from it. The point is converted to relative coordinates once at construction.
 * getLocation converts the located point back to absolute coordinates.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;

public class ReferencePointAnchor extends LocatorConnectionAnchor {
	private Point referencePoint;

	public ReferencePointAnchor(IFigure owner, Point referencePoint) {
		super(owner);
		setReferencePoint(referencePoint);
	}

	private void setReferencePoint(Point absoluteRefPoint) {
		// Copying first leaves the caller's absolute point unchanged.
		Point ref = absoluteRefPoint.getCopy();
		getOwner().translateToRelative(ref);
		referencePoint = ref;
	}

	public Point getLocation(Point reference) {
		// The reference argument is not used, and a copy of the stored point is passed so that
		// locate cannot alter it.
		Point altLoc = locate(new Point(referencePoint));
		PrecisionPoint location = new PrecisionPoint(altLoc);
		getOwner().translateToAbsolute(location);
		return location;
	}

	public Point getReferencePoint() {
		return referencePoint;
	}
}
