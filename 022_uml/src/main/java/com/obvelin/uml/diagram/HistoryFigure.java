/*
 * Draws a filled, outlined circle with the label H, or H* when deep history is set, centered
 * inside it. The preferred size is a fixed 30 by 30 whatever the hints.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class HistoryFigure extends ShapeFigureBase
{

	private boolean deepHistory;

	private static final int MARGIN = 3;

	private static final int DEFAULT_SIZE = 30;

	public void fillShape(Graphics graphics)
	{
		graphics.setFont(getFont());
		Rectangle r = bounds.getCopy();
		// Shrinking by one pixel on each side keeps the drawn outline inside the figure's bounds.
		r.shrink(1, 1);
		graphics.fillOval(r);
		graphics.drawOval(r);
		int width = 0;
		int height = 0;
		Dimension dim = getLabelSize();
		// Centers the label: with r.width 28 and a text width of 10, the x offset is (28 - 10) / 2
		// = 9.
		width = (r.width - dim.width) / 2;
		height = (r.height - dim.height) / 2;
		graphics.drawText(getLabel(), /* x */r.x + width,
		/* y */r.y + height);
	}

	public Dimension getPreferredSize(int wHint, int hHint)
	{
		return new Dimension(DEFAULT_SIZE, DEFAULT_SIZE);
	}

	/**
	 * Empty because fillShape already draws the outline with drawOval.
	 */
	public void outlineShape(Graphics graphics)
	{		
	}

	public void setDeepHistory(boolean deepHistory)
	{
		this.deepHistory = deepHistory;
	}
	
	private String getLabel()
	{
		return deepHistory ? "H*" : "H"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private Dimension getLabelSize()
	{		
		// Without a font the label size falls back to 30 by 30, so in a 28-pixel circle the offset
		// becomes (28 - 30) / 2 = -1.
		if (getFont() == null) {
			return new Dimension(DEFAULT_SIZE, DEFAULT_SIZE);
		}
		return FigureUtilities.getTextExtents(getLabel(), getFont());
	}

}
