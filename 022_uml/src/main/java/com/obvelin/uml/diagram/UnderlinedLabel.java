package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Image;

/**
 * A Label that can draw a line under its text.
 */
public class UnderlinedLabel extends Label {

	public boolean underlined = false;

	/**
	 * Constructs a default Label.
	 */
	public UnderlinedLabel() {
		super();
	}

	/**
	 * Constructs a Label with the given icon.
	 * 
	 * @param image
	 */
	public UnderlinedLabel(Image image) {
		super(image);
	}

	/**
	 * Constructs a Label with the given text.
	 * 
	 * @param s
	 */
	public UnderlinedLabel(String s) {
		super(s);
	}

	/**
	 * Constructs a Label with the given text and icon.
	 * 
	 * @param s
	 * @param image
	 */
	public UnderlinedLabel(String s, Image image) {
		super(s, image);
	}

	/**
	 * Returns <code>true</code> if the label is underlined.
	 * 
	 * @return
	 */
	public boolean isUnderlined() {
		return underlined;
	}

	/**
	 * Sets whether the label is underlined or not. <code>true</code> indicates
	 * to underline, <code>false</code> to not
	 * 
	 * @param value
	 */
	public void setUnderlined(boolean value) {
		// Does not repaint, so the change shows on the next paint.
		underlined = value;
	}

	@Override
	public void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		if (!isUnderlined()) {
			return;
		}
		FontMetrics metrics = graphics.getFontMetrics();
		Rectangle rect = getTextBounds();
		int left = rect.x;
		// Only the text bounds are spanned, so an icon is not underlined.
		int right = rect.x + rect.width;

		// Height minus descent reaches the baseline, plus one pixel. With y 10, height 16 and
		// descent 4, the line is at 23.
		int bottom = rect.y + metrics.getHeight() - metrics.getDescent() + 1;
		graphics.drawLine(left, bottom, right, bottom);
	}
}
