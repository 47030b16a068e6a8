/*
 * Places an arrow handle at the reference bounds' horizontal center and the anchor's y, nudged
 * toward the edge nearer the anchor.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class ArrowLayout extends SideLocator {
 private static final int DEFAULT_GAP = 20;
 private static final int SMALL_GAP = 8;
 
	public ArrowLayout(IFigure reference, Point anchor) {
		super(reference, anchor);
	}

	/**
	 * Bounds 0 to 100 with anchor x 30 give left 30 and right 70, so side is WEST and x is 50 - 8
	 * = 42; equal widths choose EAST.
	 */
	@Override
	public void computeSide() {
		Rectangle r = getReferenceBounds();
		int leftWidth = anchor.x - r.getLeft().x;
		int rightWidth = r.getRight().x - anchor.x;
  location.x = (r.getLeft().x + r.getRight().x)/2;
  location.y = anchor.y;
		if (rightWidth > leftWidth) {
   side = PositionConstants.WEST;
   location.x -= SMALL_GAP;
  }
		else {
   side = PositionConstants.EAST;
   location.x += SMALL_GAP;
  }
	}

}
