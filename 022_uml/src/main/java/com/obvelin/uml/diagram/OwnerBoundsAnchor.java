/*
 * Places a connection anchor on the ellipse inscribed in an interface figure's content bounds, in
 * the direction of the stored offset from the content's center. The result passes through
 * applyConnectorLocator and is returned in absolute coordinates.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class OwnerBoundsAnchor extends OffsetLocator3 {

	public OwnerBoundsAnchor(InterfaceFigure figure, Point offset) {
		super(figure, offset);
	}

	@Override
	public Point getLocation(Point reference) {
		// Rectangle.SINGLETON is shared, so r is valid only within this call.
		Rectangle r = Rectangle.SINGLETON;
		r.setBounds(getOwnerBounds());

		Rectangle ownerBounds = getOwner().getBounds().getCopy();
		FigureTranslator.translateToAbsoluteFigure(getOwner().getParent(),
				ownerBounds);

		FigureTranslator.translateToAbsoluteFigure(getOwner().getParent(), r);

		Point offset = getOffset();

		float ox = r.x - ownerBounds.x + (0.5f * r.width);
		float oy = r.y - ownerBounds.y + (0.5f * r.height);
		Point wrap = new Point(Math.round(ox), Math.round(oy));
		// An offset equal to the center would give zero distance, so it is reset to the owner's
		// origin.
		if (offset.x == (int) ox && offset.y == (int) oy) {
			offset.x = 0;
			offset.y = 0;
		}
		// Get the current angle.
		Point p = offset.getTranslated(wrap.getNegated());
		double distance = p.getDistance(new Point());
		double sinus = p.y / distance;
		double cosinus = p.x / distance;

		// Compute the translation
		int tx = (int) (cosinus * ((r.width / 2)));
		int ty = (int) (sinus * (r.height / 2));
		Point newP = wrap.translate(tx, ty);

		return applyConnectorLocator(newP).translate(ownerBounds.x, ownerBounds.y);
	}

	@Override
	public Rectangle getOwnerBounds() {
		return ((InterfaceFigure) getOwner()).getContentBounds();
	}
}
