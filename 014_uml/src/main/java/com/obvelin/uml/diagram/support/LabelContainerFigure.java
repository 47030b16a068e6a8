package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.ColorUtil;
import com.obvelin.uml.diagram.DiagramPreferences;
import com.obvelin.uml.diagram.ShapeFigureBase;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Paints a stepped shadow, then the body fill, an optional gradient and a border.
 */
public class LabelContainerFigure extends ShapeFigureBase {

	private IFigure boundsSource;

	public LabelContainerFigure() {
		registerLabel(this);
		setForegroundColor(ColorPalette.getProjectForeground());
	}

	/**
	 * Sets the figure whose height is used for the gradient fill.
	 * 
	 * @param figure
	 *            the Source of the bounds
	 */
	public void registerLabel(IFigure figure) {
		boundsSource = figure;
	}

	public void fillShape(Graphics graphics) {
		Rectangle r = getBounds();
		Rectangle.SINGLETON.setBounds(r);
		Rectangle.SINGLETON.y++;
		Rectangle.SINGLETON.height--;

		// Example: with getSpacing() = 3, shadowWidth is 4. The loop fills 4 offset rectangles
		// with blend steps 4, 3, 2, 1 out of 5. The body then lands at (r.x + 1, r.y + 1) with
		// width r.width - 4.
		int shadowWidth = getSpacing() + 1;
		int width = r.width - shadowWidth;
		int height = r.height - shadowWidth;

		Color fg = graphics.getForegroundColor();
		Color bg = graphics.getBackgroundColor();
		ColorUtil.darker(fg);

		int x = r.x + shadowWidth, y = r.y + shadowWidth;

		for (int i = shadowWidth - 1; i >= 0; i--) {
			graphics.setBackgroundColor(scaleColor(bg, i + 1, shadowWidth + 1));
			graphics.fillRectangle(x, y, width, height);
			if (i > 0) {
				x--;
				y--;
			}

		}
		// Restores the caller's colours before the body fill.
		graphics.setBackgroundColor(bg);
		graphics.setForegroundColor(fg);
		graphics.fillRectangle(x, y, width, height);

		// If gradient colour is enabled, fill from above the shadow across the
		// height of the source figure plus a margin.
		if (DiagramPreferences.isGradientFillEnabled()) {
			graphics.setForegroundColor(fg);
			// The gradient starts 35 px above the body and spans the source figure's height plus
			// 40. By default the source is this figure.
			int startY = y - 35;
			int newHeight = boundsSource.getBounds().height + 40;
			graphics.fillGradient(x, startY, width, newHeight, true);
			graphics.setForegroundColor(fg);
		}

		// The border starts one pixel above the body's top edge.
		graphics.drawRectangle(x, y - 1, width - 1, height);
	}

	public void outlineShape(Graphics g) {
	}

}
