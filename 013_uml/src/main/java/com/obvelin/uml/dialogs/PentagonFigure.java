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
 * Rectangle notched on its right side, drawn with a drop shadow and centered
 * text.
 * 
 */
public class PentagonFigure extends AbstractDiagramShape implements TextHolder, PointsProvider {

	/**
	 * Rebuilt only by setBounds, so it follows the bounds and the shadow depth in effect at that
	 * moment.
	 */
	private PointList vertices = new PointList(5);

	/**
	 * the text
	 */
	private String text = "";

	private static final int PADDING = 10;

	/**
	 * the text's size
	 */
	private Dimension textSize;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
	 */
	protected void fillShape(Graphics graphics) {
		Rectangle rect = bounds.getCopy();
		int shadow = getShadowDepth();
		rect.resize(-1 - shadow, -1 - shadow);
		// Painting moves the vertices but always ends where it started: +(shadow+1), then -1 per
		// shadow pass, then a final -1. With shadow 2 that is +3, -2, -1.
		vertices.translate(shadow + 1, shadow + 1);

		Color foreground = graphics.getForegroundColor();
		Color background = graphics.getBackgroundColor();
		ColorHelper.darker(foreground);
		// Each pass draws the outline at the current offset and one pixel to its left, stepping
		// one pixel up and left towards the shape.
		for (int i = shadow - 1; i >= 0; i--) {
			graphics.setForegroundColor(AbstractDiagramShape.shadeColor(background, i + 1, shadow + 1));
			vertices.translate(-1, -1);
			graphics.drawPolygon(vertices);
			vertices.translate(-1, 0);
			graphics.drawPolygon(vertices);
			vertices.translate(1, 0);
		}

		graphics.setForegroundColor(foreground);
		vertices.translate(-1, -1);
		graphics.fillPolygon(vertices);
		graphics.drawPolygon(vertices);

		// draw the text
		graphics.drawText(text, getTextOrigin());
	}

	@Override
	public void setBounds(Rectangle Bounds) {
		super.setBounds(Bounds);
		updateShape();
	}

	private void updateShape() {
		Rectangle rect = bounds.getCopy();
		int shadow = getShadowDepth();
		rect.resize(-1 - shadow, -1 - shadow);

		// The notch on the right is half the height deep: a 100x40 rectangle has its inner vertex
		// at x+80, y+20.
		int indent = rect.height / 2;
		vertices.removeAllPoints();
		vertices.addPoint(rect.x, rect.y);
		vertices.addPoint(rect.right(), rect.y);
		vertices.addPoint(rect.right() - indent, rect.y + indent);
		vertices.addPoint(rect.right(), rect.bottom());
		vertices.addPoint(rect.x, rect.bottom());
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		if (textSize == null)
			return new Dimension(20, 10);
		// Each side gets PADDING plus half the current bounds height, so the width depends on the
		// height already laid out.
		return textSize.getExpanded(bounds.height / 2 + PADDING, PADDING);
	}

	protected void outlineShape(Graphics graphics) {
	}

	public void setText(String txt) {
		if (txt == null)
			txt = "";
		this.text = txt;
		updateTextSize();
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		updateTextSize();
	}

	private void updateTextSize() {
		if (getFont() != null) {
			textSize = FigureUtilities.getTextExtents(text, getFont());
		}
	}

	/**
	 * Returns the live list, which fillShape moves while painting and restores.
	 */
	public PointList getVertices() {
		return vertices;
	}

	private Point getTextOrigin() {
		Rectangle rect = bounds;
		int shadow = 1 + getShadowDepth();
		int indent = rect.height / 2;
		// The notch width is left out so the text centers on the body left of the notch.
		int tx = rect.x + (rect.width - textSize.width - indent - shadow) / 2;
		int ty = rect.y + (rect.height - textSize.height - shadow) / 2;
		return new Point(tx, ty);
	}

	/**
	 * Returns the bounds of the text.
	 * 
	 * @return text's bounds
	 */
	public Rectangle getTextBounds() {
		return new Rectangle(getTextOrigin(), textSize);
	}

	public String getText() {
		return text;
	}
}
