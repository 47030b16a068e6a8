/*
 * Places a connection end on an edge of the owner figure. The offset, taken relative to the
 * owner's top-left, picks the edge; the point is then adjusted by the connector locator and
 * converted to absolute coordinates.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.RectangleHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class SideAnchor extends OffsetLocator3 {

	public SideAnchor(IFigure owner, Point p) {
		super(owner,p);
	}

	@Override
	public Point getLocation(Point reference) {
		Rectangle r = getOwner().getBounds();
		Point topLeft = r.getLocation();
		Rectangle rect = r.getCopy();
		rect.setLocation(0, 0);

		Point offset = getOffset();
		int side = RectangleHelper.getSide(rect, offset);
		// For bounds (100,50,40,20) and an offset (10,20) on side 4, the point is (110,70): x
		// follows the offset and y snaps to the bottom edge. Any unlisted side value keeps the
		// top-left corner.
		switch (side) {
		case 4:
			topLeft.x += offset.x;
			topLeft.y += rect.height;
			break;
		case 1:
			topLeft.x += offset.x;
			break;
		case 8:
			topLeft.y += offset.y;
			break;
		case 16:
			topLeft.y += offset.y;
			topLeft.x += rect.width;
			break;
		}

		topLeft = applyConnectorLocator(topLeft);

		Point p = new PrecisionPoint(topLeft);
		getOwner().translateToAbsolute(p);
		return p;
	}

}
