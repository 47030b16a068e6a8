package com.obvelin.uml.diagram;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * This layout arranges all child figures relative to the top-left or bottom-right corner of its parent if its bounds
 * are outside the bounds of the parent. If any child's bounds are outside the bounds of this figure, they will be
 * repositioned on the "inner side" of the boundary.
 */
public class BoundsConstraintLayout extends AbstractLayout3 {

	/**
	 * One shared instance; the layout keeps no per-figure state.
	 */
	public static final BoundsConstraintLayout INSTANCE5 = new BoundsConstraintLayout();
	private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);

	public void layout(IFigure owner) {
		Insets insets = ZERO_INSETS;
		if (owner instanceof Sizeable)
			insets = ((Sizeable) owner).getContentInsets();

		// An owner with an empty size is left untouched, so children keep their bounds until it
		// has been sized.
		Dimension containerSize = owner.getSize();
		if (containerSize.isEmpty())
			return;
		List c = owner.getChildren();
		for (Iterator iter = c.iterator(); iter.hasNext();) {
			keepInside((IFigure) iter.next(), containerSize, insets);
		}
	}

	private void keepInside(IFigure figure, Dimension containerSize, Insets insets) {
		// A copy is edited, so the child's own rectangle is replaced only by setBounds.
		Rectangle childBounds = figure.getBounds().getCopy();
		if (childBounds.x + childBounds.width > containerSize.width - insets.right) {
			childBounds.x = containerSize.width - childBounds.width - insets.right;
		}
		if (childBounds.y + childBounds.height > containerSize.height - insets.bottom) {
			childBounds.y = containerSize.height - childBounds.height - insets.bottom;
		}
		// The left and top checks run last, so a child larger than the area ends at the left and
		// top insets. With a container width of 100, zero insets and a child at x 80 with width
		// 40, the child moves to x 60.
		if (childBounds.x < insets.left) {
			childBounds.x = insets.left;
		}
		if (childBounds.y < insets.top) {
			childBounds.y = insets.top;
		}
		figure.setBounds(childBounds);
	}
}
