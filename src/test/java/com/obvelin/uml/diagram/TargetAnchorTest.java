/*
 * Checks that the anchor follows its owner connection's point list. With the points (0,0),
 * (100,0), (100,60), the middle point (100,0) comes back whatever reference point is passed in.
 * After the middle point moves to (200,0), the anchor's reference point moves with it.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.junit.Test;

public class TargetAnchorTest {

	@Test
	public void anchorSitsAtTheMidpointOfTheOwnerConnection() {
		PolylineConnection connection = new PolylineConnection();
		PointList points = new PointList();
		points.addPoint(0, 0);
		points.addPoint(100, 0);
		points.addPoint(100, 60);
		connection.setPoints(points);

		TargetAnchor anchor = new TargetAnchor(connection);
		assertEquals(new Point(100, 0), anchor.getLocation(new Point(500, 500)));

		points.setPoint(new Point(200, 0), 1);
		points.setPoint(new Point(200, 60), 2);
		connection.setPoints(points);
		assertEquals(new Point(200, 0), anchor.getReferencePoint());
	}
}
