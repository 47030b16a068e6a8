/*
 * Lays out a container's children in one left-to-right row. The preferred size adds up each
 * child's preferred width plus a 12-pixel gap and takes the height of the tallest child. The
 * layout instead moves each child's x along by the widest title among the container's sibling
 * containers plus the gap, so every slot in the row has the same width. Figures other than
 * ContainerFigure2 get the inherited size and no layout.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;

public class HorizontalStackLayout extends AbstractFigureLayout {
	/**
	 * Shared single instance; the private constructor keeps it the only one.
	 */
	public static final HorizontalStackLayout INSTANCE = new HorizontalStackLayout();
	private static final int GAP = 12;

	private HorizontalStackLayout() {
		super();
	}

 
	public Dimension getPreferredSize(IFigure parent, int hint,
			int hint2) {
		return calculatePreferredSize(parent, hint, hint2);
	}

	public Dimension calculatePreferredSize(IFigure owner,
			int wHint, int hHint) {
		if (!(owner instanceof ContainerFigure2)) {
			return super.calculatePreferredSize(owner, wHint, hHint);
		}
		ContainerFigure2 container = (ContainerFigure2) owner;

		int width = 0;
		int height = 0;
		IFigure childFigure = null;
		for (Iterator iter = container.getChildren().iterator(); iter.hasNext();) {
			childFigure = (IFigure) iter.next();
			org.eclipse.draw2d.geometry.Dimension preferredSize = childFigure.getPreferredSize();
			// The gap follows every child, the last one included: widths 40 and 60 give
			// 40+12+60+12 = 124.
			width += preferredSize.width + GAP;
			height = Math.max(height, preferredSize.height);
		}

		return new Dimension(width, height);
	}

	public void layout(IFigure owner) {
		if (!(owner instanceof ContainerFigure2)) {
			return;
		}
		ContainerFigure2 container = (ContainerFigure2) owner;
		int y = 0;
		int x = 0;
		// children are spaced by the widest title among the sibling containers
		int maxWidth = maxChildWidth(container);
		IFigure childFigure = null;
		for (Iterator iter = container.getChildren().iterator(); iter.hasNext();) {
			childFigure = (IFigure) iter.next();
			org.eclipse.draw2d.geometry.Rectangle bounds = childFigure.getBounds().getCopy();
			org.eclipse.draw2d.geometry.Dimension preferredSize = childFigure.getPreferredSize();
			bounds.y = y;
			// With a widest title of 80, children land at x = 0, 92 and 184 whatever their own
			// widths.
			bounds.x = x;
			bounds.width = preferredSize.width;
			bounds.height = preferredSize.height;
			x += maxWidth + GAP;
			childFigure.setBounds(bounds);
		}
	}

	/**
	 * Looks at the owner's parent's children, the owner included, and returns 0 when none of them
	 * is a ContainerFigure2.
	 */
	private int maxChildWidth(ContainerFigure2 owner) {
		int width = 0;
		ContainerFigure2 container = null;
		IFigure parent = owner.getParent();
		for (Iterator iterator = parent.getChildren().iterator(); iterator
				.hasNext();) {
			Object next = iterator.next();
			if (next instanceof ContainerFigure2) {
				container = (ContainerFigure2) next;
				width = Math.max(width,
						container.getTitleFigure().getPreferredSize().width);
			}
		}
		return width;
	}

}
