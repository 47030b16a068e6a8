package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class CompartmentFigure2 extends AbstractDiagramShape implements TextHolder {

	private String title;

	/**
	 * Bottom and right include the shadow depth read at construction. Only top is recomputed
	 * later, by updateTopInset.
	 */
	private final Insets padding = new Insets(PADDING, PADDING, PADDING
			+ getShadowDepth(), PADDING + getShadowDepth());

	private static final int PADDING = 3;
	private static final int ARC_SIZE = 20; //depth for rounded corner

	private Dimension titleSize;
	private Dimension subtitleSize;
	private String subtitle;
	private static final int SHADOW_DEPTH = 3;
	private int compartmentCount;
	private boolean horizontal;
	private final Dimension preferredSize = new Dimension();

	protected void outlineShape(Graphics g) {
		// nothing to do
	}

	protected void fillShape(Graphics g) {
		g.setFont(getFont());

		int depth = getShadowDepth() + 1; //draw depth lines
		Rectangle r = bounds.getCopy();
		r.resize(-depth, -depth);

		Color tempFg = g.getForegroundColor();
		Color tempBg = g.getBackgroundColor();
		ColorHelper.prepare(tempFg);

		// Layers step from offset depth back toward the origin, one pixel at a time. With shadow
		// depth 2 they sit at 3, 2 and 1, and the face at 1.
		r.translate(depth, depth);

		for (int i = depth - 1; i >= 0; i--) {
			Color toDrawWith = AbstractDiagramShape.getShadowColor(tempBg,
					i + 1, depth + 1);
			g.setBackgroundColor(toDrawWith);
			g.setForegroundColor(toDrawWith);
			g.fillRoundRectangle(r, ARC_SIZE, ARC_SIZE);
			if (i > 0) {
				r.translate(-1, -1);
			}
		}
		g.setForegroundColor(tempFg);
		g.setBackgroundColor(tempBg);
		r.resize(-1, -1); //adjust for lineStyle = 1

		g.fillRoundRectangle(r, ARC_SIZE, ARC_SIZE);
		g.drawRoundRectangle(r, ARC_SIZE, ARC_SIZE);

		int x;
		int y;

		// Measures the title here if no font was set when the text arrived.
		if (titleSize == null) {
			updateSize();
		}

		g.drawText(title, getTitleLocation());

		// Divider under the title, two paddings plus the title height below the face's top.
		y = r.y + PADDING + PADDING + titleSize.height;
		g.drawLine(r.x, y, r.x + r.width, y);

		if (compartmentCount > 1) {
			g.setLineStyle(Graphics.LINE_DASH);
			int pinch;
			if (horizontal) {
				// Each divider takes one pixel, so those pixels are removed before splitting.
				// Width 200, insets 3 and 5 and three compartments give 63, with lines at r.x+66
				// and r.x+130.
				pinch = (bounds.width - padding.left - padding.right - compartmentCount)
						/ compartmentCount;
				x = r.x + padding.left - 1;
				y = r.y + (bounds.height - depth);
				for (int i = 1; i < compartmentCount; i++) {
					x += (pinch + 1);
					g.drawLine(x, r.y + padding.top, x, y);
				}
			} else {
				pinch = (bounds.height - padding.top - padding.bottom - compartmentCount)
						/ compartmentCount;
				y = r.y + padding.top - 1;
				x = r.x + (bounds.width - depth);
				for (int i = 1; i < compartmentCount; i++) {
					y += (pinch + 1);
					g.drawLine(r.x, y, x, y);
				}
			}
			// 1 is the solid line style, undoing the dash for later painting.
			g.setLineStyle(1);
		}
	}

	private void updateTopInset() {
		// Example: title height 12 gives a top inset of 21.
		padding.top = PADDING + (PADDING * 2) + titleSize.height;
	}

	public int getCompartmentCount() {
		return compartmentCount;
	}

	public void setCompartmentCount(int i) {
		compartmentCount = i;
	}

	/**
	 * @see org.eclipse.draw2d.IFigure#getPreferredSize(int, int)
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		// Returns the same instance every time, which updateSize changes in place.
		return preferredSize;
	}

	public void setText(String title) {
		this.title = title;
		if (font != null) {
			updateSize();
		}
	}

	/**
	 * @see AbstractDiagramShape#setFont(org.eclipse.swt.graphics.Font)
	 */
	public void setFont(Font f) {
		super.setFont(f);
		updateSize();
	}

	/**
	 * Example with shadow depth 2: title 50x12 and subtitle 80x12 give width 80+16=96 and height
	 * 24+21+15=60.
	 */
	private void updateSize() {
		if (title == null) {
			title = "";
		}
		titleSize = GraphicsUtil.textDimension(title, font);
		subtitleSize = GraphicsUtil.textDimension(subtitle, font);
		updateTopInset();
		int contentWidth = Math.max(titleSize.width + padding.left
				+ padding.right, subtitleSize.width);
		preferredSize.width = contentWidth + (2 * (padding.left + padding.right));
		int contentHeight = Math.max(2 * titleSize.height, subtitleSize.height);
		preferredSize.height = contentHeight + padding.top
				+ (3 * padding.bottom);
	}

	/**
	 * @see org.eclipse.draw2d.Figure#getMinimumSize(int, int)
	 */
	public Dimension getMinimumSize(int w, int h) {
		return getPreferredSize(w, h);
	}

	public void setSubtitle(String string) {
		subtitle = string;
		if (font != null) {
			updateSize();
		}
	}

	public Insets getPadding() {
		return padding;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	private Point getTitleLocation() {
		Rectangle r = bounds;
		int shadowDepth = getShadowDepth();

		int x = r.x + (r.width - titleSize.width - shadowDepth) / 2;
		int y = r.y + PADDING;
		return new Point(x, y);
	}

	public Rectangle getTextBounds() {
		return new Rectangle(getTitleLocation(), titleSize);
	}

	public String getText() {
		return title;
	}
}
