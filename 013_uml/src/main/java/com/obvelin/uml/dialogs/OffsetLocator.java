package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Locator placed at a vertical offset on the owner figure: within the header it
 * sits on the left or right edge facing the reference point, below the header
 * on the center line.
 * 
 */
public class OffsetLocator extends FigureLocator {

	/**
	 * Vertical distance from the owner's top; values below HEADER_HEIGHT place the guest on a side
	 * edge.
	 */
	public int offset;

	public OffsetLocator(IFigure owner) {
		super(owner);
	}

	public Point getLocation(Point input) {
		Rectangle parentBounds = getOwner().getBounds();
		Point location = parentBounds.getLocation();
		Rectangle royalParentBounds = parentBounds.getCopy();
		location.y += offset;

		// With no input the point stays on the owner's left edge at the offset.
		if (input != null) {
			Point refPoint = location.getCopy();
			getOwner().translateToAbsolute(refPoint);
			int middleX = royalParentBounds.width / 2;
			if (offset < SequenceItemSizeHelper.HEADER_HEIGHT) {
				// The input is compared with the absolute left edge, so any input right of that
				// edge selects the right edge.
				location.x += (input.x > refPoint.x) ? royalParentBounds.width : 0;
			} else {
				location.x += middleX;
			}
		}

		location = adjustLocation(location);
		Point copy = new PrecisionPoint(location);
		getOwner().translateToAbsolute(copy);
		return copy;
	}

	/**
	 * Returns the reference point, in absolute coordinates.
	 */
	public Point getReferencePoint() {
		return getLocation(null);
	}
}
