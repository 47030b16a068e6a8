package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.RectangleHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class EdgeAnchorLocator extends LocatedConnectionAnchor {
	private Point offset;

	/**
	 * Creates a new edge anchor connected to the given figure at the given offset, relative to the owner's bounds.
	 * @param owner
	 *            the Figure
	 * @param offset
	 *            the location offset relative to the owner figure's bounds
	 */
	public EdgeAnchorLocator(IFigure owner, Point offset) {
		super(owner);
		this.offset = offset;
	}

	/**
	 * Places the anchor on the side of the owner's bounds that the offset lies on and returns it in absolute
	 * coordinates.
	 * @param reference
	 *            not used
	 * @return The point at which to place the anchor.
	 */
	public Point getLocation(Point reference) {
		Rectangle r = getOwner().getBounds();
		Point location = r.getLocation();
		Rectangle butR = r.getCopy();
		butR.setLocation(0, 0);
		// Half the height is taken off the width, because the right side is drawn as a point. A
		// 100x40 box leaves 80.
		butR.width -= (butR.height / 2);
		int cDeviation = butR.width;
		// Any side code other than these four leaves the anchor at the top-left corner.
		switch (RectangleHelper.getSide(butR, offset)) {
			case 1: 			// top
				location.x += offset.x;
				break;
			case 4: 			// bottom
				location.x += offset.x;
				location.y += butR.height;
				break;
			case 8: 			// left
				location.y += offset.y;
				break;
			case 16: 			// right
			{
				// The x position follows the pointed edge. In a 100x40 box, an offset y of 10 or
				// 30 gives 90, and 20 gives the tip at 100.
				if (offset.y < (butR.height / 2)) {
					location.x += cDeviation + offset.y;
				} else {
					location.x += cDeviation + butR.height - offset.y;
				}
				location.y += offset.y;
				break;
			}
		}
		location = applyConnectorLocator(location);

		// A precision point keeps fractional coordinates when zoom scaling is applied.
		PrecisionPoint refInParent = new PrecisionPoint(location);
		getOwner().translateToAbsolute(refInParent);
		return refInParent;
	}

	@Override
	public Point getReferencePoint() {
		// The reference is ignored, so the reference point is always the anchor location itself.
		return getLocation(null);
	}

}
