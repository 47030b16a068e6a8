/*
 * Connection anchor that puts a wire end on the border of the owner's anchor bounds. The point
 * lies on the line from the center of those bounds toward a reference location. getLocation works
 * relative to the owner figure's translated origin and scales the direction to half the width and
 * half the height. It then snaps the point through toEdgeLocation and shifts it back by the
 * origin.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class RectangleEdgeAnchor extends AnchorLocatorBase {

	public RectangleEdgeAnchor(WireEndpoint owner, Point initialLocation) {
		super(owner, initialLocation);
	}

	public Point getLocation(Point reference) {
		// The shared static Rectangle.SINGLETON is used as scratch space for the anchor bounds.
		Rectangle box = Rectangle.SINGLETON;
		box.setBounds(getOwnerBounds());

		Rectangle absFigureBounds = getOwner().getBounds().getCopy();
		TranslationHelper.fromFigureCoordinates(getOwner().getParent(),
				absFigureBounds);

		TranslationHelper.fromFigureCoordinates(getOwner().getParent(), box);

		Point referencePoint = getReferenceLocation();

		// Center offset from the figure origin: a box at x 110 with width 40, in a figure at x
		// 100, gives 10 + 20 = 30.
		float boundsCenterX = box.x - absFigureBounds.x + box.width * 0.5f;
		float boundsCenterY = box.y - absFigureBounds.y + box.height * 0.5f;
		Point boundsCenter = new Point(Math.round(boundsCenterX), Math
				.round(boundsCenterY));

		// A reference exactly on the center is replaced with the origin, which gives the direction
		// a defined value.
		if (referencePoint.x == boundsCenter.x
				&& referencePoint.y == boundsCenter.y) {
			referencePoint.x = referencePoint.y = 0;
		}
		Point delta = referencePoint.getTranslated(boundsCenter.getNegated());
		double distance = delta.getDistance(new Point());
		double yVector = delta.y/distance;
		double xVector = delta.x/distance;
		// Each axis is scaled to half the box size: width 40 and xVector 0.6 give maxX 20 * 0.6 =
		// 12.
		int maxX = (int)(box.width / 2 * xVector);
		int maxY = (int)(box.height / 2 * yVector);
		Point edgeMaxPoint = boundsCenter.translate(maxX, maxY);
		
		Point edgePoint = toEdgeLocation(edgeMaxPoint);
		
		
		// Adds the figure origin back so the result is in the same frame as the translated bounds.
		edgePoint.x+=absFigureBounds.x;
		edgePoint.y+=absFigureBounds.y;
		return edgePoint;
	}
	
	public Rectangle getOwnerBounds() {
		return ((WireEndpoint)getOwner()).getAnchorBounds();
	}
}
