/*
 * Marker figure drawn only as a filled shape. The red X runs along the two diagonals of the
 * current bounds, so it scales with the figure, while the preferred size stays fixed at 7 by 7
 * whatever the hints.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * A figure that draws a red cross over its bounds.
 */
public class CrossMarkFigure extends ShapeFigureBase {

	/** Size */
	private static int size = 20;

	public CrossMarkFigure() {
		super();
		setBounds(new Rectangle(0, 0, size, size));
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		return new Dimension(7, 7);
	}

	public void fillShape(Graphics graphics) {
		// Colours and line width are saved and restored, so the shared Graphics is left as it was
		// found for figures painted afterwards.
		Rectangle bounds = this.bounds;
		Color bgColor = graphics.getBackgroundColor();
		Color fgColor = graphics.getForegroundColor();
		int lineWidth = graphics.getLineWidth();
		
		graphics.setBackgroundColor(ColorConstants.red);
		graphics.setForegroundColor(ColorConstants.red);
		graphics.setLineWidth(5);
		graphics.drawLine(bounds.getTopLeft(), bounds.getBottomRight());
		graphics.drawLine(bounds.getTopRight(), bounds.getBottomLeft());
		
		graphics.setBackgroundColor(bgColor);
		graphics.setForegroundColor(fgColor);
		graphics.setLineWidth(lineWidth);
	}

	/**
	 * Left empty so that no outline is drawn around the cross.
	 */
	public void outlineShape(Graphics graphics) {
	}

}
