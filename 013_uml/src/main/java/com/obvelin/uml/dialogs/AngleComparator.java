/*
 * Orders wire ends by the angle of each end's second location about the centre of a given
 * rectangle, treating angles as a circle so each pair is decided by the shorter way round; a flag
 * reverses the order.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Comparator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class AngleComparator implements Comparator {
	protected int offsetX;
	protected int offsetY;
	protected double quarterTurn = 1.5707963267948966D;
	boolean reversed = false;

	public AngleComparator(Rectangle bounds, boolean reversed) {
		this.offsetX = (-bounds.width / 2);
		this.offsetY = (-bounds.height / 2);
		this.reversed = reversed;
	}

	public AngleComparator(Rectangle bounds) {
		this(bounds, false);
	}

	public int compare(Object o1, Object o2) {
		WireEndEditModel wireEnd1 = (WireEndEditModel) o1;
		WireEndEditModel wireEnd2 = (WireEndEditModel) o2;
		Point p1 = wireEnd1.getLocation2().getCopy();
		Point p2 = wireEnd2.getLocation2().getCopy();
		p1.translate(this.offsetX, this.offsetY);
		p2.translate(this.offsetX, this.offsetY);

		double ang1 = Math.toDegrees(Math.atan2(p1.x, p1.y)
				+ Math.PI);
		double ang2 = Math.toDegrees(Math.atan2(p2.x, p2.y)
				+ Math.PI);
		// The difference is truncated to whole degrees; e.g. ang1 10 and ang2 300 give 290, so -1;
		// ang2 100 gives 90, so 1; equal angles give -1.
		double diff = (int) (ang2 - ang1);

		int result = 1;
		if (diff >= 180.0D) {
			result = -1;
		} else if (diff > 0.0D) {
			result = 1;
		} else if (diff > -180.0D) {
			result = -1;
		}
		if (this.reversed) {
			result *= -1;
		}
		return result;
	}
}
