package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

/**
 * Box that shows a name at its top-left. Children are placed below the name through the content
 * insets.
 */
public class NameBoxFigure extends AbstractDiagramShape implements InsetsProvider,
		TextHolder {

	private String name;
	private Dimension nameSize;

	private static final int TEXT_INSET = 3;

	private Insets padding = new Insets(0, 0, 0, 0);

	/**
	 * @see AbstractDiagramShape#fillShape(Graphics)
	 */
	protected void fillShape(Graphics graphics) {
		graphics.setFont(getFont());
		Rectangle bnds = bounds;

		int x = bnds.x + 1;
		int y = bnds.y + 1;
		graphics.fillRectangle(x, y, bnds.width - 2, bnds.height - 2);

		graphics.drawText(name, x + TEXT_INSET, y + TEXT_INSET);
		// The top inset is set only here, so it reflects the name height only after the first
		// paint. A font and a name must be given before painting.
		padding.top = TEXT_INSET + nameSize.height;
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		// Fixed size, independent of the hints and the name.
		return new Dimension(60, 25);
	}

	protected void outlineShape(Graphics g) {
		Rectangle r = bounds;
		// make the box -1 pixel all round
		g.drawRectangle(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
	}

	public void setText(String string) {
		if (string == null) {
			string = "";
		}
		name = string;
		updateNameSize();
	}

	/**
	 * @see AbstractDiagramShape#setFont(org.eclipse.swt.graphics.Font)
	 */
	public void setFont(Font f) {
		super.setFont(f);
		updateNameSize();
	}

	/**
	 * Measures only once both font and name are present, so either setter may come first.
	 */
	private void updateNameSize() {
		Font f = getFont();
		if (f == null || name == null) {
			return;
		}
		this.nameSize = FigureUtilities.getTextExtents(name, f);
	}

	public Insets getContentInsets() {
		return padding;
	}

	public String getText() {
		return name;
	}

	public Rectangle getTextBounds() {
		Rectangle r = getBounds();
		return new Rectangle(r.getLocation().translate(TEXT_INSET, TEXT_INSET),
				nameSize);
	}
}
