package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;

/**
 * An anchor that can specify a Locator for locating the connection endpoint on
 * an owner figure.
 */
public class LocatorChopboxAnchor extends ChopboxAnchor implements ConnectorLocatorAware {

	/**
	 * Null means ConnectorLocator.NONE is used.
	 */
	public ConnectorLocator locator;

	/**
	 * @see com.obvelin.uml.diagram.ConnectorLocatorAware#getConnectorLocator()
	 */
	public ConnectorLocator getConnectorLocator() {
		if (locator == null)
			return ConnectorLocator.NONE;
		return locator;
	}
	
	/**
	 * @see com.obvelin.uml.diagram.ConnectorLocatorAware#setConnectorLocator(com.obvelin.uml.ui.editors.editmodel.ConnectorLocator)
	 */
	public void setConnectorLocator(ConnectorLocator locator) {
		this.locator = locator;
	}

	/**
	 * Constructs an empty LocatorChopboxAnchor.
	 */
	public LocatorChopboxAnchor() {
		super();
	}

	/**
	 * Constructs a LocatorChopboxAnchor with the given owner.
	 * 
	 * @param owner
	 *            the owner
	 */
	public LocatorChopboxAnchor(IFigure owner) {
		super(owner);
	}

	/**
	 * Returns the Point where a connection outgoing from this anchor should be
	 * terminated in absolute coordinates. This point is calculated using a
	 * Locator. The raw anchor location is calculated first.
	 * 
	 * @return The anchor location
	 */
	@Override
	public Point getLocation(Point reference) {
		// The chopbox point is absolute. It is made owner-relative for the locator, then converted
		// back.
		Point p = super.getLocation(reference);
		getOwner().translateToRelative(p);
		p = getConnectorLocator().locate(p, getOwner(), getOrientation());
		// A PrecisionPoint keeps fractional coordinates through translateToAbsolute under zoom.
		PrecisionPoint pp = new PrecisionPoint(p);
		getOwner().translateToAbsolute(pp);
		return pp;
	}

    /**
     * Returns the orientation of this anchor
     * @return the orientation.
     */
    public int getOrientation() {
    	// The orientation is the owner's spacing when it is a SpacedFigure, and 0 for any other
    	// owner.
    	IFigure fig = getOwner();
    	if (fig instanceof SpacedFigure)
    		return ((SpacedFigure)fig).getSpacing();
    	return 0;
    }

}
