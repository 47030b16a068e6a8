package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Custom locator implementation used to allow connections to be anchored to
 * different locations on y axis.
 */
public class OffsetLocator extends LocatorConnectionAnchor {
	public int yOffset;

	/**
	 * Constructor
	 * 
	 * @param connectedShape
	 *            The shape to connect to
	 */
	public OffsetLocator(IFigure connectedShape) {
		super(connectedShape);
	}

	/**
	 * The anchor sits yOffset below the owner's top. Above headerHeight it snaps to whichever side
	 * edge faces the reference. Lower down it is centred, so with a width of 80 it is +80 or +0
	 * against +40.
	 */
	public Point getLocation(Point reference) {

		Rectangle bounds = getOwner().getBounds();
		Point location = bounds.getLocation();
		// Get a copy of the bounds
		Rectangle copyBounds = bounds.getCopy();
		// Move the location into the correct position to anchor
		location.y += yOffset;

		if (reference != null) {
			// The comparison uses an absolute copy, while location stays relative for locate().
			Point copyLocation = location.getCopy();
			getOwner().translateToAbsolute(copyLocation);
			int left = copyBounds.width / 2;
			if (yOffset < SequenceItemSizeHelper.headerHeight) {
				location.x += (((reference.x > copyLocation.x) ? copyBounds.width
						: 0));
			} else {
				location.x += left;
			}
		}

		location = locate(location);
		PrecisionPoint locationp = new PrecisionPoint(location);
		getOwner().translateToAbsolute(locationp);
		return locationp;
	}

	/**
	 * @return Returns the reference point.
	 */
	public Point getReferencePoint() {
		return getLocation(null);
	}

}
