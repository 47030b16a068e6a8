/*
 * Figure that paints itself with a stepped drop shadow. fillShape draws shaded rectangles offset
 * down and to the right by up to the spacing, each clipped to the figure's bounds. It then draws
 * the body and its outline at the top-left corner.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ShadowFigure2 extends ShapeFigureBase {

	public int side;

	public int getSide() {
		return side;
	}

	public void setSide(int side) {
		this.side = side;
	}

	public void fillShape(Graphics graphics) {
		Rectangle rectangle = getBounds();
		int spacing = getSpacing();
		// For example, bounds of 100x50 with spacing 4 give a 96x46 body, which leaves 4 pixels
		// for the shadow on the right and bottom.
		int w = rectangle.width - spacing;
		int h = rectangle.height - spacing;
		int r = rectangle.x + rectangle.width;
		int b = rectangle.y + rectangle.height;
		// Side 1 clips the shadow at the body's bottom edge so none shows below it, and side 8
		// does the same on the right; other values clip only to the bounds.
		switch (side) {
		case 1:
			b -= spacing;
			break;
		case 8:
			r -= spacing;
			break;
		}
		Color foreground = graphics.getForegroundColor();
		Color background = graphics.getBackgroundColor();
		ColorUtil.darker(foreground);
		int x = rectangle.x + spacing;
		int y = rectangle.y + spacing;
		// Draw the shadow from the outermost step inwards, each step shifted by one pixel.
		for (int n = spacing - 1; n >= 0; --n, --x, --y) {
			graphics.setBackgroundColor(scaleColor(background, n + 1,
					(spacing + 1)));
			int nx = +x + w;
			int ny = y + h;
			if (ny > b) {
				ny = b;
			}
			if (nx > r) {
				nx = r;
			}
			graphics.fillRectangle(x, y, nx - x, ny - y);
		}
		graphics.setBackgroundColor(background);
		graphics.setForegroundColor(foreground);
		// Because the body is drawn last, it covers the inner part of every shadow step; the
		// outline is one pixel smaller so it stays inside the body.
		graphics.fillRectangle(rectangle.x, rectangle.y, w, h);
		graphics.drawRectangle(rectangle.x, rectangle.y, w - 1, h - 1);
	}

	/**
	 * The outline is drawn in fillShape() above.
	 */
	public void outlineShape(Graphics g) {
	}

}
