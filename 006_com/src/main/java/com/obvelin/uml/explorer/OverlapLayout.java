/*
 * Layout that pushes a container's child figures apart until no two of them intersect. Each pass
 * sorts a copy of the children by squared distance from the origin. It then finds the first figure
 * that overlaps an earlier one in that order and shifts it 2 pixels past the earlier figure's
 * bottom or right edge. Every pass moves at most one figure and starts over. DEFAULT is a single
 * shared instance that uses the distance comparator.
 */
package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class OverlapLayout extends ContentSizeLayout {
	
	public static final OverlapLayout DEFAULT = new OverlapLayout();
	
	public static final Point ORIGIN = new Point();
	
	// Orders figures by their distance from the origin
	private Comparator comparator = 
		new Comparator(){
			public int compare(Object o1, Object o2) {
				// getDistance2 returns the squared distance, which gives the same order as the
				// true distance without a square root.
				int d1 = ((Figure)o1).getLocation().getDistance2(ORIGIN);
				int d2 = ((Figure)o2).getLocation().getDistance2(ORIGIN);
				if (d1 == d2)
					return 0;
				return d1 > d2 ? 1 : -1;
			}
	};
	
	public OverlapLayout() {
	}
	
	public OverlapLayout(Comparator comparator) {
		this.comparator = comparator;
	}

	@Override
	public void layout(IFigure container) {
		// Sorting a copy leaves the container's own child order unchanged.
		List children = getChildrenCopy(container);
		// Move one overlapping figure at a time until none overlap
		while (removeOverlaps(children)) {}
	}

	public List getChildrenCopy(IFigure theFigure) {
		return new ArrayList(theFigure.getChildren());
	}

	private boolean removeOverlaps(List children) {
		// Re-sorting on each pass picks up the new distance of the figure moved on the previous
		// pass.
		Collections.sort(children, comparator);
		for (int i = 0, size = children.size(); i < size; i++) {
			Figure f = (Figure)children.get(i);
			Rectangle bounds = f.getBounds();
			// Rectangle.getLocation returns a new Point, so placeAfter can edit it without
			// touching the figure's bounds.
			Point location = bounds.getLocation();
			// Only earlier figures, which are nearer the origin, are checked, so the nearer figure
			// stays put and the farther one moves.
			Rectangle bestLocation = findOverlapping(children, bounds, i);
			if (bestLocation != null) {
				// The two values are how far the other figure's right and bottom edges lie beyond
				// this figure's origin.
				placeAfter(f, location, bestLocation,
						bestLocation.right() - location.x, 
						bestLocation.bottom() - location.y);
				moveFigure(f, location, bounds.width, bounds.height);
				return true;
			}
		}
		return false;
	}

	public void placeAfter(Figure first, Point newPosition, 
			Rectangle secondBounds, int horizontalMovement, 
			int verticalMovement) {
		// The figure moves along the axis needing the smaller shift. For example, with location
		// (10,10) and other bounds (0,0,50,20), the horizontal value is 40 and the vertical is 10,
		// so y becomes 22 and x stays 10.
		if (horizontalMovement > verticalMovement) {
			newPosition.y = secondBounds.bottom() + 2;
		} else {
			newPosition.x = secondBounds.right() + 2;
		}
	}

	public void moveFigure(Figure f, Point newLocation,
			int horizontalMovement, int verticalMovement) {
		f.setLocation(newLocation);
	}

	private Rectangle findOverlapping(List list, Rectangle theBounds, int position) {
		Rectangle lastOverlap = null;
		// Scans backward, so the overlapping figure nearest in sort order wins. It returns a copy,
		// so moving figures later does not change the result.
		for (int i = position - 1; i >= 0; i--) {
			Figure f = (Figure)list.get(i);
			if (f.getBounds().intersects(theBounds)) {
				lastOverlap = f.getBounds().getCopy();
				break;
			}
		}
		return lastOverlap;
	}
	
}
