/*
 * Draws a box with a stepped shadow, holding a stereotype line and a name line. The shadow is a
 * stack of filled rectangles that each move one pixel up and left with a changing shade. The box
 * is then painted in the original colors, and both text lines are centered inside it.
 * getPreferredSize uses the same spacing and text sizes, so the size it returns matches this
 * layout.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Figure for name and subname part
 */
public class ShadowedNameFigure extends AbstractFigure {

	public ShadowedNameFigure() {
		super();
	}

	public void fillShape(Graphics g) {
		g.setFont(getFont());
		// The shadow depth is one pixel more than the spacing; for example, a spacing of 2 gives a
		// depth of 3.
		int pixels = getSpacing() + 1;
		Rectangle r = bounds.getCopy();
		// The box is shrunk by the shadow depth so the offset shadow still fits inside the bounds.
		r.resize(-pixels, -pixels);
		Color old = g.getForegroundColor();
		Color bg = g.getBackgroundColor();
		Color color = ColorUtil.darker(old);
		Rectangle r2 = r.getCopy();
		r2.translate(pixels, pixels);
		Color c;
		// Depth 3 starts the shadow at +3,+3 and moves it up and left after each of the first two
		// layers, ending at +1,+1. Each layer's shade uses step i+1 of pixels+1.
		for (int i = pixels - 1; i >= 0; i--) {
			c = ShapeFigureBase.scaleColor(bg, i + 1, pixels + 1);
			g.setBackgroundColor(c);
			g.setForegroundColor(c);
			g.fillRectangle(r2);
			if (i > 0) {
				r2.translate(-1, -1);
			}
		}
		// The caller's colors come back before the box is drawn, so only the shadow layers use the
		// scaled colors.
		g.setForegroundColor(old);
		g.setBackgroundColor(bg);
		r2.resize(-1, -1);
		g.fillRectangle(r2);
		g.drawRectangle(r2);
		// Centers the stereotype within the box, less the spacing, one pixel below its top edge.
		int x = r.x + (r.width - stereotypeSize.width - getSpacing()) / 2 + 1;
		int y = r.y + 1;
		g.drawText(stereotypeText, x, y);
		x = r.x + (r.width - nameSize.width - getSpacing()) / 2 + 1;
		// The name goes below the stereotype with a two-pixel gap; setTextLocation records where
		// it was drawn.
		y += stereotypeSize.height + 2;
		setTextLocation(x, y);
		g.drawText(nameText, x, y);

	}

	public Dimension getPreferredSize(int hint, int hint2) {
		// Example: stereotype 40 by 10, name 60 by 12 and spacing 2 give 4 + 60 + 2 = 66 wide and
		// 4 + 22 + 2 = 28 high.
		int width = 4 + Math.max(stereotypeSize.width, nameSize.width) + getSpacing();
		int height = 4 + stereotypeSize.height + nameSize.height + getSpacing();
		return new Dimension(width, height);
	}
}
