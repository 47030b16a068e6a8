package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;

public class ConnectorLocatedAnchor extends ChopboxAnchor implements ConnectorLocatorProvider {

	public ConnectorLocator connectorLocator;

	public ConnectorLocator getLocator() {
		// A null locator falls back to ConnectorLocator.NONE, so callers never receive null.
		return connectorLocator == null ? ConnectorLocator.NONE : connectorLocator;
	}

	public void setLocator(ConnectorLocator location) {
		this.connectorLocator = location;
	}

	/**
	 * Constructs a ConnectorLocatedAnchor.
	 */
	public ConnectorLocatedAnchor() {
	}

	/**
	 * Constructs an Anchor with the given owner.
	 * 
	 * @param owner
	 *            the Figure to which this Anchor is attached
	 */
	public ConnectorLocatedAnchor(IFigure owner) {
		super(owner);
	}

	/**
	 * Get anchor location.
	 * 
	 * @param header
	 *            the source or target anchor point
	 * @return PrecisionPoint
	 */
	public Point getLocation(Point header) {
		Point ret = super.getLocation(header);
		// The chopbox point is made owner-relative before the locator adjusts it and made absolute
		// again afterwards, so the locator always works in the owner's coordinate space.
		getOwner().translateToRelative(ret);
		ret = getLocator().locate(ret, getOwner(), getRadius());
		PrecisionPoint result = new PrecisionPoint(ret);
		getOwner().translateToAbsolute(result);
		return result;
	}

	/**
	 * Get the anchor radius
	 * 
	 * @return int
	 */
	public int getRadius() {
		IFigure owner = getOwner();
		// The radius is the owner's index for an IndexedFigure and 0 for any other owner.
		if (owner instanceof IndexedFigure) {
			IndexedFigure indexedFigure = (IndexedFigure) owner;
			return indexedFigure.getIndex();
		}
		return 0;
	}

}
