/*
 * Draws a filled rectangle with centred text and a graded shadow along its right and bottom edges.
 * The text is rebuilt from title and subtitle by updateDisplayText on every setFont, setTitle and
 * setSubtitle call. That rebuild does nothing while no font is set. Its measured extent decides
 * both where the text is placed and the preferred size.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * Based shape figure
 */
public class LabelledShapeFigure extends ShapeFigureBase {

	private Dimension textExtent;

	private String displayText;

	private String subtitle;

	private String title;

	
	public void fillShape(Graphics graphics) {
		graphics.setFont(getFont());
		// textExtent and displayText are set only once a font exists; until then no text is
		// drawn.
		Rectangle r = bounds;
		graphics.fillRectangle(r.x, r.y, r.width - 1, r.height - 1);
		int shadowOffset = getSpacing();
		int shadowOverlap = 0;
		if (textExtent != null) {
			// Centres the text in the box less the shadow band. For a width of 100, text 40 wide
			// and spacing 4, x is (100 - 40 - 0 - 4) / 2 = 28, plus bounds.x.
			int x = (r.width - textExtent.width - shadowOverlap - shadowOffset) / 2
					+ bounds.x;
			int y = (r.height - textExtent.height - shadowOverlap - shadowOffset)
					/ 2 + bounds.y;
			graphics.drawText(displayText, x, y);
		}

		// Draw shadow
		graphics.drawRectangle(r.x, r.y, r.width - 1 - shadowOffset, r.height
				- 1 - shadowOffset);
		Color oldForeground = graphics.getForegroundColor();
		Color oldBackground = graphics.getBackgroundColor();
		ColorUtil.darker(oldForeground);
		// Each pass draws one vertical line on the right and one horizontal line at the bottom.
		// The colour is scaled from the background by step i+1 out of shadowOffset+1, so the shade
		// changes line by line.
		for (int i = 0; i < shadowOffset; i++) {
			graphics.setForegroundColor(scaleColor(oldBackground, i + 1,
					shadowOffset + 1));
			graphics.drawLine(r.x + r.width - shadowOffset + i, r.y + i, r.x
					+ r.width - shadowOffset + i, r.y + r.height - shadowOffset
					+ i);
			graphics.drawLine(r.x + i, r.y + r.height - shadowOffset + i, r.x
					+ r.width - shadowOffset + i, r.y + r.height - shadowOffset
					+ i);
		}
		graphics.setForegroundColor(oldForeground);
	}

	
	public Dimension getPreferredSize(int wHint, int hHint) {
		if (textExtent == null) {
			// Without a measured text the figure asks for a fixed 40 by 40.
			return new Dimension(40, 40);
		}
		int padding = 20;
		// getExpanded adds the padding to width and to height, so text 60 by 12 gives 80 by 32.
		return textExtent.getExpanded(padding, padding);
	}

	
	public void outlineShape(Graphics graphics) {
		// I draw nothing here: just supress this method
	}

	
	@Override
	public void setFont(Font font) {
		super.setFont(font);
		updateDisplayText();
	}

	private void updateDisplayText() {
		if (getFont() == null) {
			return;
		}
		StringBuffer buf = new StringBuffer();
		// A null title or subtitle is stored back as an empty string, so the later equals checks
		// cannot fail on null.
		if (title == null) {
			title = "";
		}
		if (subtitle == null) {
			subtitle = "";
		}
		// Each non-empty part gets its own separator: title "A" and subtitle "B" give " / A : B",
		// only subtitle "B" gives " : B", and both empty give "".
		if (!title.equals("")) {
			buf.append(" / ").append(title);
		}
		if (!subtitle.equals("")) {
			buf.append(" : ").append(subtitle);
		}
		displayText = buf.toString();
		textExtent = FigureUtilities.getTextExtents(displayText, getFont());
	}

	/**
	 * set subtitle
	 * @param subtitle 
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		updateDisplayText();
	}

	/**
	 * set title 
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
		updateDisplayText();
	}
}
