package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;
import com.obvelin.uml.diagram.ColorUtil;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * An enhanced RectangleFigure with border decoration.
 * 
 */
public class DecoratedRectangleFigure extends AbstractDiagramShape {

	protected int style;

	/**
	 * Returns the decoration style
	 * 
	 * @return
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * Sets the decoration style
	 * 
	 * @param style
	 *            An integer value representing the decoration style.
	 */
	public void setStyle(int style) {
		this.style = style;
	}

	@Override
	protected void fillShape(Graphics g) {
		Rectangle bounds = getBounds();
		int shadowoffset = getIndex();
		int Width = bounds.width - shadowoffset;
		int Height = bounds.height - shadowoffset;

		int b_right = bounds.x + bounds.width;
		int b_bottom = bounds.y + bounds.height;

		int right = 0;
		int bottom = 0;

		// Style 1 lets the shadow reach the right edge but stops it shadowoffset above the bottom.
		// Style 8 does the reverse. Any other value allows the full bounds.
		switch (style) {
		case 1:
			right = b_right;
			bottom = b_bottom - shadowoffset;
			break;
		case 8:
			bottom = b_bottom;
			right = b_right - shadowoffset;
			break;
		default:
			bottom = b_bottom;
			right = b_right;
			break;
		}

		Color oldfg = g.getForegroundColor();
		Color oldbg = g.getBackgroundColor();

		ColorUtil.darker(oldfg);

		int start_x = bounds.x + shadowoffset;
		int start_y = bounds.y + shadowoffset;
		// Each layer is clipped to the right and bottom limits, so the shadow never leaves them.
		// Layers step one pixel up and left.
		for (int i = shadowoffset - 1; i >= 0; i--) {
			g.setBackgroundColor(shadeColor(oldbg, i + 1, shadowoffset + 1));
			int max_x = start_x + Width;
			int max_y = start_y + Height;

			if (max_y > bottom) {
				max_y = bottom;
			}
			if (max_x > right) {
				max_x = right;
			}
			g.fillRectangle(start_x, start_y, max_x - start_x, max_y - start_y);
			start_x--;
			start_y--;
		} // Done with the shadow

		// Restore the graphics
		g.setBackgroundColor(oldbg);
		g.setForegroundColor(oldfg);

		// Draw the main rectangle
		g.fillRectangle(bounds.x, bounds.y, Width, Height);
		// Width-1 and Height-1 keep the outline inside the filled area. The main rectangle is
		// painted last, over the shadow.
		g.drawRectangle(bounds.x, bounds.y, Width - 1, Height - 1);
	}

	@Override
	protected void outlineShape(Graphics g) {
		/*
		 * NO OP : there is no "normal" outline to the shape
		 */
	}

}
