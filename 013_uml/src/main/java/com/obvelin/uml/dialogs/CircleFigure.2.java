/*
 * Paints a fixed 21-pixel circle, centred horizontally at the top of the figure's bounds, as a
 * black dot inside a ring, and asks for 10 extra pixels of height for each non-empty label line.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class CircleFigure extends BaseSymbolFigure implements BoundedShape {

	public static final int CIRCLE_SIZE = 21;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
	 */
	@Override
	protected void fillShape(Graphics graphics) {
		// With the shape at x=0, shrinking by 4 gives a dot from 4 to 17; expanding by 3 and
		// trimming 1 gives an 18-pixel ring from 1 to 19, leaving a gap around the dot.
		Rectangle circle = getShapeBounds().shrink(4, 4);
		Color old = graphics.getBackgroundColor();
		graphics.setBackgroundColor(Images.getColor(0, 0, 0));
		graphics.fillOval(circle);
		circle.expand(3, 3);
		circle.resize(-1, -1);
		graphics.setBackgroundColor(old);
		graphics.drawOval(circle);
	}

	public Rectangle getShapeBounds() {
		return new Rectangle(bounds.x + (bounds.width - CIRCLE_SIZE) / 2, bounds.y, CIRCLE_SIZE, CIRCLE_SIZE);
	}

	@Override
	protected int getPreferredHeight() {
		int ret = CIRCLE_SIZE;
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
		return CIRCLE_SIZE;
	}
}
