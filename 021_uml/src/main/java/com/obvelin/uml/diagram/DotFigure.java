package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * A Figure that draws a black filled oval inside the shrunken bounds of the
 * figure.
 */
public class DotFigure extends InterfaceSymbolFigure {
	public void fillShape(Graphics graphics) {
		// Insets by 4 on each side, e.g. 20x20 handle bounds give a 12x12 area and an 11x11 oval.
		Rectangle r = getHandleBounds().shrink(4, 4);

		Color bg = graphics.getBackgroundColor();
		graphics.setBackgroundColor(ColorCache.getColor(0, 0, 0));
		graphics.fillOval(r.x, r.y, r.width - 1, r.height - 1);
		// Restores the caller's background so later painting keeps its colour.
		graphics.setBackgroundColor(bg);
	}

}
