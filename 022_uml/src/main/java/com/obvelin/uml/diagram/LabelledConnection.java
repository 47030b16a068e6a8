/*
 * Draws a connection that has text as a padded box centered on its first segment, with that
 * segment split into two pieces that stop at the box edges. Any remaining points are drawn as an
 * ordinary polyline. The connection's reported bounds include the box from the last labelled
 * paint.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.dialogs.GraphicsUtil;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A connection that shows its text as a label on its first segment
 */
public class LabelledConnection extends DashedPolylineConnection {

	private static final int LABEL_PADDING = 8;
	private String text;
	private Rectangle labelBounds = new Rectangle();

	/*
	 * (non-Javadoc)
	 * 
	 * @see DashedPolylineConnection#outlineSolid(org.eclipse.draw2d.Graphics)
	 */
	public void outlineSolid(Graphics graphics) {
		// Without text, the connection is drawn as a plain line and labelBounds is not updated.
		if(text==null || "".equals(text)){
			super.outlineSolid(graphics);
			return;
		}
		PointList list = getPoints();
		Point start = list.getFirstPoint();
		Point end = null;
		int numOfPoints = list.size();
		if (numOfPoints == 2) {
			end = list.getLastPoint();
		} else {
			// Copies points 1 to n-1 so the rest of the path is drawn as usual; point 1 is also
			// where the first segment ends.
			PointList points = new PointList(numOfPoints - 1);
			for (int i = 1; i < numOfPoints; i++) {
				points.addPoint(list.getPoint(i));
			}
			end = points.getFirstPoint();
			graphics.drawPolyline(points);
		}

		// Adds 8 to both width and height, so the text drawn at +4,+4 below has 4 pixels of margin
		// on every side.
		Dimension size = GraphicsUtil.textDimension(text, getFont()).expand(
				LABEL_PADDING, LABEL_PADDING);
		Point labelLocation = new Point(start.x + end.x, start.y + end.y);
		labelLocation.scale(0.5);
		labelLocation.translate(-size.width / 2, -size.height / 2);
		labelBounds.setLocation(labelLocation);
		labelBounds.setSize(size);

		// Draw Label Border Line
		Rectangle.SINGLETON.setBounds(getBounds());
		Rectangle.SINGLETON.union(labelBounds);
		// Each piece of the first segment ends where the line toward the box meets the box, so the
		// line never runs through the text.
		graphics.drawLine(start,
				RectangleHelper.getIntersect(labelBounds, start));
		graphics.drawLine(RectangleHelper.getIntersect(labelBounds, end), end);
		graphics.drawText(text, labelLocation.translate(4, 4));
	}

	public Rectangle getBounds() {
		Rectangle rec=super.getBounds();
		rec.union(labelBounds);
		return rec;
	}
	/**
	 * @return Returns the text.
	 */
	public String getText() {
		return text;
	}
	/**
	 * @param text The text to set.
	 */
	public void setText(String text) {
		this.text = text;
	}
}
