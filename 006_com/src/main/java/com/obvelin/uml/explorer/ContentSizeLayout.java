/*
 * Sizes a container from where its children already sit instead of moving them: the preferred size
 * covers the children's bounds plus insets, the border's preferred size and the container's
 * current size, while the minimum size covers only children plus insets.
 */
package com.obvelin.uml.explorer;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * ContentSizeLayout provides the bounding box of the children as the container
 * figure's preferred size.
 */
public class ContentSizeLayout extends XYLayout {

	public static final ContentSizeLayout INSTANCE = new ContentSizeLayout();

	public Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		Rectangle rect = new Rectangle();
		List children = container.getChildren();
		for (int i = 0; i < children.size(); i++) {
			rect.union(((IFigure) children.get(i)).getBounds());
		}
		rect.expand(container.getInsets());
		rect.union(getBorderPreferredSize(container));
		// Unioning with the current size keeps the preferred size at least as large as the figure
		// already is, so this layout can grow a container but never shrink it.
		rect.union(container.getBounds().getSize());
		return rect.getSize();
	}

	public Dimension getPreferredSize(IFigure container, int wHint, int hHint) {
		return calculatePreferredSize(container, wHint, hHint);
	}

	public Dimension getMinimumSize(IFigure container, int wHint, int hHint) {
		Rectangle rect = new Rectangle();
		List children = container.getChildren();
		for (int i = 0; i < children.size(); i++) {
			rect.union(((IFigure) children.get(i)).getBounds());
		}
		rect.expand(container.getInsets());
		return rect.getSize();
	}

	public void layout(IFigure container) {
		// Intentionally empty: children keep their current bounds
	}

}
