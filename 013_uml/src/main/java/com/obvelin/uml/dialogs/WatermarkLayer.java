/*
 * Freeform layer that paints a fixed evaluation text in light gray across its whole area in
 * staggered rows, but only when the license manager reports an evaluation for this diagram kind.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.obf.DiagramKind;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

/**
 * Draw layer to paint watermark string.
 *
 */
public class WatermarkLayer extends FreeformLayer {
	private static final int TILE_WIDTH = 380;
	private static final int TILE_HEIGHT = 80;
	private static final int DIAGONAL_STEP = 4;
	private static final int ROW_SHIFT = 95;
	private static final int CYCLE_HEIGHT = 1520;

	/**
	 * Any point inside the bounds counts as a hit, whatever the children are.
	 */
	public boolean containsPoint(int x, int y) {
		return getBounds().contains(x, y);
	}

	/**
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	@Override
	protected void paintFigure(Graphics graphics) {
		// The background is painted first, so the text lands on top.
		super.paintFigure(graphics);
		if (LicenseManager.isEvaluation(DiagramKind.instance)) {
			drawWatermark(graphics);
		}
	}

	private void drawWatermark(Graphics graphics) {
		Color oldColor = graphics.getForegroundColor();
		graphics.setFont(Images.getFont("", 18, SWT.NORMAL));
		graphics.setForegroundColor(ColorConstants.lightGray);
		Rectangle rect = getBounds();
		int offset = 0;
		for (int y = 0; y < rect.height; y += TILE_HEIGHT) {
			// Each row starts 95 pixels further left, and with 380-pixel spacing the pattern
			// repeats every four rows; the row at y=160 starts at x=-190.
			for (int x = offset; x < rect.width; x += TILE_WIDTH) {
				graphics.drawString("eUML2 Studio evaluation", new Point(x, y));
			}
			// After the row at each multiple of 1520, every 19th row, the shift restarts from
			// zero.
			if ((y % CYCLE_HEIGHT) == 0) {
				offset = 0;
			}
			offset -= ROW_SHIFT;
		}
		graphics.setForegroundColor(oldColor);
	}
}
