/*
 * Lays out a figure's children by moving, never resizing, each child so its current bounds stay
 * inside the parent's size less the parent's insets. Parents that do not implement HasInsets get
 * zero insets, and a parent with an empty size leaves its children alone.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public class InsetsLayout extends ContentFitLayout {

	public static final InsetsLayout DEFAULT_LAYOUT = new InsetsLayout();
	private static final Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);

	public void layout(IFigure parent) {
		Insets insets = EMPTY_INSETS;
		if (parent instanceof HasInsets)
			insets = ((HasInsets) parent).getInsets();
		Dimension currentSize = parent.getSize();
		if (currentSize.isEmpty())
			return;
		Iterator i = parent.getChildren().iterator();
		while (i.hasNext()) {
			IFigure next = (IFigure) i.next();
			keepWithin(next, currentSize, insets);
		}
	}

	private void keepWithin(IFigure child, Dimension currentSize, Insets insets) {
		Rectangle bounds = child.getBounds().getCopy();
		// For a width of 100, insets of 5 on the left and right, and a child 30 wide at x 80, 110
		// exceeds 95, so x becomes 100-30-5-5=60.
		if (bounds.x + bounds.width > currentSize.width - insets.right)
			bounds.x = currentSize.width - bounds.width - insets.left
					- insets.right;
		if (bounds.y + bounds.height > currentSize.height - insets.bottom)
			bounds.y = currentSize.height - bounds.height - insets.bottom;
		// The left and top clamps run last, so a child too big for the free area ends up at the
		// left or top inset.
		if (bounds.x < insets.left)
			bounds.x = insets.left;
		if (bounds.y < insets.top)
			bounds.y = insets.top;
		child.setBounds(bounds);
	}

}
