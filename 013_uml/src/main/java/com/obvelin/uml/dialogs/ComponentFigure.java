/*
 * Paints a UML component box: a body rectangle with a blended shadow, two tabs straddling its left
 * edge, and the centred stereotype and name. fillShape records the name position and writes the
 * header height into insets.top, so getContentInsets reflects the last paint.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ComponentFigure extends StereotypedLabelFigure implements
		InsetsProvider {
	private static final int TAB_TOP = 5;
	private static final int TAB_LEFT = 8;
	private static final int TAB_WIDTH = 16;
	private static final int TAB_HEIGHT = 7;
	/**
	 * The left inset clears the tabs. Bottom and right use getGap(), read once when the figure is
	 * created.
	 */
	private final Insets insets = new Insets(0, TAB_LEFT, getGap(), getGap());

	protected void fillShape(Graphics graphics) {
		graphics.setFont(getFont());

		int gap = getGap();
		// The shadow gets one extra pixel, and the body is shifted right by TAB_LEFT so the tabs
		// overlap its left edge.
		gap++;
		Rectangle insetRect = bounds.getCopy();
		insetRect.translate(TAB_LEFT, 0);
		insetRect.resize(-TAB_LEFT, 0);
		insetRect.resize(-gap, -gap);

		Color previousForeground = graphics.getForegroundColor();
		Color previousBackground = graphics.getBackgroundColor();
		ColorHelper.remember(previousForeground);

		Rectangle outlineRect = insetRect.getCopy();
		outlineRect.translate(gap, gap);

		// Take getGap() of 3, so gap is 4. Fills sit at offsets 4, 3, 2 and 1, with blendColor
		// arguments 4 down to 1 over 5. outlineRect ends one pixel inside insetRect, where the
		// body is drawn.
		for (int i = gap - 1; i >= 0; i--) {
			Color newColor = AbstractDiagramShape.blendColor(previousBackground, i + 1,
					gap + 1);
			graphics.setBackgroundColor(newColor);
			graphics.setForegroundColor(newColor);
			graphics.fillRectangle(outlineRect);
			if (i > 0)
				outlineRect.translate(-1, -1);
		}

		graphics.setForegroundColor(previousForeground);
		graphics.setBackgroundColor(previousBackground);

		outlineRect.resize(-1, -1);
		graphics.fillRectangle(outlineRect);
		graphics.drawRectangle(outlineRect);

		graphics.fillRectangle(bounds.x, bounds.y + TAB_TOP, TAB_WIDTH,
				TAB_HEIGHT);
		graphics.drawRectangle(bounds.x, bounds.y + TAB_TOP, TAB_WIDTH,
				TAB_HEIGHT);
		graphics.fillRectangle(bounds.x, bounds.y + TAB_TOP + 6 + TAB_HEIGHT,
				TAB_WIDTH, TAB_HEIGHT);
		graphics.drawRectangle(bounds.x, bounds.y + TAB_TOP + 6 + TAB_HEIGHT,
				TAB_WIDTH, TAB_HEIGHT);

		int x = 0;
		int y = insetRect.y + 1;

		if (!stereotype.equals("")) { //$NON-NLS-1$
			x = insetRect.x + TAB_LEFT
					+ (insetRect.width - stereotypeSize.width - getGap()) / 2;
			graphics.drawText(stereotype, x, y);
			y += stereotypeSize.height;
		}

		x = insetRect.x + TAB_LEFT + 1
				+ (insetRect.width - displayTextSize.width - getGap()) / 2;
		setOrigin(x, y);
		graphics.drawText(displayText, x, y);

		// This is the header height measured from the body top, later read through
		// getContentInsets.
		insets.top = y + displayTextSize.height - insetRect.y;
	}

	public Dimension getMinimumSize(int wHint, int hHint) {
		int gap = getGap();
		int width = TAB_WIDTH + TAB_LEFT + 2 + Math.max(
				displayTextSize.width, stereotypeSize.width)
				+ gap;
		// Height is 31 pixels of tab geometry plus the stereotype height; the name's height is not
		// added.
		int height = TAB_TOP
				+ TAB_HEIGHT
				+ 5
				+ TAB_HEIGHT
				+ 7
				+ (stereotype.equals("") ? 0 : stereotypeSize.height);
		return new Dimension(width, height);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		// Returns the superclass minimum, not the tab-aware override above.
		return super.getMinimumSize(wHint, hHint);
	}

	public Insets getContentInsets() {
		return insets;
	}
}
