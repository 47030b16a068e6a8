/*
 * Tracks one end of a group of coinciding connections and hands out successive anchor points on
 * that end's element, so the group's wires are spread along its border.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.geometry.RectangleHelper;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

class ConnectionEnd {
	Object element;
	Rectangle bounds;
	Point otherPoint;
	Point anchor;
	/**
	 * Walks away from the first anchor on one side while currentPoint walks the other way.
	 */
	Point startPoint;
	Point currentPoint;
	boolean atSource;

	final ConnectionLayout owner;

	public ConnectionEnd(ConnectionLayout owner, boolean atSource) {
		this.owner = owner;
		this.atSource = atSource;
	}

	/**
	 * Copies every point it receives, so walking the anchors never alters the caller's points.
	 */
	public void reset(Object element, Point startPoint, Point otherPoint) {
		this.element = element;
		this.bounds = owner.getBridge().getGraphical().getBounds(element);
		this.startPoint = startPoint.getCopy();
		this.currentPoint = this.startPoint.getCopy();
		this.anchor = new Point();
		this.otherPoint = otherPoint.getCopy();
	}

	// Alternates between both sides of the initial anchor, moving one gap further each time;
	// the result is relative to the element's bounds.
	public Point nextAnchor() {
		if (atSource) {
			RectangleHelper.suggestNextAnchor(bounds, startPoint, otherPoint,
					-owner.gap, anchor);
			// The new point becomes startPoint, and the old object is reused as anchor with the
			// same values. The returned Point is that object, which the next call passes to
			// suggestNextAnchor as output, so callers must use it before calling again.
			Point temp = startPoint;
			startPoint = anchor;
			anchor = temp;
			anchor.x = startPoint.x;
			anchor.y = startPoint.y;
			atSource = !atSource;
			return anchor.translate(-bounds.x, -bounds.y);
		} else {
			RectangleHelper.suggestNextAnchor(bounds, currentPoint,
					otherPoint, owner.gap, anchor);
			Point temp = currentPoint;
			currentPoint = anchor;
			anchor = temp;
			anchor.x = currentPoint.x;
			anchor.y = currentPoint.y;
			atSource = !atSource;
			return anchor.translate(-bounds.x, -bounds.y);
		}
	}
}
