package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A layout that keeps the bounds of all children, and clamps them so that they
 * stay within the parent's size and the insets given by an {@link InsetsProvider}
 * parent.
 */
public class BoundsClampLayout extends LayoutBase {
	/**
	 * A shared instance of this layout.
	 */
	public static final BoundsClampLayout INSTANCE = new BoundsClampLayout();
	/**
	 * Shared by every call and must not be changed.
	 */
	private static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

	/**
	 * Clamps the children within the parent, if they need it.
	 */
	public void layout(IFigure parent) {
		Insets insets = NO_INSETS;
		if (parent instanceof InsetsProvider) {
			insets = ((InsetsProvider) parent).getContentInsets();
		}
		Dimension parentSize = parent.getSize();
		// A parent with no size yet is skipped, so its children are not pushed onto the insets.
		if (parentSize.isEmpty()) {
			return;
		}

		for (IFigure child : (List<IFigure>) (List) parent.getChildren()) {
			clampBounds(child, parentSize, insets);
		}
	}

	private void clampBounds(IFigure child, Dimension parentSize, Insets insets) {
		// A copy, so the child's bounds change only through setBounds.
		Rectangle childBounds = child.getBounds().getCopy();
		if (childBounds.x + childBounds.width > parentSize.width
				- insets.right) {
			childBounds.x = parentSize.width - childBounds.width
					- insets.right;
		}

		if (childBounds.y + childBounds.height > parentSize.height
				- insets.bottom) {
			childBounds.y = parentSize.height - childBounds.height
					- insets.bottom;
		}

		// Left and top run last, so they win over right and bottom for a child too large for the
		// space. Example: parent height 100, bottom inset 0, child at y 80 and 40 high moves to y
		// 60.
		if (childBounds.x < insets.left) {
			childBounds.x = insets.left;
		}
		if (childBounds.y < insets.top) {
			childBounds.y = insets.top;
		}
		child.setBounds(childBounds);
	}
}
