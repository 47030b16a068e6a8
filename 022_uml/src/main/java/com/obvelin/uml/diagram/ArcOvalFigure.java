package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Oval figure with an inner oval and a half arc drawn on the side given by
 * the arc style.
 */
public class ArcOvalFigure extends ShapeFigureBase {
	/**
	 * Border width between the outer and inner ovals, set once from the constructor diameters.
	 */
	public int inset;
	public int arcStyle = 8;

	public ArcOvalFigure(int diameter, int outerDiameter) {
		super();
		// Half the difference on each side; integer division drops an odd pixel: diameter 10
		// inside 17 gives inset 3.
		inset = (outerDiameter - diameter) / 2;
		setDiameter(outerDiameter);
	}

	/**
	 * @see org.eclipse.draw2d.Shape#fillShape(Graphics)
	 */
	public void fillShape(Graphics g) {
		Rectangle bounds = getBounds();
		// One pixel less than the bounds, so the oval ends inside the figure's last row and
		// column.
		g.fillOval(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
		Rectangle inner = bounds.getCopy().shrink(inset, inset);
		g.drawOval(inner.x, inner.y, inner.width - 1, inner.height - 1);

		// Each case draws a 180-degree arc on the outer oval; start angles count counterclockwise
		// from three o'clock. Any other value draws no arc.
		switch (arcStyle) {
		case PositionConstants.NORTH:
			g.drawArc(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1,
					180, 180);
			break;
		case PositionConstants.SOUTH:
			g.drawArc(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1,
					0, 180);
			break;
		case PositionConstants.WEST:
			g.drawArc(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1,
					-90, 180);
			break;
		case PositionConstants.EAST:
			g.drawArc(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1,
					90, 180);
			break;
		default:
			break;
		}
	}

	/**
	 * @see org.eclipse.draw2d.Shape#outlineShape(Graphics)
	 */
	public void outlineShape(Graphics g) {
		// do nothing
	}

	/**
	 * Sets the diameter of this figure to <i>d</i>
	 * 
	 * @param d
	 *            the new diameter
	 */
	public void setDiameter(int d) {
		setSize(d, d);
	}

	public int getInset() {
		return inset;
	}

	public void setInset(int inset) {
		this.inset = inset;
	}

	public int getArcStyle() {
		return arcStyle;
	}

	public void setArcStyle(int arcStyle) {
		// Revalidates and repaints only on a real change.
		if (this.arcStyle != arcStyle) {
			this.arcStyle = arcStyle;
			revalidate();
			repaint();
		}
	}
}
