/*
 * Replaces HandleLocator2's side choice so handles sit at the horizontal middle of the target
 * bounds, at the anchor's height, shifted OFFSET pixels toward the edge nearer the anchor; only
 * WEST or EAST is ever chosen.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Center handle locator.
 * 
 */
public class CenterHandleLocator extends HandleLocator2 {
	private static final int SPACING = 20;
	private static final int OFFSET = 8;

	/**
	 * Constructor.
	 * 
	 * @param source
	 *            the host figure.
	 */
	public CenterHandleLocator(IFigure source, Point anchor) {
		super(source, anchor);
	}

	/**
	 * compute the side.
	 */
	@Override
	protected void computeSide() {
		Rectangle r = getTargetBounds();
		int westDelta = anchor.x - r.getLeft().x;
		int eastDelta = r.getRight().x - anchor.x;
		location.x = (r.getLeft().x + r.getRight().x) / 2;
		location.y = anchor.y;
		// Ties go EAST. E.g. bounds x 0..100 with anchor x 30 give west 30 and east 70, so side is
		// WEST and x = 50 - 8 = 42.
		if (eastDelta > westDelta) {
			side = PositionConstants.WEST;
			location.x -= OFFSET;
		} else {
			side = PositionConstants.EAST;
			location.x += OFFSET;
		}
	}

}
