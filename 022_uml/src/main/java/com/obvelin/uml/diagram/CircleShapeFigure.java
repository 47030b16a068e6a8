/*
 * Figure that draws a filled, outlined circle centred horizontally near the top of its bounds,
 * shrunk to leave room for the stereotype and name text, with a rule beneath it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class CircleShapeFigure extends LabeledShapeFigure {
	@Override
	public void fillShape(Graphics graphics) {
		Rectangle r = getBounds();
		int diameter = r.height;
		if (this.stereotypeText != null && !this.stereotypeText.equals("")) { //$NON-NLS-1$
			diameter -= stereotypeSize.height;
		}
		if (this.nameText != null && !this.nameText.equals("")) { //$NON-NLS-1$
			diameter -= nameSize.height;
		}
		// Example: height 60, stereotypeText 12, nameText 12, width 50 gives min(36, 50) - 10 = 26. The
		// circle is centred horizontally, with x offset (50 - 26) / 2 = 12.
		diameter = Math.min(diameter, r.width) - 10;

		int x = r.x + (r.width - diameter) / 2;
		int y = r.y + 5;
		graphics.fillOval(x, y, diameter, diameter);
		graphics.drawOval(x, y, diameter, diameter);

		// The rule sits one pixel below the circle and spans its diameter.
		y += diameter + 1;
		graphics.drawLine(x, y, x + diameter, y);
	}
}
