package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

/**
 * Anchor positioned by a ConnectorLocator; subclasses supply the rest of the anchor behaviour.
 */
public abstract class LocatorConnectionAnchor extends AbstractConnectionAnchor implements ConnectorLocatorProvider {

	/**
	 * May be null; read it through getLocator, which substitutes the default.
	 */
	public ConnectorLocator locator;

	/**
	 * @return the locator, or the default locator when none is set.
	 */
	public ConnectorLocator getLocator() {
		if (locator == null) {
			return ConnectorLocator.NONE;
		}
		return locator;
	}

	public void setLocator(ConnectorLocator locator) {
		this.locator = locator;
	}

	/**
	 * Creates and empty ConnectionAnchor.
	 */
	public LocatorConnectionAnchor() {
	}

	/**
	 * Creates a ConnectionAnchor with the given <code>owner</code> figure.
	 * 
	 * @param owner
	 *            the owner figure
	 */
	public LocatorConnectionAnchor(IFigure owner) {
		super(owner);
	}

	/**
	 * Return the index of owner figure when the owner is an indexed figure, 0
	 * otherwise.
	 * 
	 * @return an integer.
	 */
	public int getOwnerOffset() {
		IFigure owner = getOwner();
		int offset = 0;
		// Owners that are not IndexedFigure, including a null owner, give offset 0.
		if (owner instanceof IndexedFigure) {
			offset = ((IndexedFigure) owner).getIndex();
		}
		return offset;
	}

	/**
	 * Return a location by a reference point.
	 * 
	 * @param reference
	 *            a reference point for locating the anchor
	 * @return the located anchor position.
	 */
	public Point locate(Point reference) {
		// Without setLocator, ConnectorLocator.NONE returns the reference unchanged.
		return getLocator().locate(reference, getOwner(), getOwnerOffset());
	}
}
