package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Shape drawn with a stepped shadow, getSpacing() pixels deep, below and to the right of its face.
 */
public class ShadowedRectangleFigure extends ShapeFigureBase {

	public int corner;

	public ShadowedRectangleFigure(int corner) {
		this.corner = corner;
	}

	/**
	 * @return Returns the corner.
	 */
	public int getCorner() {
		return corner;
	}

	/**
	 * @param corner
	 *            The corner to set.
	 */
	public void setCorner(int corner) {
		this.corner = corner;
	}

	public void fillShape(Graphics graphics) {
		Rectangle bounds = getBounds();
		int shadowSize = getSpacing();
		// The face shrinks by the shadow size. Bounds 100x50 at (0,0) with size 4 give a 96x46
		// face, and shadow steps from (4,4) to (1,1), each clipped to (100,50).
		int width = bounds.width - shadowSize;
		int height = bounds.height - shadowSize;
		int max_x = bounds.x + bounds.width;
		int max_y = bounds.y + bounds.height;

		// the shadow is cut off at the bottom for corner 1 and at the right for corner 8
		switch (corner) {
		case 1:
			max_y -= shadowSize;
			break;
		case 8:
			max_x -= shadowSize;
			break;
		}

		Color oldf = graphics.getForegroundColor();
		Color oldb = graphics.getBackgroundColor();
		Color face = oldb;
		ColorUtil.darker(oldf);

		int shadow_x = bounds.x + shadowSize;
		int shadow_y = bounds.y + shadowSize;

		// Each step passes level l, from shadowSize down to 1, out of shadowSize + 1 to
		// scaleColor. A size of 0 draws no shadow.
		for (int i = shadowSize - 1; i >= 0; i--) {
			int l = i + 1;
			graphics
					.setBackgroundColor(scaleColor(face, l, (shadowSize + 1)));
			int x = shadow_x + width;
			int y = shadow_y + height;
			if (y > max_y) {
				y = max_y;
			}
			if (x > max_x) {
				x = max_x;
			}
			graphics.fillRectangle(shadow_x, shadow_y, x - shadow_x, y
					- shadow_y);
			shadow_y--;
			shadow_x--;
		}

		graphics.setBackgroundColor(face);
		graphics.setForegroundColor(oldf);
		graphics.fillRectangle(bounds.x, bounds.y, width, height);
		// The outline is drawn one pixel smaller so it stays inside the filled face.
		graphics.drawRectangle(bounds.x, bounds.y, width - 1, height - 1);
	}

	/**
	 * Left empty because fillShape already draws the border.
	 */
	public void outlineShape(Graphics graphics) {
	}

}
