package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Comparator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Compares two WireEnd to decide if one needs to be sorted before the other.
 * The comparison occurs based on the angle of the respective wire end points
 * around the centre of the rectangle.
 */
public class WireEndAngleComparator implements Comparator {

	public int offsetX;
	public int offsetY;
	public double RIGHT_ANGLE = Math.PI / 2;
	public boolean reversed = false;

	public WireEndAngleComparator(Rectangle r, boolean reversed) {
		// Offsets are minus half the size, so the points are shifted relative to the rectangle's
		// centre. For example, a 100x60 rectangle gives -50 and -30.
		this.offsetX = -r.width / 2;
		this.offsetY = -r.height / 2;
		this.reversed = reversed;
	}

	public WireEndAngleComparator(Rectangle r) {
		this(r, false);
	}

	public int compare(Object obj1, Object obj2) {
		int result = 1;
		WireEndEditModel e1 = (WireEndEditModel) obj1;
		WireEndEditModel e2 = (WireEndEditModel) obj2;
		Point a1 = e1.getAnchorType2();
		Point a2 = e2.getAnchorType2();
		a1.translate(offsetX, offsetY);
		a2.translate(offsetX, offsetY);

		// Adding pi moves atan2's range into 0..360 degrees. With x passed first, the angle is
		// taken from the y axis.
		double a1Angle = Math.toDegrees(Math.atan2(a1.x, a1.y) + (Math.PI));
		double a2Angle = Math.toDegrees(Math.atan2(a2.x, a2.y) + (Math.PI));
		// Larger angles sort first and equal angles compare as 0.
		result = Double.compare(a2Angle, a1Angle);

		if(reversed)
			result *= -1;
		return result;

	}
}
