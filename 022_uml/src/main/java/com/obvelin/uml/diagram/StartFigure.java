package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Initial state: a filled disc of the end state's size, with its labels below.
 */
public class StartFigure extends CircleFigure2 {

	@Override
	public void fillShape(Graphics graphics) {
		Rectangle r = getHandleBounds().resize(-1, -1);
		graphics.setBackgroundColor(graphics.getForegroundColor());
		graphics.fillOval(r);
	}
}
