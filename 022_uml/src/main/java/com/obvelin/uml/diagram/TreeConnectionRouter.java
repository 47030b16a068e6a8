package com.obvelin.uml.diagram;

import org.eclipse.draw2d.AbstractRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Routes a generalization that joins another generalization: it leaves its source vertically and
 * meets the shared line horizontally, so the branches form a tree.
 */
public class TreeConnectionRouter extends AbstractRouter {

	public void route(Connection conn) {
		if (conn.getSourceAnchor() == null || conn.getTargetAnchor() == null) {
			return;
		}
		Point start = getStartPoint(conn);
		conn.translateToRelative(start);
		Point end = getEndPoint(conn);
		conn.translateToRelative(end);
		PointList points = new PointList();
		points.addPoint(start);
		// A branch already in line with the shared line needs no bend.
		if (start.x != end.x && start.y != end.y) {
			points.addPoint(start.x, end.y);
		}
		points.addPoint(end);
		conn.setPoints(points);
	}

}
