package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A layout that resolves overlapping figures based on the distance of their top/left corner from the origin.
 *
 */
public class DistanceLayout
	extends AbstractLayout3
{

public static final DistanceLayout INSTANCE3 = new DistanceLayout();

public static final Point ORIGIN = new Point();
/**
 * Orders figures by squared distance of their top-left corner from the origin, nearest first. For
 * example, (3,4) gives 25.
 */
private Comparator distanceComparator = new Comparator() {
	public int compare(Object o1, Object o2) {
		Figure f1 = (Figure)o1;
		Figure f2 = (Figure)o2;
		int d1 = f1.getLocation().getDistance2(ORIGIN);
		int d2 = f2.getLocation().getDistance2(ORIGIN);
		if (d1 == d2)
			return 0;
		return d1 > d2 ? 1 : -1;
	}
};

public DistanceLayout() {}

public DistanceLayout(Comparator distanceComparator) {
	this.distanceComparator=distanceComparator;
}

@Override
public void layout(IFigure parent) {
	List figures = getChildList(parent);
	// Resume runs in finally so an exception while resolving overlaps cannot leave layout
	// suspended.
	PropertyChangeDispatcher.suspend();
	try {
		while (resolveOverlaps(figures)); //Loops until no overlaps are found.
	} finally {
		PropertyChangeDispatcher.resume(false);
	}
}

public List getChildList(IFigure parent){
	return new ArrayList(parent.getChildren());
}

//Iterates over each Child and calls {@link #findOverlappingBounds()}
//Returns true if an overlap was found. 
private boolean resolveOverlaps(List children) {
	// Sorting happens again on every pass because moving a figure changes its distance. Each pass
	// moves at most one figure and then returns true.
	Collections.sort(children, distanceComparator);
	int size = children.size();
	for (int i = 0; i < size; i++) {
		Figure child = (Figure)children.get(i);
		Rectangle r = child.getBounds();
		Point loc = r.getLocation();

		// Only nearer figures are checked, so of two overlapping figures the farther one moves.
		Rectangle overlap = findOverlappingBounds(children, r, i);
		if (overlap != null) {
			// The two amounts run from the child's top-left to the right and bottom edges of the
			// overlapping bounds.
			shiftBelowOrRight(child, loc, overlap, overlap.right()
					- loc.x, overlap.bottom() - loc.y);
			setFigureLocation(child, loc, r.width , r.height);
			return true; //If an overlap was found.
		}
	}
	return false;
}

/**
 * Return a copy of the bounds of a figure in <code>children</code>, which overlaps with
 * <code>target</code>. Chooses only from figures starting at
 * <i>index</i> - 1 <b>decrement</b> till Zero.
 *
 * @param <i>children</i> actual children
 * @param <i>target</i> bounds of the figure for which overlap is checked
 * @param <i>index</i> of <i>target</i> in  <i>children<i> (Assumes that <i>children<i> are distance sorted.)
 *
 * @returns the overlapping bounds
 *
 */
private Rectangle findOverlappingBounds(List children, Rectangle target, int index) {
	Rectangle overlap = null;
	for (int i = index-1; i >= 0; i--) {
		Figure potentialOverlap = (Figure)children.get(i);
		Rectangle overlapRect = potentialOverlap.getBounds();
		if (overlapRect.intersects(target)){
			overlap = overlapRect.getCopy();
			break;
		}
	}
	return overlap;
}

/**
 * Shifts the child either below the <code>toShift</code> rectangle or to its right
 * depending on the overlapping x and y distances.
 *
 * @param <i>child to be shifted </i>.
 * @param <i>childPos Position of the child </i>.
 * @param <i>toShift Bounds of the rectangle to shift from </i>.
 * @param <i>overlapX distance from the child's x to the right edge of toShift </i>.
 * @param <i>overlapY distance from the child's y to the bottom edge of toShift </i>.
 */
public void shiftBelowOrRight(Figure child, Point childPos, Rectangle toShift, int overlapX, int overlapY){
	// The child moves along the axis with the smaller overlap, leaving a 7-pixel gap, and ties
	// move it right. For example, a child at (10,10) overlapping (0,0,50,20) has overlaps 40 and
	// 10, so it moves to y=27.
	if (overlapX > overlapY)
		childPos.y = toShift.bottom() + 7;
	else
		childPos.x = toShift.right() + 7;
}

public void setFigureLocation(Figure figure, Point preferredPosition, int width, int height){
	figure.setLocation(preferredPosition);
}
}
