/*
 * Paints a class node as a box shifted right by INDENT with a stepped shadow behind it, two small
 * rectangles straddling its left edge, and the optional stereotype and label centred inside.
 * fillShape also sets the text position and insets.top, so getLabelInsets gives a real top inset
 * only after the figure has been painted. Minimum and preferred sizes are equal and ignore the
 * hints.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ClassNodeFigure extends AbstractLabelFigure implements HasInsets {

	/**
	 * Top starts at 0 and is rewritten on every paint; left is INDENT, bottom and right are the
	 * text gap.
	 */
	private final Insets insets;

	private static final int TOP_OFFSET = 5;
	private static final int INDENT = 8;
	private static final int ICON_WIDTH = 16;
	private static final int ICON_HEIGHT = 7;

	public ClassNodeFigure() {
		insets = new Insets(0, INDENT, getTextGap(), getTextGap());
	}

	public void fillShape(Graphics graphics) {
		graphics.setFont(getFont());

		int deltaDepth = getTextGap() + 1;
		Rectangle shape = bounds.getCopy();
		shape.translate(INDENT, 0);
		shape.resize(-INDENT, 0);
		// Leaves room for the shadow: with a text gap of 2, deltaDepth is 3 and the box loses 3
		// pixels in each dimension.
		shape.resize(-deltaDepth, -deltaDepth);
		Color fgColorOld = graphics.getForegroundColor();
		Color bgColorOld = graphics.getBackgroundColor();
		Color fgColor = fgColorOld;
		ColorUtil.adjust(fgColor);

		Rectangle trimmedShape = shape.getCopy();
		trimmedShape.translate(deltaDepth, deltaDepth);

		// draw the shadow outline
		for (int i = deltaDepth - 1; i >= 0; i--) {
			// Each pass fills one shade and moves up-left one pixel; with deltaDepth 3 the fills
			// sit at offsets 3, 2 and 1, so the box drawn afterwards starts one pixel inside
			// shape.
			Color lineColor = AbstractDiagramShape.shadeColor(bgColorOld,
					i + 1, deltaDepth + 1);
			graphics.setBackgroundColor(lineColor);
			graphics.setForegroundColor(lineColor);
			graphics.fillRectangle(trimmedShape);
			if (i > 0) {
				trimmedShape.translate(-1, -1);
			}
		}

		graphics.setForegroundColor(fgColorOld);
		graphics.setBackgroundColor(bgColorOld);

		trimmedShape.resize(-1, -1);
		graphics.fillRectangle(trimmedShape);
		graphics.drawRectangle(trimmedShape);

		// draw the two small rectangles on the left side

		graphics.fillRectangle(bounds.x, bounds.y + TOP_OFFSET, ICON_WIDTH,
				ICON_HEIGHT);
		graphics.drawRectangle(bounds.x, bounds.y + TOP_OFFSET, ICON_WIDTH,
				ICON_HEIGHT);
		// The second rectangle starts at y+18 (5+8+5) while the first ends at y+12; both are 16
		// wide from bounds.x, so they cross the box edge at x+8.
		graphics.fillRectangle(bounds.x, bounds.y + TOP_OFFSET + INDENT
				+ TOP_OFFSET, ICON_WIDTH, ICON_HEIGHT);
		graphics.drawRectangle(bounds.x, bounds.y + TOP_OFFSET + INDENT
				+ TOP_OFFSET, ICON_WIDTH, ICON_HEIGHT);

		// draw text
		int textTop = 0;
		int shapeTop = shape.y;
		textTop = shapeTop + 1;
		int textLeft = shape.x + INDENT;
		// stereotype must not be null; the empty string means no stereotype line.
		if (!stereotype.equals("")) { //$NON-NLS-1$
			textLeft += (shape.width - stereotypeSize.width - getTextGap()) / 2;
			graphics.drawText(stereotype, textLeft, textTop);
			textTop += stereotypeSize.height;
		}
		textLeft = shape.x + INDENT + 1
				+ (shape.width - labelSize.width - getTextGap()) / 2;
		setTextPosition(textLeft, textTop);
		graphics.drawText(label, textLeft, textTop);
		// Label bottom measured from the shape top, so content laid out with these insets starts
		// below the label.
		insets.top = (textTop + labelSize.height) - shape.y;
	}

	public Dimension getMinimumSize(int wHint, int hHint) {
		int width = Math.max(labelSize.width, stereotypeSize.width)
				+ getTextGap();
		int height = 31;
		if (!stereotype.equals("")) //$NON-NLS-1$
			height += stereotypeSize.height;
		width += (ICON_WIDTH + 10);

		return new Dimension(width, height);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		return getMinimumSize(wHint, hHint);
	}

	public Insets getLabelInsets() {
		return insets;
	}
}
