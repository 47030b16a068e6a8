/*
 * Locator that places a target figure at its preferred size, centred horizontally on a reference
 * figure, and above it, below it or level with its top, depending on the side.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class SideLocator implements Locator {
	private IFigure reference;
	/**
	 * Only PositionConstants.NORTH and SOUTH move the target vertically; any other value leaves it
	 * at the reference's top edge.
	 */
	private int side = 1;
	public SideLocator(IFigure reference,int side) {
		this.reference = reference;
		this.side = side;
	}
	/**
	 * @return a copy of the reference figure's bounds.
	 */
	public Rectangle getReferenceBounds() {
		IFigure ref = getReference();
		return ref.getBounds().getCopy();
	}

	/**
	 * @return Returns the reference.
	 */
	public IFigure getReference() {
		return reference;
	}
	/**
	 * @see org.eclipse.draw2d.Locator#relocate(org.eclipse.draw2d.IFigure)
	 */
	public void relocate(IFigure target) {
		IFigure ref = getReference();
		Rectangle children;
		Rectangle areaBounds = getReferenceBounds();
		Dimension preferred = target.getPreferredSize().getCopy();
		children = areaBounds.getCopy();
		// Bounds and preferred size are both converted to absolute coordinates so the arithmetic
		// happens in one space; the result is converted back into the target parent's coordinates
		// before it is applied.
		ref.translateToAbsolute(children);
		ref.translateToAbsolute(preferred);

		// Centring offset: a reference width of 100 and a preferred width of 40 give 50 - 20 = 30.
		// The +1 rounds odd widths up before halving, so a width of 41 gives 50 - 21 = 29.
		int x = (int)(0.5*children.width - (preferred.width + 1) / 2);
		children.x+=x;
		if (side==PositionConstants.NORTH) children.y -= preferred.height;
		else if (side==PositionConstants.SOUTH) children.y += children.height;
		children.setSize(preferred);

		target.getParent().translateToRelative(children);
		target.setBounds(children);
		
	}

}
