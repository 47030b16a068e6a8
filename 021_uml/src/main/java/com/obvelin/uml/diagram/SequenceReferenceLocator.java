/*
 * Connection anchor on a lifeline figure. At construction it fixes an offset from the lifeline's
 * top-left corner, derived from a hint point. Each getLocation adds that offset to the current
 * bounds, passes the point through locate and converts it to absolute coordinates.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class SequenceReferenceLocator extends LocatorConnectionAnchor {
	private Point referencePoint;
	private boolean flipped;

	public SequenceReferenceLocator(LifelineFigure source, Point hintPoint, boolean flipped) {
		super(source);
		computeReferencePoint(hintPoint, flipped);
	}

	private void computeReferencePoint(Point hintPoint, boolean flipped) {
		Rectangle mRectangle = ((LifelineFigure) getOwner()).getBounds();
		Point point = new Point();
		int dx = mRectangle.width / 2;
		// With a lifeline 100 wide, a hint below the header gives x 50 and y no smaller than
		// minMessageY. A flipped hint at or above the header gives x 50 and y minMessageY.
		// Otherwise x snaps to 0 when hint x is under 50, else to 100, and y keeps hint y.
		if (hintPoint.y > SequenceItemSizeHelper.headerHeight) {
			point.x += dx;
			point.y += hintPoint.y < SequenceItemSizeHelper.minMessageY ? SequenceItemSizeHelper.minMessageY : hintPoint.y;
		} else if (flipped) {
			point.x += dx;
			point.y += SequenceItemSizeHelper.minMessageY;
		} else {
			point.x += hintPoint.x < dx ? 0 : mRectangle.width;
			point.y += hintPoint.y;
		}
		this.referencePoint = point;
	}

	public Point getLocation(Point reference) {
		Point location = getOwner().getBounds().getLocation();
		// The passed reference is replaced by the stored offset added to the owner's current
		// corner.
		reference = location.translate(referencePoint);
		reference = locate(reference);
		PrecisionPoint precisionPoint = new PrecisionPoint(reference);

		getOwner().translateToAbsolute(precisionPoint);
		return precisionPoint;
	}

	public Point getReferencePoint() {
		return referencePoint;
	}
}
