/*
 * Draw2d locator that centres a target figure horizontally on a reference figure. The target goes
 * just above the reference for TOP and just below it for BOTTOM; any other side leaves its top
 * level with the reference's top.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class FigureSideLocator implements Locator {
	private IFigure figure;
	private int side = PositionConstants.TOP;

	public FigureSideLocator(IFigure f, int side) {
		figure = f;
		this.side = side;
	}
 
	public Rectangle getFigureBounds() {
		return getFigure().getBounds().getCopy();
	}

	public IFigure getFigure() {
		return figure;
	}

	public void relocate(IFigure target) {
		IFigure parent = getFigure();
		Rectangle ref = getFigureBounds().getCopy();
		Dimension size = target.getPreferredSize().getCopy();
		parent.translateToAbsolute(ref);

		// The size is scaled too, so zoom applies to the gap and the offsets in the same way as to
		// the bounds.
		parent.translateToAbsolute(size);
		// For example, a reference 100 wide and a target 30 wide give 50 - 31/2 = 50 - 15, so x
		// moves right by 35.
		ref.x += (int) (ref.width * 0.5 - (size.width + 1) / 2);
		if (side == PositionConstants.TOP) {
			ref.y -= size.height;  
		} else if (side == PositionConstants.BOTTOM) {
			ref.y += ref.height;
		}
		ref.setSize(size);
		// The bounds were worked out in absolute coordinates, so they are mapped back into the
		// target parent's space, which may be a different layer.
		target.getParent().translateToRelative(ref);
		target.setBounds(ref);
	}

}
