/*
 * Computes a connection anchor point by taking the chopbox border point and letting a
 * ConnectorLocator shift it. The shift uses the owner's connector index when the owner is a
 * ConnectorFigure, and 0 otherwise. An unset locator falls back to ConnectorLocator.DEFAULT.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;

/**
 * An anchor that uses the ChopboxAnchor location and then adjusts it with a
 * ConnectorLocator.
 */
public class LocatedChopboxAnchor extends ChopboxAnchor implements
		LocatableAnchor {

	protected ConnectorLocator locator;

	public ConnectorLocator getLocator() {
		if (locator == null) {
			return ConnectorLocator.DEFAULT;
		}
		return locator;
	}

	public void setLocator(ConnectorLocator locator) {
		this.locator = locator;
	}

	public LocatedChopboxAnchor() {
		super();
	}

	public LocatedChopboxAnchor(IFigure owner) {
		super(owner);
	}

	/**
	 * @see org.eclipse.draw2d.AbstractConnectionAnchor#getLocation(org.eclipse.draw2d.geometry.Point)
	 */
	public Point getLocation(Point reference) {
		// The locator works in the owner's relative coordinates, so the point is converted there
		// and back; a PrecisionPoint keeps fractional precision on the return to absolute
		// coordinates.
		Point p = super.getLocation(reference);
		getOwner().translateToRelative(p);
		p = getLocator().locate(p, getOwner(), getConnectorIndex());
		PrecisionPoint pp = new PrecisionPoint(p);
		getOwner().translateToAbsolute(pp);
		return pp;
	}

	protected int getConnectorIndex() {
		IFigure fig = getOwner();
		if (fig instanceof ConnectorFigure) {
			ConnectorFigure figure = (ConnectorFigure) fig;
			return figure.getConnectorIndex();
		} else {
			return 0;
		}
	}

}
