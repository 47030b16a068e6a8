/*
 * Stand-in for org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A label (icon and text) that shows when it is selected or has the focus, and may underline or strike
 * through its text.
 */
public class WrapLabel extends Label {

	private boolean selected;

	private boolean focus;

	private boolean underline;

	private boolean strikeThrough;

	public void setSelected(boolean selected) {
		this.selected = selected;
		repaint();
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
		repaint();
	}

	public void setTextUnderline(boolean underline) {
		this.underline = underline;
		repaint();
	}

	public void setTextStrikeThrough(boolean strikeThrough) {
		this.strikeThrough = strikeThrough;
		repaint();
	}

	/**
	 * Whether the text is shown on more than one line.
	 */
	public boolean isTextWrapped() {
		return getText().indexOf('\n') >= 0;
	}

	protected void paintFigure(Graphics graphics) {
		Rectangle text = getTextBounds();
		if (selected) {
			graphics.pushState();
			graphics.setBackgroundColor(org.eclipse.draw2d.ColorConstants.menuBackgroundSelected);
			graphics.fillRectangle(text);
			graphics.popState();
		}
		super.paintFigure(graphics);
		if (underline) {
			graphics.drawLine(text.x, text.bottom() - 1, text.right(), text.bottom() - 1);
		}
		if (strikeThrough) {
			int middle = text.y + text.height / 2;
			graphics.drawLine(text.x, middle, text.right(), middle);
		}
		if (focus) {
			graphics.drawFocus(text.x, text.y, text.width - 1, text.height - 1);
		}
	}
}
