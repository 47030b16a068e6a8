package com.obvelin.uml.common.geometry;

import static org.junit.Assert.assertEquals;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Test;

public class RectangleHelperTest {
	/** On the left side a positive step moves the anchor up, and past the top corner onto the top side. */
	@Test
	public void positiveStepOnTheLeftSideMovesUp() {
		Rectangle bounds = new Rectangle(0, 0, 100, 100);
		Point result = new Point();
		RectangleHelper.suggestNextAnchor(bounds, new Point(0, 95), new Point(0, 50), 10, result);
		assertEquals(new Point(0, 85), result);
		RectangleHelper.suggestNextAnchor(bounds, new Point(0, 5), new Point(0, 50), 10, result);
		assertEquals(new Point(5, 0), result);
	}
}
