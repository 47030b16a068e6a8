/*
 * A freeform layer that first paints normally, then adds repeated light grey text in a staggered
 * grid over its bounds when LicenseManager reports evaluation mode for DiagramKind.instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.common.license.LicenseManager;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

public class EvaluationWatermarkLayer extends FreeformLayer {
	private static final int stepX = 380;
	private static final int stepY = 80;
	private static final int margin = 4;
	private static final int rowShift = 95;
	private static final int cycleLength = 1520;

	public boolean containsPoint(int x, int y) {
		return getBounds().contains(x, y);
	}

	/**
	 * @see org.eclipse.draw2d.Figure#paintFigure(Graphics)
	 */
	public void paintFigure(Graphics g) {
		// Normal painting runs first so the text is drawn on top of it.
		super.paintFigure(g);
		if (LicenseManager.isEvaluation(DiagramKind.instance)) {
			drawWatermark(g);
		}
	}

	private void drawWatermark(Graphics g) {
		Color oldForeGroundColor = g.getForegroundColor();
		g.setFont(DiagramImages.getFont("", 18, SWT.NONE));
		g.setForegroundColor(ColorConstants.lightGray);

		Rectangle bounds = getBounds();
		// Rows are 80 pixels apart and strings within a row are 380 apart; each row starts 95
		// pixels further left than the one before, e.g. rows at y 0, 80 and 160 start at x 0, -95
		// and -190.
		for (int y = 0, offX = 0; y < bounds.height; y += stepY) {
			for (int x = offX; x < bounds.width; x += stepX) {
				g.drawString("eUML2 Studio evaluation", new Point(x, y));
			}

			// When y is a multiple of 1520 the offset returns to 0 before the shift, so the next
			// row starts at -95 again.
			if (y % cycleLength == 0) {
				offX = 0;
			}

			offX -= rowShift;
		}

		g.setForegroundColor(oldForeGroundColor);
	}

}
