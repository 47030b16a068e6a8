/*
 * Lays out a ClassifierNodeFigure's children as equal compartments, either side by side or
 * stacked, inside the figure's padding with one pixel between neighbours. It then runs each
 * child's own layout manager so that nested figures are laid out in the same pass.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public class GridFigureLayout extends AbstractLayout3 {
	@Override
	@SuppressWarnings("unchecked")
	public void layout(IFigure parent) {
		ClassifierNodeFigure figure = (ClassifierNodeFigure) parent;
		int count = figure.getCompartmentCount();
		boolean horizontal = figure.isHorizontal();
		Dimension size = figure.getSize();
		Insets padding = figure.getPadding();
		if (horizontal) {
			int childHeight = size.height - padding.top - padding.bottom;
			// count pixels are taken off for the gaps before the split. For example, width 100,
			// padding 5 left and right, and count 3 give (100-10-3)/3 = 29, so children start at x
			// 5, 35 and 65. Integer division drops any remainder, and a count of 0 throws
			// ArithmeticException.
			int childWidth = (size.width - padding.left - padding.right - count)
					/ count;
			Rectangle childBounds;
			int x = padding.left;
			for (IFigure child : (List<IFigure>) figure.getChildren()) {
				// The bounds are copied before editing, so the child's current rectangle is not
				// changed before setBounds.
				childBounds = child.getBounds().getCopy();
				childBounds.x = x;
				childBounds.y = padding.top;
				childBounds.width = childWidth;
				childBounds.height = childHeight;
				child.setBounds(childBounds);
				x += childWidth + 1;
				LayoutManager layoutManager = child.getLayoutManager();
				if (layoutManager != null) {
					layoutManager.layout(child);
				}
			}
		} else {
			// The same split runs vertically: height 60, padding 2 top and bottom, and count 2
			// give (60-4-2)/2 = 27, with children at y 2 and 30.
			int childHeight = (size.height - padding.top - padding.bottom - count)
					/ count;
			int childWidth = size.width - padding.right - padding.left;
			int y = padding.top;
			Rectangle childBounds;
			for (IFigure child : (List<IFigure>) figure.getChildren()) {
				childBounds = child.getBounds().getCopy();
				childBounds.x = padding.left;
				childBounds.y = y;
				childBounds.width = childWidth;
				childBounds.height = childHeight;
				child.setBounds(childBounds);
				y += childHeight + 1;
				LayoutManager layoutManager = child.getLayoutManager();
				if (layoutManager != null) {
					layoutManager.layout(child);
				}
			}
		}
	}
}
