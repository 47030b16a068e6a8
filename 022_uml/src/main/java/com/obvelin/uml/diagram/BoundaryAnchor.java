package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class BoundaryAnchor extends LocatedConnectionAnchor {

	public BoundaryAnchor(IFigure owner) {
		super(owner);
	}

	public Point getLocation(Point reference) {
		Rectangle r = ((BoundedFigure)getOwner()).getFigureBounds();
		// Moves the rectangle up-left by 1 and grows it by 1, so (10,10,20,20) becomes
		// (9,9,21,21).
		r.translate(-1, -1);
		r.resize(1, 1);
		getOwner().translateToAbsolute(r);
		float top = r.y + 0.5F * r.height;
		float left = r.x + 0.5F * r.width;

		Point location = new Point(Math.round(left), Math.round(top));			
		
		// Returns the centre when the rectangle is empty or the reference sits on it, which avoids
		// dividing by a zero distance below.
		if (r.isEmpty() || (reference.x == (int)left && reference.y == (int)top))
			return new Point((int)left, (int)top);
		
		// This is the translation vector from the center of the figure to the reference Point
		Point referenceVec = reference.getTranslated(location.getNegated());		

		// This is the distance in from the center of the figure to the reference Point
        double tempDouble = referenceVec.getDistance(new Point());
        double cos0 = (referenceVec.y)/tempDouble;
        double sin0 = (referenceVec.x)/tempDouble;
		float a = r.width/2;
		float b = r.height/2;
		// Gives an offset on the ellipse with half-axes a and b. A reference straight to the right
		// gives sin 1 and cos 0, so the offset is (a,0).
		double absX = a*sin0;
		double absY = b*cos0;
		
		return applyConnectorLocator(location.translate((int)absX, (int)absY));
	}

	public Rectangle getOwnerBounds() {
		return getOwner().getBounds().getCopy();
	}
}
