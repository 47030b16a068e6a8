/*
 * Orders components by the squared distance of their bounds' top-left corner from the origin, then
 * by x, then by y; (3,4) and (5,0) both give 25, so (3,4) sorts first.
 */
package com.obvelin.uml.reverse;

import java.util.Comparator;

import org.eclipse.draw2d.geometry.Rectangle;

class PositionComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		LayoutComponent c1 = (LayoutComponent) o1;
		LayoutComponent c2 = (LayoutComponent) o2;
		Rectangle b1 = c1.getBounds();
		Rectangle b2 = c2.getBounds();
		int x1 = b1.x, x2 = b2.x, y1 = b1.y, y2 = b2.y;
		if (x1 == x2 && y1 == y2)
			return 0;
		int d1 = x1 * x1 + y1 * y1, d2 = x2 * x2 + y2 * y2;
		if (d1 != d2)
			return d1 > d2 ? 1 : -1;
		if (x1 != x2)
			return x1 > x2 ? 1 : -1;
		return y1 > y2 ? 1 : -1;
	}
}
