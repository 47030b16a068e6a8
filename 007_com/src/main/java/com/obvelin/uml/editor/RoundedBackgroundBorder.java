/*
 * Border that fills its area with a plain or rounded rectangle in the border colour. It takes the
 * paint rectangle and shrinks odd border widths by one pixel. It crops by the insets and offsets
 * by the border width according to the location code. Finally it restores the previous background
 * colour.
 */
package com.obvelin.uml.editor;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.swt.graphics.Color;

public class RoundedBackgroundBorder extends EdgeBorder {
	public Dimension arcSize = null;

	public RoundedBackgroundBorder(int width) {
		super(width);
	}

	/**
	 * @return Returns the arcSize.
	 */
	public Dimension getArcSize() {
		return arcSize;
	}

	/**
	 * @param arcSize
	 *            The arcSize to set.
	 */
	public void setArcSize(Dimension arcSize) {
		this.arcSize = arcSize;
	}

	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		tempRect.setBounds(getPaintRectangle(figure, insets));
		// With an odd width such as 3, width and height each lose one pixel before cropping.
		if (getBorderWidth() % 2 == 1) {
			tempRect.width--;
			tempRect.height--;
		}
		tempRect.crop(getInsets(figure));
		// Only the listed location codes are accepted; each case shifts the rectangle by the
		// border width along y, x or both, and any other code throws.
		switch (getLocation()) {
		case 1:
		case 8:
		case 9:
			break;
		case 4:
		case 12:
			tempRect.translate(0, getBorderWidth());
			break;
		case 16:
		case 17:
			tempRect.translate(getBorderWidth(), 0);
			break;
		case 20:
			tempRect.translate(getBorderWidth(), getBorderWidth());
			break;
		default:
			throw new IllegalArgumentException("unknown location:" //$NON-NLS-1$
					+ getLocation());
		}
		graphics.setLineWidth(0);
		// The old background is saved only when a border colour is set, so it is restored only in
		// that case.
		Color backColor = null;
		if (getColor() != null) {
			backColor = graphics.getBackgroundColor();
			graphics.setBackgroundColor(getColor());
		}
		// A null arc size falls back to a square-cornered fill.
		if (arcSize != null) {
			graphics.fillRoundRectangle(tempRect, arcSize.width, arcSize.height);
		} else {
			graphics.fillRectangle(tempRect);
		}
		if (backColor != null) {
			graphics.setBackgroundColor(backColor);
		}
	}
}
