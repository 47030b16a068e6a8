package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Note: a sheet with its top-right corner folded down, showing its text (which may run over
 * several lines). Direct edit places its editor over the text area.
 */
public class NotepadFigure extends ShapeFigureBase implements GraphicalElementMarker {

	private static final int FOLD = 10;

	private static final int MARGIN = 5;

	private String text;

	public NotepadFigure(String text) {
		setText(text);
	}

	/**
	 * A null text is kept as an empty string.
	 */
	public void setText(String text) {
		this.text = text == null ? "" : text; //$NON-NLS-1$
		revalidate();
		repaint();
	}

	public String getTitleText() {
		return text;
	}

	/**
	 * The text area inside the margins, in the coordinates of getBounds.
	 */
	public Rectangle getHeaderBounds() {
		return getBounds().getCropped(new Insets(MARGIN, MARGIN, MARGIN, MARGIN + FOLD));
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension d = getFont() == null ? new Dimension() : FigureUtilities.getTextExtents(text, getFont());
		return d.expand(2 * MARGIN + FOLD, 2 * MARGIN);
	}

	@Override
	public void fillShape(Graphics graphics) {
		Rectangle r = getBounds().getResized(-1, -1);
		graphics.fillPolygon(outline(r));
		graphics.setFont(getFont());
		graphics.drawText(text, r.x + MARGIN, r.y + MARGIN);
	}

	@Override
	public void outlineShape(Graphics graphics) {
		Rectangle r = getBounds().getResized(-1, -1);
		graphics.drawPolygon(outline(r));
		// the fold
		graphics.drawLine(r.right() - FOLD, r.y, r.right() - FOLD, r.y + FOLD);
		graphics.drawLine(r.right() - FOLD, r.y + FOLD, r.right(), r.y + FOLD);
	}

	private static PointList outline(Rectangle r) {
		PointList points = new PointList(5);
		points.addPoint(r.x, r.y);
		points.addPoint(r.right() - FOLD, r.y);
		points.addPoint(r.right(), r.y + FOLD);
		points.addPoint(r.right(), r.bottom());
		points.addPoint(r.x, r.bottom());
		return points;
	}
}
