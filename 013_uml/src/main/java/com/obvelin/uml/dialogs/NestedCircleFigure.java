/*
 * Paints a disc with a concentric inner ring and one stroked half of the outer rim, the half
 * chosen by side.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;

public class NestedCircleFigure extends AbstractDiagramShape {

	protected int innerInset;
	protected int side = PositionConstants.WEST;

	public NestedCircleFigure(int innerDiameter, int outerDiameter) {
		// This is the inset per side. Diameters 12 and 20 give 4, so the inner ring is 12 pixels
		// wide inside a 20-pixel disc.
		innerInset = (outerDiameter - innerDiameter) / 2;
		setDiameter(outerDiameter);
	}

	protected void fillShape(Graphics graphics) {
		Rectangle b = getBounds();
		graphics.fillOval(b.x, b.y, b.width - 1, b.height - 1);
		Rectangle inner = b.getCopy().shrink(innerInset, innerInset);
		graphics.drawOval(inner.x, inner.y, inner.width - 1, inner.height - 1);
		// Angles start at three o'clock and run counterclockwise, so WEST strokes the right half.
		// Side values other than the four compass points stroke nothing.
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

	public int getInnerInset() {
		return innerInset;
	}

	/**
	 * Unlike setSide, this neither revalidates nor repaints.
	 */
	public void setInnerInset(int innerInset) {
		this.innerInset = innerInset;
	}

	public int getSide() {
		return side;
	}

	public void setSide(int side) {
		if (this.side != side) {
			this.side = side;
			revalidate();
			repaint();
		}
	}
}
