package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Comparator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A comparator which orders WireEndEditModels by the angle of their location
 * around the centre of a base rectangle. The order can be reversed.
 */
public class WireEndAngleComparator implements Comparator {
	public boolean reverse = false;
	public int offsetX;
	public int offsetY;
	public double startAngle = Math.PI / 2;

	/**
	 * Constructs a comparator with the given direction and supplies the size of the base
	 * rectangle
	 */
	public WireEndAngleComparator(Rectangle r, boolean reverse) {
		// The negative half size moves points from the rectangle's origin to its centre; for
		// example, with a 100x60 rectangle, (80,10) becomes (30,-20).
		this.offsetX = -r.width / 2;
		this.offsetY = -r.height / 2;
		this.reverse = reverse;
	}

	/**
	 * Constructs a comparator with the default direction and supplies the size of the base
	 * rectangle
	 */
	public WireEndAngleComparator(Rectangle r) {
		this(r, false);
	}

	/**
	 * Compares the angles of the two wire end locations, measured after
	 * shifting them by half the size of the base rectangle.
	 */
	public int compare(Object oA, Object oB) {
		WireEndEditModel lmA = (WireEndEditModel) oA;
		WireEndEditModel lmB = (WireEndEditModel) oB;

		Point pA = lmA.getLocation2();
		Point pB = lmB.getLocation2();

		pA.translate(this.offsetX, this.offsetY);
		pB.translate(this.offsetX, this.offsetY);
		// compare the angles
		double aA = Math.toDegrees(Math.atan2(pA.x, pA.y) + Math.PI);
		double aB = Math.toDegrees(Math.atan2(pB.x, pB.y) + Math.PI);
		// Larger angles sort first and equal angles compare as 0. For example, A at 10 and B at
		// 350 give 1, so B sorts first.
		int result = Double.compare(aB, aA);

		// if we want them going the other way we simply reverse the result
		// as if swapping the order of the parameters
		if (this.reverse) {
			result *= -1;
		}

		return result;
	}

}
