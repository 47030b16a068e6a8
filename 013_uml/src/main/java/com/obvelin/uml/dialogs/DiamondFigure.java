/*
 * Paints a 30-pixel diamond, centred horizontally at the top of the figure's bounds, filling and
 * outlining it in one pass, and asks for 10 extra pixels of height for each non-empty label line.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Decision shape drawn as a diamond of fixed size.
 * 
 */
public class DiamondFigure extends BaseSymbolFigure implements BoundedShape {

	/**
	 * the diamond's vertices.
	 */
	private PointList vertices = new PointList(4);

	public static final int DIAMOND_SIZE = 30;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
	 */
	@Override
	protected void fillShape(Graphics graphics) {
		Rectangle diamond = getShapeBounds();
		vertices.removeAllPoints();
		// Moving in by 1 and shrinking to 29 keeps the vertices inside the box; with bounds x=0
		// and width 50 the box starts at 11, so the top and bottom vertices fall at x=25 and the
		// right one at 39.
		diamond.translate(1, 1);
		diamond.resize(-1, -1);
		
		vertices.addPoint(diamond.x + diamond.width / 2, diamond.y);
		vertices.addPoint(diamond.right() - 1, diamond.y + diamond.height / 2);
		vertices.addPoint(diamond.x + diamond.width / 2, diamond.bottom() - 1);
		vertices.addPoint(diamond.x, diamond.y + diamond.height / 2);
		
		graphics.fillPolygon(vertices);
		graphics.drawPolygon(vertices);
	}

	/**
	 * Left empty because fillShape already draws the outline.
	 */
	@Override
	protected void outlineShape(Graphics graphics) {
	}

	public Rectangle getShapeBounds() {
		return new Rectangle(bounds.x + (bounds.width - DIAMOND_SIZE) / 2, bounds.y, DIAMOND_SIZE, DIAMOND_SIZE);
	}

	@Override
	protected int getPreferredHeight() {
		int ret = DIAMOND_SIZE;
		if (label != null && !label.equals("")) {
			ret += 10;
		}
		if (subLabel != null && !subLabel.equals("")) {
			ret += 10;
		}
		return ret;
	}

	@Override
	protected int getPreferredWidth() {
		return DIAMOND_SIZE;
	}

}
