/*
 * Draws a filled circle, an inner circle outline and a half-circle arc chosen by arcPosition. The
 * figure is square, sized through setDiameter, and all drawing happens in fillShape because
 * outlineShape is empty.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;

public class CircleArcFigure extends ColorBlender {
	public int inset;
	public int arcPosition = PositionConstants.WEST;

	public CircleArcFigure(int inset, int diameter) {
		// The field stores the per-side shrink, not the argument. With inset 10 and diameter 30 it
		// stores (30 - 10) / 2 = 10, so the inner circle is 30 - 2 * 10 = 10 wide, equal to the
		// argument.
		this.inset = (diameter - inset) / 2;
		setDiameter(diameter);
	}

	public void fillShape(Graphics g) {
		Rectangle r = getBounds();
		// Subtracting one from width and height keeps the oval's edge inside the bounds.
		g.fillOval(r.x, r.y, r.width - 1, r.height - 1);
		// add the smaller circle
		Rectangle r2 = r.getCopy().shrink(inset, inset);
		g.drawOval(r2.x, r2.y, r2.width - 1, r2.height - 1);
		// Each case draws a 180-degree sweep from a different start angle; any other arcPosition
		// value draws no arc.
		switch (arcPosition) {
		case PositionConstants.NORTH:
			g.drawArc(r.x, r.y, r.width - 1, r.height - 1, 180, 180);
			break;
		case PositionConstants.SOUTH:
			g.drawArc(r.x, r.y, r.width - 1, r.height - 1, 0, 180);
			break;
		case PositionConstants.WEST:
			g.drawArc(r.x, r.y, r.width - 1, r.height - 1, -90, 180);
			break;
		case PositionConstants.EAST:
			g.drawArc(r.x, r.y, r.width - 1, r.height - 1, 90, 180);
			break;
		}
	}

	public void outlineShape(Graphics g) {
	}

	/** Sets the diameter of this circle. */
	public void setDiameter(int diameter) {
		setSize(diameter, diameter);
	}

	/** Returns the inset. */
	public int getInset() {
		return inset;
	}

	/** Sets the inset. */
	public void setInset(int inset) {
		// Unlike setArcPosition, this neither revalidates nor repaints, so the new inset shows
		// only on the next paint.
		this.inset = inset;
	}

	/**
	 * @return the arcPosition
	 */
	public int getArcPosition() {
		return arcPosition;
	}

	/**
	 * @param arcPosition
	 *            the arcPosition to set
	 */
	public void setArcPosition(int arcPosition) {
		// Skips revalidate and repaint when the position does not change.
		if (this.arcPosition != arcPosition) {
			this.arcPosition = arcPosition;
			revalidate();
			repaint();
		}
	}

}
