/*
 * Abstract draw2d anchor that hands point placement to a ConnectorLocator, passing the owner
 * figure and its spacing index; subclasses supply the rest of the anchor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

public abstract class LocatedConnectionAnchor extends AbstractConnectionAnchor
    implements ConnectorLocatorAware
{

    public LocatedConnectionAnchor()
    {
    }

    public LocatedConnectionAnchor(IFigure owner)
    {
        super(owner);
    }

	public ConnectorLocator getConnectorLocator()
    {
        // A null locator reads as ConnectorLocator.NONE, so callers get no null here.
        if(locator == null)
            return ConnectorLocator.NONE;
        else
            return locator;
    }

	public void setConnectorLocator(ConnectorLocator locator)
    {
        this.locator = locator;
    }

    public int getOwnerIndex()
    {
        IFigure owner = getOwner();
        // Owners that are not a SpacedFigure use index 0.
        if(owner instanceof SpacedFigure)
            return ((SpacedFigure)owner).getSpacing();
        else
            return 0;
    }

	public Point applyConnectorLocator(Point reference)
    {
        return getConnectorLocator().locate(reference, getOwner(), getOwnerIndex());
    }

    /**
     * Public field, so it can be set directly as well as through the setter; null is allowed.
     */
    public ConnectorLocator locator;
}
