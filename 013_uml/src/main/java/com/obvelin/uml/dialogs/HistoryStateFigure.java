/*
 * Paints a circle filling the figure's bounds less one pixel on each side, with "H", or "H*" once
 * marked, centred inside it, and always asks for a fixed 30x30 size whatever the hints.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class HistoryStateFigure extends AbstractDiagramShape {

	private boolean marked;

	private static final int MARGIN = 3;

	private static final int SIZE = 30;
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
	 */
	protected void fillShape(Graphics graphics) {
		graphics.setFont(getFont());
		Rectangle rect = bounds.getCopy();
		rect.shrink(1, 1);
		graphics.fillOval(rect);
		graphics.drawOval(rect);

		int tx = 0;
		int ty = 0;
		// Centres the mark's measured extent in the circle; without a font, getMarkSize falls back
		// to 30x30.
		Dimension s = getMarkSize();
		tx = rect.x + (rect.width - s.width) / 2;
		ty = rect.y + (rect.height - s.height) / 2;
		graphics.drawText(getMarkText(), tx, ty);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Figure#getPreferredSize(int, int)
	 */
	public Dimension getPreferredSize(int hint, int yhint) {
		return new Dimension(SIZE, SIZE);
	}

	protected void outlineShape(Graphics pGraphics) {
	}

	/**
	 * Only stores the flag; the other mark text is picked up on the next paint.
	 */
	public void setMarked(boolean selected) {
		this.marked = selected;
	}

	private String getMarkText() {
		return marked ? "H*" : "H";
	}
	
	private Dimension getMarkSize() {
		if (getFont() == null) {
			return new Dimension(SIZE, SIZE);
		}
		return FigureUtilities.getTextExtents(getMarkText(), getFont());
	}

}
