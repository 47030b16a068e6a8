/*
 * Draws an ellipse symbol with a stepped shadow and sizes it to fit its label and sub-label, with
 * a default size of 90 by 30.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class EllipseNodeFigure extends BaseSymbolFigure {

	private static final int DEFAULT_WIDTH = 90;
	private static final int DEFAULT_HEIGHT = 30;

	/**
	 * @see AbstractDiagramShape#fillShape(Graphics)
	 */
	protected void fillShape(Graphics graphics) {
		Rectangle r = getBounds();
		int shadowDepth = getShadowDepth() + 1;
		int width = r.width - shadowDepth;
		int height = r.height - shadowDepth;
		Color tempFg = graphics.getForegroundColor();
		Color tempBg = graphics.getBackgroundColor();

		ColorHelper.prepare(tempFg);

		int x = r.x + shadowDepth;
		int y = r.y + shadowDepth;
		// Shadow ovals step from offset shadowDepth back to offset 1, so the body is drawn at
		// offset 1 and one pixel smaller than the shadows.
		for (int i = shadowDepth - 1; i >= 0; i--) {
			Color toDrawWith = AbstractDiagramShape.getShadowColor(tempBg,
					i + 1, shadowDepth + 1);
			graphics.setBackgroundColor(toDrawWith);
			graphics.fillOval(x, y, width, height);
			if (i > 0) {
				x--;
				y--;
			}
		}

		graphics.setBackgroundColor(tempBg);
		graphics.setForegroundColor(tempFg);

		width--;
		height--;
		graphics.fillOval(x, y, width, height);
		graphics.drawOval(x, y, width, height);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		int width = getDefaultWidth();
		int height = 0;

		int inset = 0;

		// Relies on labelSize being measured whenever label is non-empty; each present label adds
		// its height and asks for its width plus 20.
		if (label != null && !label.equals("")) {
			inset++;
			height += labelSize.height;
			width = Math.max(width, labelSize.width + 20);
		}
		if (subLabel != null && !subLabel.equals("")) {
			inset++;
			height += subLabelSize.height;
			width = Math.max(width, subLabelSize.width + 20);
		}

		if (inset == 2) {
			// A 100x15 label and a 60x15 sub-label give width 120, widened to 138, and height
			// max(30, 46, 30) = 46.
			width = (int) (width * 1.15);
		}
		int minY;
		minY = Math.max(height, width / 3); // at least a third of the width
		height = Math.max(minY, getDefaultHeight());

		return new Dimension(width, height);
	}

	@Override
	protected int getDefaultHeight() {
		return DEFAULT_HEIGHT;
	}

	@Override
	protected int getDefaultWidth() {
		return DEFAULT_WIDTH;
	}

}
