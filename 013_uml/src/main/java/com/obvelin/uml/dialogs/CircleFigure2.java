/*
 * Paints a filled oval in the colour from Images.getColor(0, 0, 0), four pixels inside the
 * inherited circle bounds on every side, then restores the previous background colour.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class CircleFigure2 extends CircleFigure {
	@Override
	protected void fillShape(Graphics graphics) {
		Rectangle rect = getCircleBounds().shrink(4, 4);
		Color temp = graphics.getBackgroundColor();
		graphics.setBackgroundColor(Images.getColor(0, 0, 0));
		graphics.fillOval(rect.x, rect.y, rect.width - 1, rect.height - 1);
		graphics.setBackgroundColor(temp);
	}
}
