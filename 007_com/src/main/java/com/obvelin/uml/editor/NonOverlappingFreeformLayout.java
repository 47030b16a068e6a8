/*
 * Lays out freeform children at their rectangle constraints shifted by the origin, then pushes
 * overlapping children right or down until none intersect. Children are ordered by the squared
 * distance of their top-left corner from the origin. In each pass, the first child that meets an
 * earlier one in that order is moved, so nearer children keep their place.
 */
package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A Layout that places its children at the location given by the
 * <EM>constraint</EM> and makes sure they don't overlap.
 */
public class NonOverlappingFreeformLayout extends FreeformLayout {

	public void layout(IFigure parent) {
		Point offset = getOrigin(parent);
		layoutChildren(parent, offset);
		removeOverlaps(parent, offset);
	}

	/**
	 * Removes overlaps starting with the children nearest to the origin.
	 * @param parent
	 * @param offset 
	 */
	private void removeOverlaps(IFigure parent, Point offset) {
		List sortedChildren = new ArrayList(parent.getChildren());
		final Point origin = offset;
		Comparator comparator = new Comparator() {
			public int compare(Object o1, Object o2) {
				return compareDistance((IFigure) o1, (IFigure) o2);
			}

			public int compareDistance(IFigure f1, IFigure f2) {
				int distance1 = f1.getBounds().getLocation().getDistance2(
						origin);
				int distance2 = f2.getBounds().getLocation().getDistance2(
						origin);
				if (distance1 == distance2)
					return 0;
				else if (distance1 > distance2)
					return +1;
				else
					return -1;
			}
		};
		// Each call moves at most one figure and returns true, so the loop runs one pass per move
		// and stops on the first pass that finds no overlap.
		while (resolveOverlaps(sortedChildren, comparator)) {
		} // keep shifting until nothing overlaps
	}

	private boolean resolveOverlaps(List sortedChildren, Comparator comparator) {
		// Sorted again on every pass because the last move changed a figure's distance from the
		// origin.
		Collections.sort(sortedChildren, comparator);
		int sz = sortedChildren.size();
		for (int i = 0; i < sz; i++) {
			IFigure fig2Move = (IFigure) sortedChildren.get(i);
			Rectangle correctBounds = fig2Move.getBounds();
			// getLocation returns a new Point, so placeBeside can change it without touching the
			// figure's bounds before moveFigure applies it.
			Point correctLoc = correctBounds.getLocation();
			Rectangle overlaps = findOverlapping(sortedChildren, correctBounds,
					i);
			if (overlaps != null) {
				// place it to the right or below.
				int dx = overlaps.right() - correctLoc.x;
				int dy = overlaps.bottom() - correctLoc.y;
				placeBeside(fig2Move, correctLoc, overlaps, dx, dy);
				moveFigure(fig2Move, correctLoc, correctBounds.width,
						correctBounds.height);
				return true;
			}
		}
		return false;
	}

	public void placeBeside(IFigure fig2Move, Point correctLoc,
			Rectangle overlaps, int dx, int dy) {
		// Chooses the smaller shift. Example: an overlapped rectangle (0,0,100,40) and a figure at
		// (60,20) give dx 40 and dy 20, so y becomes 47 and the figure moves 27 down instead of 47
		// right.
		if (dx > dy) {
			correctLoc.y = overlaps.bottom() + 7;
		} else {
			correctLoc.x = overlaps.right() + 7;
		}
	}

	public void moveFigure(IFigure fig2Move, Point target, int xShift, int yShift) {
		fig2Move.setLocation(target);
	}

	private Rectangle findOverlapping(List sortedChildren, Rectangle move,
			int from) {
		Rectangle overlapping = null;
		// Scans backward from the entry just before from, so it returns a copy of the bounds of
		// the highest-indexed earlier figure that intersects, or null if none does.
		for (int i = from - 1; i >= 0; i--) {
			IFigure figi = (IFigure) sortedChildren.get(i);
			if (figi.getBounds().intersects(move)) {
				overlapping = figi.getBounds().getCopy();
				// chose the _first_ overlapping according to the sort criteria.
				break;
			}
		}
		return overlapping;
	}

	private void layoutChildren(IFigure parent, Point offset) {
		List children = parent.getChildren();
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			IFigure f = (IFigure) iter.next();
			Rectangle constraint = (Rectangle) getConstraint(f);
			if (constraint != null) {
				// If the child has a dimension defined along an axis use that.
				// Otherwise use the child's preferred size along that axis.
				if (constraint.width == -1 || constraint.height == -1) {
					Dimension preferredSize = f.getPreferredSize(
							constraint.width, constraint.height);
					constraint = constraint.getCopy();
					if (constraint.width == -1)
						constraint.width = preferredSize.width;
					if (constraint.height == -1)
						constraint.height = preferredSize.height;
				}
				Dimension minSize = f.getMinimumSize();
				Dimension maxSize = f.getMaximumSize();

				if (minSize.width > constraint.width)
					constraint.width = minSize.width;
				else if (maxSize.width < constraint.width)
					constraint.width = maxSize.width;

				if (minSize.height > constraint.height)
					constraint.height = minSize.height;
				else if (maxSize.height < constraint.height)
					constraint.height = maxSize.height;
				f.setBounds(constraint.getTranslated(offset));
			}
		}
	}

}
