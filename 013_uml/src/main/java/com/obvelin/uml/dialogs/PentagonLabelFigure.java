package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * Pentagon-shaped label: a box whose right side comes to a point, with a stepped shadow below and
 * to the right. fillShape and getTextBounds need textSize, which stays null until a font is set.
 */
public class PentagonLabelFigure extends AbstractDiagramShape implements TextHolder, PointsProvider {

	/**
	 * Rebuilt from the bounds by updatePoints. fillShape shifts it while painting and leaves it
	 * where it started.
	 */
	private PointList points = new PointList(5);
	private static final int DEFAULT_HEIGHT = 10;

	private String text = "";
	private Dimension textSize;

	/**
	 * @see AbstractDiagramShape#outlineShape(Graphics)
	 */
	protected void outlineShape(Graphics graphics) {
		//nothing to do, the outline is drawn in fillShape
	}

	/**
	 * @see AbstractDiagramShape#fillShape(Graphics)
	 */
	protected void fillShape(Graphics graphics) {
		graphics.setFont(getFont());

		int shadowDepth = getShadowDepth(); //draw depth lines
		Rectangle r = bounds.getCopy();
		r.resize(-(1 + shadowDepth), -(1 + shadowDepth));

		// The point is half the height deep, so the text is centred in the width left of it.
		int pinchLength = r.height / 2;
		int x = r.x + (r.width - textSize.width - pinchLength) / 2;
		int y = r.y + (r.height - textSize.height) / 2;

		// The shifts below sum to zero: +(depth+1), then -1 per shadow layer and a final -1. The
		// list ends where updatePoints put it.
		points.translate(shadowDepth + 1, shadowDepth + 1);
		Color tempFg = graphics.getForegroundColor();
		Color tempBg = graphics.getBackgroundColor();
		ColorHelper.prepare(tempFg);

		for (int i = shadowDepth - 1; i >= 0; i--) {
			Color toDrawWith = AbstractDiagramShape.getShadowColor(tempBg,
					i + 1, shadowDepth + 1);
			graphics.setForegroundColor(toDrawWith);
			points.translate(-1, -1);
			graphics.drawPolygon(points);
			// A second pass one pixel to the left widens each shadow line.
			points.translate(-1, 0);
			graphics.drawPolygon(points);
			points.translate(1, 0);
		}

		graphics.setForegroundColor(tempFg);
		points.translate(-1, -1);
		graphics.fillPolygon(points);

		graphics.drawPolygon(points);
		graphics.drawText(text, x, y);
	}

	/**
	 * Example: shrunk bounds 97x27 at (0,0) give pinch 13 and points (0,0), (84,0), (97,13),
	 * (84,27), (0,27).
	 */
	private void updatePoints() {
		int shadowDepth = getShadowDepth();
		Rectangle r = bounds.getCopy();
		r.resize(-(1 + shadowDepth), -(1 + shadowDepth));

		int pinchLength = r.height / 2;

		points.removeAllPoints();
		points.addPoint(r.x, r.y);
		points.addPoint(r.right() - pinchLength, r.y);
		points.addPoint(r.right(), r.y + pinchLength);
		points.addPoint(r.right() - pinchLength, r.bottom());
		points.addPoint(r.x, r.bottom());
	}

	public void setBounds(Rectangle r) {
		super.setBounds(r);
		updatePoints();
	}

	/**
	 * With no text size yet this is 20x10. Text 40x12 with bounds height 30 gives 65x22.
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		// width is enough to cover text + pointed part
		if (textSize == null) {
			return new Dimension(DEFAULT_HEIGHT * 2, DEFAULT_HEIGHT);
		}
		return textSize.getExpanded(DEFAULT_HEIGHT + (bounds.height / 2), DEFAULT_HEIGHT);
	}

	public void setText(String text) {
		// Null is stored as "" so painting and measuring always get a string.
		if (text == null) {
			text = "";
		}
		this.text = text;
		updateTextSize();
	}

	/**
	 * @see AbstractDiagramShape#setFont(org.eclipse.swt.graphics.Font)
	 */
	public void setFont(Font f) {
		super.setFont(f);
		updateTextSize();
	}

	private void updateTextSize() {
		if (getFont() != null) {
			this.textSize = FigureUtilities.getTextExtents(text, getFont());
		}
	}

	/**
	 * @see PointsProvider#getPoints()
	 */
	public PointList getPoints() {
		// This is the live list, which fillShape and setBounds change.
		return points;
	}

	private Point getTextLocation() {
		Rectangle r = bounds;
		int shadowDepth = 1 + getShadowDepth();
		int pinchLength = r.height / 2;

		int x = r.x + (r.width - textSize.width - pinchLength - shadowDepth) / 2;
		int y = r.y + (r.height - textSize.height - shadowDepth) / 2;
		return new Point(x, y);
	}

	public Rectangle getTextBounds() {
		return new Rectangle(getTextLocation(), textSize);
	}

	public String getText() {
		return text;
	}
}
