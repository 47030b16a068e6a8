package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * XY layout whose size covers all children, the insets, the border and the
 * current bounds. It does not move children.
 */
public class AbstractLayout3 extends XYLayout {
	
	/** Convenient static instance shared among different layout managers. */
	public static final AbstractLayout3 INSTANCE = new AbstractLayout3();

	/**
	 * Starting from an empty rectangle at the origin, the size reaches the right and bottom edges
	 * of the children. For example, one child at (200, 150) sized 50x40 gives 250x190.
	 */
	public Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		Rectangle bounds = new Rectangle();
		List children = container.getChildren();

		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);

			bounds.union(child.getBounds());
		}

		// Add the container's insets
		bounds.expand(container.getInsets());

		// Expand by the border
		bounds.union(getBorderPreferredSize(container));
		// The size never falls below the border's preferred size or the container's current size.
		bounds.union(container.getBounds().getSize());
		return bounds.getSize();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.AbstractLayout#getPreferredSize(org.eclipse.draw2d.IFigure,
	 *      int, int)
	 */
	public Dimension getPreferredSize(IFigure container, int wHint, int hHint) {
		return calculatePreferredSize(container, wHint, hHint);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.LayoutManager#getMinimumSize(org.eclipse.draw2d.IFigure,
	 *      int, int)
	 */
	public Dimension getMinimumSize(IFigure container, int wHint, int hHint) {
		// Same child-and-insets measure as the preferred size, without the border or current-size
		// floors.
		Rectangle bounds = new Rectangle();
		List children = container.getChildren();

		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);

			bounds.union(child.getBounds());
		}
		// Add the container's insets
		bounds.expand(container.getInsets());

		return bounds.getSize();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.XYLayout#layout(org.eclipse.draw2d.IFigure)
	 */
	public void layout(IFigure container) {
	}
}
