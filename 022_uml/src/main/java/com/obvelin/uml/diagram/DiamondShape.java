/*
 * Draws a fixed 30-pixel diamond centred horizontally at the top of the figure's bounds, and
 * reserves extra minimum height for name and stereotype labels.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class DiamondShape extends LabeledEllipseFigure implements BoundedFigure {
	private PointList points = new PointList(4);
	public static final int DEFAULT_SIZE = 30;

	@Override
	public void fillShape(Graphics graphics) {
		Rectangle r = getHandleBounds();
		points.removeAllPoints();
		// Example: bounds x 0, width 100 give a handle rectangle (35,0,30,30), and after the shift
		// and shrink (36,1,29,29); the top vertex is (50,1) and the right vertex is (64,15).
		r.translate(1, 1);
		r.resize(-1, -1);
		points.addPoint(r.x + r.width / 2, r.y);
		points.addPoint(r.right() - 1, r.y + r.height / 2);
		points.addPoint(r.x + r.width / 2, r.bottom() - 1);
		points.addPoint(r.x, r.y + r.height / 2);
		graphics.fillPolygon(points);
		graphics.drawPolygon(points);
	}

	/**
	 * The outline is already drawn by drawPolygon in fillShape, so nothing more is drawn here.
	 */
	@Override
	public void outlineShape(Graphics graphics) {
	}

	public Rectangle getHandleBounds() {
		return new Rectangle(bounds.x + (bounds.width - DEFAULT_SIZE) / 2,
				bounds.y, DEFAULT_SIZE, DEFAULT_SIZE);
	}

	@Override
	public int getMinHeight() {
		int minHeight = DEFAULT_SIZE;
		// Each non-empty label adds 10 pixels, so with both a name and a stereotype the minimum
		// height is 50.
		if (nameText != null && !nameText.equals(""))
			minHeight += 10;
		if (stereotypeText != null && !stereotypeText.equals(""))
			minHeight += 10;
		return minHeight;
	}

	@Override
	public int getMinWidth() {
		return DEFAULT_SIZE;
	}
}
