/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemLocator of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Places a border item on one side of its parent figure (centred on that side), moved by an offset.
 */
public class BorderItemLocator implements Locator {

	private final IFigure parentFigure;

	private final int side;

	private Dimension offset = new Dimension();

	public BorderItemLocator(IFigure parentFigure, int side) {
		this.parentFigure = parentFigure;
		this.side = side;
	}

	public void setBorderItemOffset(Dimension offset) {
		this.offset = offset;
	}

	public void relocate(IFigure target) {
		Rectangle parent = parentFigure.getBounds();
		Dimension size = target.getPreferredSize();
		int x = parent.x + (parent.width - size.width) / 2;
		int y = parent.y + (parent.height - size.height) / 2;
		if ((side & PositionConstants.NORTH) != 0) {
			y = parent.y - size.height - offset.height;
		} else if ((side & PositionConstants.SOUTH) != 0) {
			y = parent.bottom() + offset.height;
		}
		if ((side & PositionConstants.WEST) != 0) {
			x = parent.x - size.width - offset.width;
		} else if ((side & PositionConstants.EAST) != 0) {
			x = parent.right() + offset.width;
		}
		target.setBounds(new Rectangle(x, y, size.width, size.height));
	}
}
