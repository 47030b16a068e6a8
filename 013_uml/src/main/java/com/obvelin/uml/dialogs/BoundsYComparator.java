/*
 * Orders edit models by the y of their absolute location, top first. The x coordinate is ignored,
 * and equal y compares as 0, so a stable sort keeps the input order.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Comparator;

import org.eclipse.draw2d.geometry.Point;

public class BoundsYComparator implements Comparator {
	public int compare(Object object1, Object object2) {
		Point p1 = ((GraphicalEditModel) object1).getAbsoluteLocation();
		Point p2 = ((GraphicalEditModel) object2).getAbsoluteLocation();
		if (p1.y == p2.y) {
			return 0;
		} else if (p1.y < p2.y) {
			return -1;
		} else {
			return 1;
		}
	}
}
