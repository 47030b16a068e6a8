/*
 * Draws a text label as a five-point polygon whose right edge has an inward notch, with a stepped
 * shadow down and to the right. setBounds rebuilds the polygon and setText and setFont rebuild the
 * cached text size, which painting and preferred size both read.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class PolygonLabelFigure2 extends ShapeFigureBase implements Outlined, GraphicalElementMarker {

	private PointList points = new PointList(5);

	private static final int MARGIN = 10;

	private String text = "";

	private Dimension textSize;

	/**
	 * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
	 */
	public void fillShape(Graphics graphics) {
		Rectangle r = bounds.getCopy();
		int depth = getSpacing();
		r.resize(-(1 + depth), -(1 + depth));

		// Points are shifted in place, so the net move must come back to zero: with depth 2 the
		// shift is +3, each loop pass takes -1 (layers at offsets 2 and 1, each also drawn one
		// pixel left), and the final -1 returns the fill to offset 0.
		points.translate(depth + 1, depth + 1);
		Color color = graphics.getForegroundColor();
		Color bg = graphics.getBackgroundColor();
		ColorUtil.darker(color);
		for (int i = depth - 1; i >= 0; i--) {
			graphics.setForegroundColor(scaleColor(bg, i + 1, depth + 1));
			points.translate(-1, -1);
			graphics.drawPolygon(points);
			points.translate(-1, 0);
			graphics.drawPolygon(points);
			points.translate(1, 0);
		}
		graphics.setForegroundColor(color);
		points.translate(-1, -1);
		// Fill and draw the ground
		graphics.fillPolygon(points);
		graphics.drawPolygon(points);
		graphics.drawText(text, getTextLocation());
	}

	@Override
	public void setBounds(Rectangle rect) {
		super.setBounds(rect);
		updatePoints();
	}

	private void updatePoints() {

		Rectangle r = bounds.getCopy();
		int depth = getSpacing();
		// Width and height shrink by depth+1 to leave room for the shadow; bounds 100x40 at the
		// origin with spacing 3 give a 96x36 box, w=18 and points
		// (0,0),(96,0),(78,18),(96,36),(0,36).
		r.resize(-(1 + depth), -(1 + depth));
		int w = r.height / 2;

		/*
		 * The figure should look like:
		 *  0*************1
		 *  *           *
		 *  *         2
		 *  *           *
		 *  4*************3
		 */
		points.removeAllPoints();

		points.addPoint(r.x, r.y);
		points.addPoint(r.right(), r.y);
		points.addPoint(r.right() - w, r.y + w);
		points.addPoint(r.right(), r.bottom());
		points.addPoint(r.x, r.bottom());
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		// Until a font is set textSize stays null and a fixed 20x10 is returned.
		if (textSize == null) {
			return new Dimension(20, 10);
		}

		// Adds room for the notch, half the current height: text 50x12 in a figure 40 high gives
		// 80x22.
		return textSize.getExpanded(MARGIN + bounds.height / 2, MARGIN);
	}

	/**
	 * @see org.eclipse.draw2d.Shape#outlineShape(org.eclipse.draw2d.Graphics)
	 */
	public void outlineShape(Graphics g) {}

	/**
	 * @param text the text
	 */
	public void setText(String text) {
		if (text == null)
			text = "";

		this.text = text;
		updateTextSize();
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		updateTextSize();
	}

	private void updateTextSize() {
		if (getFont() != null)
			textSize = FigureUtilities.getTextExtents(text, getFont());
	}

	public PointList getPoints() {
		return points;
	}

	private Point getTextLocation() {
		Rectangle r = bounds;
		int depth = 1 + getSpacing();
		// take one half of the upper edge
		int h = r.height / 2;
		// Centres the text in the part left of the notch: bounds (0,0,100,40), spacing 3 and text
		// 50x12 give x=13, y=12.
		int x = r.x + (r.width - textSize.width - h - depth) / 2;
		int y = r.y + (r.height - textSize.height - depth) / 2;
		return new Point(x, y);
	}

	/**
	 * Returns the bounds of the text.
	 * @return Rectangle
	 */
	public Rectangle getHeaderBounds() {
		return new Rectangle(getTextLocation(), textSize);
	}

	public String getTitleText() {
		return text;
	}

}
