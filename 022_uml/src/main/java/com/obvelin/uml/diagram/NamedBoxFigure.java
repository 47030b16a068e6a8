/*
 * Draws a box with a stepped shadow and two small tabs that straddle its left edge, then centres
 * an optional stereotype line and the name near its top. The box starts OFFSET pixels right of the
 * bounds, so the tabs, drawn from the bounds' left edge, overlap it. Painting also sets the top
 * content inset to just below the name; nested content placed through getContentInsets therefore
 * clears the texts only after the first paint.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class NamedBoxFigure extends AbstractFigure implements Sizeable {

	private static final int PADDING = 5;
	private static final int OFFSET = 8;
	private static final int TAB_WIDTH = 16;
	private static final int TAB_HEIGHT = 7;

	/**
	 * The left inset keeps content clear of the tabs; top starts at 0 and is recomputed in
	 * fillShape.
	 */
	private final Insets insets = new Insets(0, OFFSET, getSpacing(),
			getSpacing());

	public void fillShape(Graphics graphics) {
		graphics.setFont(getFont());
		int shadowWidth = getSpacing() + 1;

		// With spacing 2, shadowWidth is 3, and r is the bounds moved 8 right, made 8 narrower,
		// then shrunk by 3 in each direction to leave room for the shadow.
		Rectangle r = bounds.getCopy();
		r.translate(OFFSET, 0);
		r.resize(-OFFSET, 0);
		r.resize(-shadowWidth, -shadowWidth);

		Color originalFg = graphics.getForegroundColor();
		Color originalBg = graphics.getBackgroundColor();

		ColorUtil.darker(originalFg);

		Rectangle shRect = r.getCopy();
		shRect.translate(shadowWidth, shadowWidth);

		// Shadow layers go from the farthest offset (3,3) inward to (1,1), each filled with the
		// background scaled by i + 1 out of shadowWidth + 1; each later layer covers all but a
		// one-pixel strip of the one before.
		for (int i = shadowWidth - 1; i >= 0; i--) {
			Color shColor = ShapeFigureBase.scaleColor(originalBg, i + 1,
					shadowWidth + 1);
			graphics.setBackgroundColor(shColor);
			graphics.setForegroundColor(shColor);
			graphics.fillRectangle(shRect);
			if (i > 0)
				shRect.translate(-1, -1);
		}
		graphics.setForegroundColor(originalFg);
		graphics.setBackgroundColor(originalBg);
		// The box itself sits at r moved by (1,1) and shrunk by one, so the innermost shadow layer
		// stays visible along its right and bottom edges.
		shRect.resize(-1, -1);
		graphics.fillRectangle(shRect);
		graphics.drawRectangle(shRect);

		graphics.fillRectangle(bounds.x, bounds.y + PADDING, TAB_WIDTH,
				TAB_HEIGHT);
		graphics.drawRectangle(bounds.x, bounds.y + PADDING, TAB_WIDTH,
				TAB_HEIGHT);

		// The second tab sits at y + 18, compared with y + 5 for the first.
		int vShifting = PADDING + OFFSET + PADDING;
		graphics.fillRectangle(bounds.x, bounds.y + vShifting, TAB_WIDTH,
				TAB_HEIGHT);
		graphics.drawRectangle(bounds.x, bounds.y + vShifting, TAB_WIDTH,
				TAB_HEIGHT);

		int textY = r.y + 1;

		if (!stereotypeText.equals("")) {
			// Centres within r: e.g. r.width 100, text width 40 and spacing 2 give 29, so the text
			// is drawn at r.x + 8 + 29.
			int strWidth = (r.width - stereotypeSize.width - getSpacing()) / 2;
			int x = r.x + OFFSET + strWidth;
			graphics.drawText(stereotypeText, x, textY);

			textY += stereotypeSize.height;
		}

		int x = r.x + OFFSET + 1
				+ (r.width - nameSize.width - getSpacing()) / 2;
		setTextLocation(x, textY);
		graphics.drawText(nameText, x, textY);

		// The top inset runs from r.y to the bottom of the name, e.g. 1 + 15 for the stereotype +
		// 15 for the name = 31.
		insets.top = (textY + nameSize.height - r.y);
	}

	@Override
	public Dimension getMinimumSize(int wHint, int hHint) {
		// E.g. a name 60 wide, no stereotype and spacing 2 give 5 + 16 + 5 + 60 + 2 = 88 wide and
		// 31 high.
		int width = PADDING + TAB_WIDTH + PADDING
				+ Math.max(nameSize.width, stereotypeSize.width) + getSpacing();
		int height = PADDING + OFFSET + PADDING + OFFSET + PADDING;
		// the height of the stereotype text
		if (!stereotypeText.equals("")) {
			height += stereotypeSize.height;
		}

		return new Dimension(width, height);
	}

	/**
	 * @see org.eclipse.draw2d.IFigure#getPreferredSize(int, int)
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		// Large enough for the texts and for the nested elements its layout places.
		Dimension size = getMinimumSize(wHint, hHint);
		if (getLayoutManager() != null) {
			// union keeps the larger width and the larger height separately: 88x31 with a layout
			// minimum of 50x100 gives 88x100.
			size.union(getLayoutManager().getMinimumSize(this, wHint, hHint));
		}
		return size;
	}

	public Insets getContentInsets() {
		return insets;
	}

}
