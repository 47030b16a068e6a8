/*
 * Dashed connection that, when it has non-empty text, draws that text in a padded box centred
 * between its first two points and breaks the line around the box. Without text it draws as its
 * superclass does. getBounds includes the label box from the last paint.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.geometry.RectangleHelper;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class LabeledConnectionFigure extends DashedPolylineConnection {
	private static final int LABEL_PADDING = 8;
	private String text;
	private Rectangle labelBounds = new Rectangle();

	@Override
	protected void outlineLine(Graphics graphics) {
		if (this.text == null || "".equals(this.text)) {
			super.outlineLine(graphics);
			return;
		}
		PointList points = getPoints();
		Point firstPoint = points.getFirstPoint();
		Point lastPoint = null;
		int size = points.size();
		// With more than two points, the points after the first are drawn as a polyline, and the
		// label sits on the first segment. With exactly two, it sits on the whole line.
		if (size != 2) {
			PointList list = new PointList(size - 1);
			for (int i = 1; i < size; i++) {
				list.addPoint(points.getPoint(i));
			}
			lastPoint = list.getFirstPoint();
			graphics.drawPolyline(list);
		} else {
			lastPoint = points.getLastPoint();
		}

		Dimension textDimension = GraphicsUtil.textDimension(this.text,
				getFont()).expand(LABEL_PADDING, LABEL_PADDING);
		// E.g. points (0,0) and (100,40) with 40x12 text give a 48x20 box placed at (26,10).
		Point locationPoint = new Point(firstPoint.x + lastPoint.x,
				firstPoint.y + lastPoint.y).scale(0.5).translate(
				-textDimension.width / 2, -textDimension.height / 2);
		labelBounds.setLocation(locationPoint);
		labelBounds.setSize(textDimension);
		Rectangle bounds = Rectangle.SINGLETON;
		bounds.setBounds(getBounds());
		bounds.union(labelBounds);

		// Joins the first point and lastPoint to the box edge, leaving the box clear for the text,
		// which is drawn 4 pixels in from its corner.
		graphics.drawLine(firstPoint, RectangleHelper.getIntersect(labelBounds,
				firstPoint));

		graphics.drawLine(RectangleHelper.getIntersect(labelBounds, lastPoint),
				lastPoint);

		graphics.drawText(this.text, locationPoint.translate(LABEL_PADDING / 2,
				LABEL_PADDING / 2));

	}

	@Override
	public Rectangle getBounds() {
		Rectangle rectangle = super.getBounds().getCopy();
		rectangle.union(labelBounds);
		return rectangle;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
