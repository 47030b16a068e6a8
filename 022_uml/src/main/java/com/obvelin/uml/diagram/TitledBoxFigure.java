/*
 * Paints a box with a title centered at its top. The text extent is measured from the current font
 * into textSize whenever the text or the font changes. The top content inset is set during
 * painting, so content sits below the title.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

public class TitledBoxFigure extends ShapeFigureBase implements Sizeable, GraphicalElementMarker {

	private static final int PADDING = 10;
	private String text = "";
	private Dimension textSize;
	private Insets textInsets = new Insets(0, 0, 0, 0);

	public void fillShape(Graphics graphics) {
		graphics.setFont(getFont());
		if (textSize == null) {
			updateTextSize();
		}
		Rectangle bounds = this.bounds;
		graphics.fillRectangle(bounds.x + 1, bounds.y + 1, bounds.width - 2, bounds.height - 2);
		graphics.drawText(text, getTextLocation());
		// Example: a 14-high title gives a top inset of 24. Before the first paint the inset stays
		// 0.
		textInsets.top = PADDING + textSize.height;
	}

	private Point getTextLocation() {
		Rectangle r = this.bounds;
		// Example: a 100-wide box and a 40-wide title put the text 30 pixels in, and 10 pixels
		// below the top.
		return new Point(r.x + (r.width - textSize.width) / 2, r.y + PADDING);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		if (textSize == null) {
			// 20x10 until the text is measured. After that the size is the text extent plus 10 in
			// each dimension, for example 40x14 gives 50x24.
			return new Dimension(20, 10);
		}
		return textSize.getExpanded(PADDING, PADDING);
	}

	public void outlineShape(Graphics graphics) {
		Rectangle bounds = this.bounds;
		graphics.drawRectangle(bounds.x + 1, bounds.y + 1, bounds.width - 2, bounds.height - 2);
	}

	public void setText(String text) {
		// Null is stored as the empty string, so painting and measuring always have text.
		if (text == null) {
			text = "";
		}
		this.text = text;
		updateTextSize();
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		updateTextSize();
	}

	private void updateTextSize() {
		if (getFont() == null) {
			return;
		}
		textSize = FigureUtilities.getTextExtents(text, getFont());
	}

	/**
	 * Returns the insets of the text of this label.
	 */
	public Insets getContentInsets() {
		return textInsets;
	}

	public Rectangle getHeaderBounds() {
		return new Rectangle(getTextLocation(), textSize);
	}

	public String getTitleText() {
		return text;
	}

}
