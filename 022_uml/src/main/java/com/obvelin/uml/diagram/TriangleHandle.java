/*
 * A 16 by 25 handle drawn as a black triangle over a vertical line, placed by a FigureSideLocator
 * on the owner's figure; it offers no drag tracker.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;

public class TriangleHandle extends AbstractHandle {

	public TriangleHandle(GraphicalEditPart ep, int pos) {
		initSize();
		setOwner(ep);
		setLocator(new FigureSideLocator(ep.getFigure(), pos));
	}

	public void initSize() {
		setPreferredSize(new Dimension(16, 25));
	}

	@Override
	public boolean containsPoint(int x, int y) {
		// A hit anywhere in the bounding box counts, not only inside the triangle.
		return getBounds().contains(x, y);
	}

	public DragTracker createDragTracker() {
		return null;
	}

	public void paintFigure(Graphics graphics) {
		Rectangle r = getBounds().getCopy();
		r.shrink(1, 1);
		// For bounds 0,0,16,25 the shrunk r is 1,1,14,23, giving apex 8,1 and base corners 1,19
		// and 15,19, five pixels above r's bottom edge.
		PointList triangle = new PointList();
		Point top = r.getTop();
		triangle.addPoint(top);
		triangle.addPoint(r.getBottomLeft().getTranslated(0, -5));
		triangle.addPoint(r.getBottomRight().getTranslated(0, -5));
		try {
			Point bottom = r.getBottom();
			graphics.drawLine(top.x, top.y, bottom.x, bottom.y);
			graphics.setBackgroundColor(ColorConstants.black);
			graphics.fillPolygon(triangle);
			graphics.setForegroundColor(ColorConstants.black);
			graphics.drawPolygon(triangle);
		} finally {
			r.expand(1, 1);
		}
	}
}
