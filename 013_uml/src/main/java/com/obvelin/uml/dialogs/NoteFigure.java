package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

/**
 * Rectangle with its text centered at the top; the space taken by the text is
 * exposed as top insets.
 * 
 */
public class NoteFigure extends AbstractDiagramShape implements InsetsProvider, TextHolder {

	private static final int PADDING = 10;
	/**
	 * Never null: setText maps null to "".
	 */
	private String text = "";
	private Dimension textSize;
	/**
	 * Only updated while painting, so it reflects the last paint and reads 0 on top before the
	 * first one.
	 */
	private Insets textInsets = new Insets(0, 0, 0, 0);

	protected void fillShape(Graphics graphics) {
		graphics.setFont(getFont());
		Rectangle rect = bounds;
		// One pixel in on every side, matching the outline in outlineShape.
		graphics.fillRectangle(rect.x + 1, rect.y + 1, rect.width - 2, rect.height - 2);

		// draw the text
		graphics.drawText(text, getTextOrigin());
		// Space taken by the text from the top edge: padding plus text height.
		textInsets.top = PADDING + textSize.height;
	}

	private Point getTextOrigin() {
		return new Point(bounds.x + (bounds.width - textSize.width) / 2, bounds.y + PADDING);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		if (textSize == null)
			return new Dimension(20, 10);
		// Adds PADDING on every side: a 60x15 text asks for 80x35.
		return textSize.getExpanded(PADDING, PADDING);
	}

	protected void outlineShape(Graphics graphics) {
		Rectangle rect = bounds.getCopy();
		graphics.drawRectangle(rect.x + 1, rect.y + 1, rect.width - 2, rect.height - 2);
	}

	public void setText(String txt) {
		if (txt == null)
			txt = "";
		this.text = txt;
		updateTextSize();
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		updateTextSize();
	}

	private void updateTextSize() {
		// Without a font the text cannot be measured and the previous size is kept.
		if (getFont() != null) {
			textSize = FigureUtilities.getTextExtents(text, getFont());
		}
	}

	public Rectangle getTextBounds() {
		return new Rectangle(getTextOrigin(), textSize);
	}

	public String getText() {
		return text;
	}

	public Insets getTextInsets() {
		return textInsets;
	}
}
