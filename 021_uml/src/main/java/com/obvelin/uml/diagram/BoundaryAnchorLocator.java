package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * An anchor at the location of the terminal point outside of the target figure.
 */
public class BoundaryAnchorLocator extends LocatorConnectionAnchor {

	/**
	 * Creates an BoundaryAnchor on the given owner.
	 * 
	 * @param owner
	 *            The owner of this anchor
	 */
	public BoundaryAnchorLocator(IFigure owner) {
		super(owner);
	}

	/**
	 * @see ConnectionAnchor#getLocation(Point)
	 */
	public Point getLocation(Point reference) {

		// the reference point is the center of the figure extends by the
		// reference point
		Rectangle bounds = ((BoundedFigure) getOwner()).getHandleBounds();
		// The origin shifts one pixel up-left and the size grows by one. For example,
		// (10,10,20,20) becomes (9,9,21,21), with center 19.5.
		bounds.translate(-1, -1);
		bounds.resize(1,1);
		getOwner().translateToAbsolute(bounds);
		float x = bounds.x + ((float) bounds.width) * 0.5f;
		float y = bounds.y + ((float) bounds.height) * 0.5f;
		Point centerPoint = new Point(Math.round(x), Math.round(y));

		// the figure is empty or the reference is its center
		if (bounds.isEmpty()
				|| (reference.x == (int) x && reference.y == (int) y)) {
			return new Point((int)x, (int)y);
		};

		// translate the reference to the center of the figure, this
		// reference points away from the center
 		Point reference2 = 
 			reference.getTranslated(centerPoint.getNegated());
		// calculate the dx & dy
		double cosineThetaX = 0;
		double cosineThetaY = 0;
		// determine the heading of the reference
		double distance = reference2.getDistance(new Point());
		// Unit direction from the center toward the reference.
		cosineThetaY = reference2.y/distance;
		cosineThetaX = reference2.x/distance;
		// extend the reference point outside of the figure by moving it
		// in the same heading till it is outside the figure
		Point ref = centerPoint.translate((int) (bounds.width / 2 * cosineThetaX),
				(int) (bounds.height / 2 * cosineThetaY));
		return locate(ref);
	}
	
	public Rectangle getOwnerBounds(){
		return (getOwner().getBounds()).getCopy();
	}
}
