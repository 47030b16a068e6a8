/*
 * Paints a square draw2d shape as a filled disc with one half of its rim stroked, the half chosen
 * by side, which setSide changes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Rectangle;

public class ArcMarkerFigure extends Shape {

	protected int side = PositionConstants.WEST;

	public ArcMarkerFigure(int diameter) {
		setDiameter(diameter);
	}

	/**
	 * Sizes drop by one to keep the oval inside the bounds. Angles start at three o'clock and run
	 * counterclockwise, so WEST (-90, 180) strokes the right half. Any side value other than the
	 * four compass points strokes nothing.
	 */
	protected void fillShape(Graphics graphics) {
		Rectangle b = getBounds();
		graphics.fillOval(b.x, b.y, b.width - 1, b.height - 1);
		switch (side) {
		case PositionConstants.NORTH:
			graphics.drawArc(b.x, b.y, b.width - 1, b.height - 1, 180, 180);
			break;
		case PositionConstants.SOUTH:
			graphics.drawArc(b.x, b.y, b.width - 1, b.height - 1, 0, 180);
			break;
		case PositionConstants.WEST:
			graphics.drawArc(b.x, b.y, b.width - 1, b.height - 1, -90, 180);
			break;
		case PositionConstants.EAST:
			graphics.drawArc(b.x, b.y, b.width - 1, b.height - 1, 90, 180);
			break;
		}
	}

	protected void outlineShape(Graphics graphics) {
	}

	public void setDiameter(int diameter) {
		setSize(diameter, diameter);
	}

	public int getSide() {
		return side;
	}

	/**
	 * A repeated value is ignored, so an unchanged side causes no relayout or repaint.
	 */
	public void setSide(int side) {
		if (this.side != side) {
			this.side = side;
			revalidate();
			repaint();
		}
	}
}
