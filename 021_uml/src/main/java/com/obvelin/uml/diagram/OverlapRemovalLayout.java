/*
 * Lays out a container's children by pushing apart figures that overlap. Each pass sorts the
 * figures by their distance from the origin, finds the first one that overlaps an earlier figure
 * in that order, moves it below or to the right of that figure, and starts over. Layout repeats
 * passes until one finds no overlap, inside a RefreshGuard begin/end pair that the finally block
 * always closes.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class OverlapRemovalLayout extends ContentFitLayout
{
	public static final OverlapRemovalLayout INSTANCE3 = new OverlapRemovalLayout();
	public static final Point ORIGIN = new Point();

	/**
	 * Orders figures by squared distance of their top-left corner from the origin, so those nearer
	 * the top-left stay put and later ones move.
	 */
	private Comparator distanceComparator = new Comparator()
	{
		public int compare(Object obj1, Object obj2)
		{
			int dist1 = ((Figure)obj1).getLocation().getDistance2(OverlapRemovalLayout.ORIGIN);
			int dist2 = ((Figure)obj2).getLocation().getDistance2(OverlapRemovalLayout.ORIGIN);
			if (dist1 == dist2)
				return 0;
			return dist1 > dist2 ? 1 : -1;
		}
	};

	public OverlapRemovalLayout() {
	}

	/**
	 * A caller can supply another order for deciding which figures stay fixed.
	 */
	public OverlapRemovalLayout(Comparator comparator) {
		this.distanceComparator = comparator;
	}

	public void layout(IFigure container)
	{
		List allChildren = getChildrenList(container);
		RefreshGuard.begin();
		try {
			// repeat until no figure overlaps a previous one
			while (removeOverlaps(allChildren)) ;
		} finally {
			RefreshGuard.end(false);
		}
	}

	public List getChildrenList(IFigure container)
	{
		// A copy of the children, so that sorting never reorders the container's own list.
		return new ArrayList(container.getChildren());
	}

	private boolean removeOverlaps(List allChildren)
	{
		// The list is sorted again on each pass because a moved figure may now belong later in the
		// order.
		Collections.sort(allChildren, this.distanceComparator);
		int size = allChildren.size();

		for (int i = 0; i < size; i++) {
			Figure currentFigure = (Figure)allChildren.get(i);
			Rectangle figureRect = currentFigure.getBounds();
			Point figureLocation = figureRect.getLocation();

			Rectangle intersectingRect = findOverlapping(allChildren, figureRect, i);

			if (intersectingRect != null) {
				// How far the overlapped figure reaches past this figure's corner in each
				// direction; moveBelowOrRight uses them to pick the axis.
				int xDiff = intersectingRect.right() - figureLocation.x;
				int yDiff = intersectingRect.bottom() - figureLocation.y;
				moveBelowOrRight(currentFigure, figureLocation, intersectingRect, xDiff, yDiff);
				moveTo(currentFigure, figureLocation, figureRect.width, figureRect.height);
				// Only one figure moves per pass, and layout keeps calling this method until a
				// pass returns false.
				return true;
			}

		}
		return false;
	}

	public void moveBelowOrRight(Figure child, Point frameLocation, Rectangle overlapped, int xDiff, int yDiff)
	{
		// The move goes along the axis with the smaller reach, with a gap of 7: overlapped
		// (0,0,100,50) and figure at (60,20) give xDiff 40 and yDiff 30, so the figure drops to
		// y=57.
		if (xDiff > yDiff)
			frameLocation.y = overlapped.bottom() + 7;
		else
			frameLocation.x = overlapped.right() + 7;
	}

	/**
	 * Only the position is applied; width and height are passed but not used here.
	 */
	public void moveTo(Figure frame, Point position, int width, int height)
	{
		// The location was read as a new Point from the bounds, so nothing moves until this call
		// sets it.
		frame.setLocation(position);
	}

	private Rectangle findOverlapping(List allChildren, Rectangle gridRect, int index)
	{
		Rectangle result = null;
		// Scans from the nearest earlier index back to 0 and returns a copy of the first
		// intersecting bounds, or null.
		for (int j = index - 1; j >= 0; j--) {
			Figure figure = (Figure)allChildren.get(j);
			Rectangle bounds = figure.getBounds();
			if (bounds.intersects(gridRect)) {
				result = figure.getBounds().getCopy();
				break;
			}
		}
		return result;
	}
}
