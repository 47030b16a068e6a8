package com.obvelin.uml.common.geometry;

import static org.junit.Assert.assertEquals;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Test;

public class GeometryHelperTest {
	/** A line leaving a rectangle through its right edge crosses it there. */
	@Test
	public void lineLeavingThroughTheRightEdgeCrossesIt() {
		assertEquals(new Point(100, 25), GeometryHelper.getIntersect(new Rectangle(0, 0, 100, 50), new Point(50, 25),
				new Point(150, 25)));
	}

	/** A point on a horizontal segment at y 0 lies on that segment. */
	@Test
	public void pointOnASegmentAtZeroIsOnIt() {
		PointList points = new PointList();
		points.addPoint(0, 0);
		points.addPoint(10, 0);
		assertEquals(1, GeometryHelper.getIntersect(points, new Point(5, 0)));
	}

	/** When the cross point rounds to the end point, the midpoint of the first two points is taken. */
	@Test
	public void crossPointAtTheEndFallsBackToTheFirstMidpoint() {
		PointList points = new PointList();
		points.addPoint(0, 0);
		points.addPoint(10, 1);
		assertEquals(new Point(5, 0), GeometryHelper.getDistancePoint(points, 10));
	}
}
