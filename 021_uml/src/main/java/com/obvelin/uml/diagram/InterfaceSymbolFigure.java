/*
 * Paints an interface symbol as a filled inner disc inside an outlined ring. Both fit in a
 * 21-pixel square at the top of the figure, centred horizontally, and the minimum height grows for
 * each label text.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class InterfaceSymbolFigure extends LabeledShapeFigure2 implements
		BoundedFigure {
	public static final int SYMBOL_SIZE = 21;

	/**
	 * @see LabeledShapeFigure2#fillShape(Graphics)
	 */
	public void fillShape(Graphics graphics) {
		// Example: a 21x21 handle at x=120 shrinks 4 per side to a 13x13 disc at x=124. Expanding
		// by 3 and resizing by -1 then gives an 18x18 ring at x=121.
		Rectangle oval = getHandleBounds().shrink(4, 4);
		Color oldBgColor = graphics.getBackgroundColor();
		graphics.setBackgroundColor(ImageRegistry.getColor(0, 0, 0));
		graphics.fillOval(oval);
		oval.expand(3, 3);
		oval.resize(-1, -1);
		graphics.setBackgroundColor(oldBgColor);
		graphics.drawOval(oval);
	}

	public Rectangle getHandleBounds() {
		// Centring: bounds x=100 and width 61 give x=100+(61-21)/2=120. Integer division drops an
		// odd leftover pixel.
		return new Rectangle(bounds.x + (bounds.width - SYMBOL_SIZE) / 2,
				bounds.y, SYMBOL_SIZE, SYMBOL_SIZE);
	}

	public int getMinimumHeight() {
		// Each non-empty text adds 10 pixels, so the result is 21, 31 or 41.
		int height = SYMBOL_SIZE;
		if (nameText != null && !nameText.equals(""))
			height += 10;
		if (secondaryText != null && !secondaryText.equals(""))
			height += 10;

		return height;
	}

	public int getMinimumWidth() {
		return SYMBOL_SIZE;
	}
}
