package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A layout which stacks the children figures from the bottom up, centered
 * horizontally and, as a block, vertically.
 */
public class VerticalCenterLayout extends AbstractFigureLayout {
	
	/**
	 * Shared single instance; the private constructor prevents others.
	 */
	public final static VerticalCenterLayout INSTANCE = new VerticalCenterLayout();
	
	private VerticalCenterLayout() {}

	public Dimension getPreferredSize(IFigure parent, int wHint, int hHint) {
		// size of the stacked block formed by the children that the layout places
		int width = 0;
		int height = 0;
		for (Iterator i = parent.getChildren().iterator(); i.hasNext();) {
			Rectangle bounds = ((IFigure) i.next()).getBounds();
			if (bounds.isEmpty()) {
				continue;
			}
			width = Math.max(width, bounds.width);
			height += bounds.height;
		}
		return new Dimension(width, height);
	}

	public void layout(IFigure parent) {
		Dimension parentSize = parent.getSize();
		// calculate total height of all children figures
		int totalHeight = 0;
		for (Iterator i = parent.getChildren().iterator(); i.hasNext();) {
			IFigure child = (IFigure) i.next();
			Rectangle bounds = child.getBounds();
			// Children with empty bounds are skipped here and below, so they add no height and
			// keep their bounds.
			if (bounds.isEmpty()) {
				continue;
			}
			totalHeight += bounds.height;
		}
		// Example: parent height 100, children 20 and 30 high: startY 25, nextY 75; the first
		// child gets y 55, the second y 25. The first child is placed lowest.
		int startY = (parentSize.height - totalHeight) / 2;
		int nextY = 0;
		nextY = parentSize.height - startY;
		for (Iterator i = parent.getChildren().iterator(); i.hasNext();) {
			IFigure child = (IFigure) i.next();
			Rectangle bounds = child.getBounds().getCopy();
			if (bounds.isEmpty()) {
				continue;
			}
			bounds.x = (parentSize.width - bounds.width) / 2;
			bounds.y = nextY - bounds.height;
			child.setBounds(bounds);
			nextY -= bounds.height;
		}
	}
}
