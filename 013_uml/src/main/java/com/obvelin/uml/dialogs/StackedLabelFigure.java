/*
 * Paints a column through ColumnPainter, centred horizontally and starting 10 pixels below the
 * top, and sizes the figure to hold the column plus its labels.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;

public class StackedLabelFigure extends BaseSymbolFigure {

	private static final int DEFAULT_WIDTH = 70;
	private static final int DEFAULT_HEIGHT = 100;

	/**
	 * @see AbstractDiagramShape#fillShape(Graphics)
	 */
	protected void fillShape(Graphics graphics) {
		// 10 pixel top inset
		int x = bounds.x + bounds.width / 2;
		int y = bounds.y + 10;

		int height = bounds.height;
		// Only non-empty labels shorten the column's height.
		if (subLabel != null && !subLabel.equals("")) {
			height -= subLabelSize.height;
		}

		if (label != null && !label.equals("")) {
			height -= labelSize.height;
		}

		ColumnPainter.paint(graphics, x, y, height);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		int width = getDefaultWidth();
		int heightFromLabels = 0;
		int minWidthFromLabels = 0;

		// Sizes count here whenever they have been measured, even if the text is empty.
		if (subLabelSize != null) {
			minWidthFromLabels = subLabelSize.width;
			heightFromLabels += subLabelSize.height;
		}

		if (labelSize != null) {
			minWidthFromLabels = Math.max(labelSize.width, minWidthFromLabels);
			heightFromLabels += labelSize.height;
		}

		// Width is at least the widest measured label plus 20; labels of 80x14 and 40x14 give 100
		// by 128.
		if (width < (minWidthFromLabels + 20)) {
			width = minWidthFromLabels + 20;
		}

		return new Dimension(width, getDefaultHeight() + heightFromLabels);
	}

	@Override
	protected int getDefaultHeight() {
		return DEFAULT_HEIGHT;
	}

	@Override
	protected int getDefaultWidth() {
		return DEFAULT_WIDTH;
	}
}
