/*
 * Anchors a connection offset pixels below the top of the owner figure. With a reference point and
 * an offset above the header height, it sits on the left or right edge facing the reference.
 * Otherwise it sits on the horizontal centre. The point is then adjusted by applyConnectorLocator
 * and returned in absolute coordinates.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class OffsetLocator2 extends LocatedConnectionAnchor {

	/**
	 * The vertical distance from the owner's top edge, in the owner's own coordinates.
	 */
	public int offset;

	public OffsetLocator2(IFigure owner) {
		super(owner);
	}

	/**
	 * @see org.eclipse.draw2d.ConnectionAnchor#getLocation(Point)
	 */
	public Point getLocation(Point reference) {
		Rectangle r = getOwner().getBounds();
		Point p = r.getLocation();
		Rectangle nsize = r.getCopy();
		p.y += offset;
		if (reference != null) {
			// The side is chosen by comparing the reference with this point after translation to
			// absolute, since the reference arrives in absolute coordinates.
			Point absoluteLocation = p.getCopy();
			getOwner().translateToAbsolute(absoluteLocation);
			int w = nsize.width / 2;
			// above the header the anchor sits on the side facing the reference
			if (offset < SequenceItemSizeHelper.headerHeight) {
				p.x += reference.x > absoluteLocation.x ? nsize.width : 0;
			} else {
				p.x += w;
			}
		}
		p = applyConnectorLocator(p);
		PrecisionPoint ppt = new PrecisionPoint(p);
		getOwner().translateToAbsolute(ppt);
		return ppt;
	}

	/**
	 * @see org.eclipse.draw2d.ConnectionAnchor#getReferencePoint()
	 */
	public Point getReferencePoint() {
		// With no reference, x stays at the owner's left edge.
		return getLocation(null);
	}

}
