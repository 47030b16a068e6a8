package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.GeometryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Ray;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Routes a connection as its start point, then points stepped out from alternating ends, then its
 * end point. The exit direction at each end is taken from whatever owns that anchor.
 */
public class ObstacleConnectionRouter extends OrthogonalRouter {

    /**
     * Pixel length of one step along an exit direction: a direction of (1, 0) from (100, 50) gives
     * (135, 50).
     */
    private static final int STUB_LENGTH = 35;

    /**
     * @see org.eclipse.draw2d.ConnectionRouter#route(Connection)
     */
    public void route(Connection connection) {
        ConnectionAnchor sourceAnchor = connection.getSourceAnchor();
        ConnectionAnchor targetAnchor = connection.getTargetAnchor();
        // If either anchor is missing, the connection keeps its current points.
        if (sourceAnchor != null &&
                targetAnchor != null) { //Verify that the endpoints are not null

            // When both ends share one anchor there is nothing to route, and the points are left
            // as they are.
            if (sourceAnchor.equals(targetAnchor)) {
                return;
            }

            // Translate source and target points relative to the connection
            Point start = getStartPoint(connection);
            // Both points are made relative to the connection before they are compared or used
            // with any bounds.
            connection.translateToRelative(start);
            Point end = getEndPoint(connection);
            connection.translateToRelative(end);

            // Coinciding points return here, before a zero-length ray is built from them.
            if (start.equals(end)) {
                return;
            }

            // Initialize objects
            Ray endToStart = new Ray(start, end);
            Rectangle sourceBounds;
            Rectangle targetBounds;
            Ray sourceExitDirection = null, targetExitDirection = null;
            IFigure sourceFigure = sourceAnchor.getOwner();
            IFigure targetFigure = targetAnchor.getOwner();

            // The source owner is a Connection
            if (sourceFigure instanceof Connection) {
                // A connection owner gives no usable box, so a 2x2 square around the start point
                // is used: start (10, 20) gives a square at (9, 19).
                sourceBounds = new Rectangle(start.x - 1, start.y - 1, 2, 2);
                Connection connection2 = (Connection) sourceFigure;
                PointList points = connection2.getPoints();
                // A result i names the segment from point i-1 to point i. A result of -1 falls
                // back to the chord from the first point to the last.
                int i = GeometryHelper.getIntersect(points, start);

                Ray ray = null;
                if (i == -1) {
                    ray = new Ray(points.getFirstPoint(), points.getLastPoint());
                } else {
                    ray = new Ray(points.getPoint(i - 1), points.getPoint(i));
                }
                // The last argument is false on the source side and true on the target side.
                sourceExitDirection = getExitDirection(ray, endToStart, false);
            }
            // The source owner is null
            else if (sourceFigure == null) {
                sourceBounds = new Rectangle(start.x - 1, start.y - 1, 2, 2);
                sourceExitDirection = getExitDirection(endToStart, endToStart,
                        false);
            } else {
                // Copied so that the translation below leaves the figure's own bounds unchanged.
                sourceBounds = sourceFigure.getBounds().getCopy();
                PrecisionPoint p = new PrecisionPoint(0, 0);
                FigureTranslator.accumulateParentOffsets(sourceFigure, p);
                sourceBounds.translate(p);
                sourceExitDirection = getCornerDirection(sourceBounds, start,
                        endToStart);
            }

            // The target owner is a Connection
            if (targetFigure instanceof Connection) {
                // Mirrors the source handling, with end in place of start.
                targetBounds = new Rectangle(end.x - 1, end.y - 1, 2, 2);
                Connection connection2 = (Connection) targetFigure;
                PointList points = connection2.getPoints();
                int i = GeometryHelper.getIntersect(points, end);

                Ray ray = null;
                if (i == -1) {
                    ray = new Ray(points.getFirstPoint(), points.getLastPoint());
                } else {
                    ray = new Ray(points.getPoint(i - 1), points.getPoint(i));
                }
                targetExitDirection = getExitDirection(ray, endToStart, true);
            }
            // The target owner is null
            else if (targetFigure == null) {
                targetBounds = new Rectangle(end.x - 1, end.y - 1, 2, 2);
                targetExitDirection = getExitDirection(endToStart, endToStart,
                        true);
            } else {
                targetBounds = targetFigure.getBounds().getCopy();
                PrecisionPoint p = new PrecisionPoint(0, 0);
                FigureTranslator.accumulateParentOffsets(targetFigure, p);
                targetBounds.translate(p);
                targetExitDirection = getCornerDirection(targetBounds, end,
                        endToStart);
            }

            PointList routingPoints = new PointList();
            collectRoutePoints(sourceBounds, targetBounds, start,
                    end, sourceExitDirection, targetExitDirection,
                    endToStart, connection, routingPoints);
            // Replaces whatever points the connection had before.
            connection.setPoints(routingPoints);
        }
    }

    /**
     * Collects the route points from the start point towards the end point
     * and adds them to the given point list.
     *
     * @param start1        Bounds of the source
     * @param end1          Bounds of the target
     * @param start         The source point
     * @param end           The target point
     * @param exitDirection Direction leaving the source
     * @param targetEntry   Direction leaving the target
     * @param endToStart    Direction from the start to the end point
     * @param c             Connection to be routed
     * @param points        PointList of the routed connection
     */
    private void collectRoutePoints(Rectangle start1, Rectangle end1,
                                    Point start, Point end, Ray exitDirection,
                                    Ray targetEntry, Ray endToStart, Connection c, PointList points) {
        ArrayList startPoints = new ArrayList();
        ArrayList targetPoints = new ArrayList();

        startPoints.add(start);
        targetPoints.add(end);

        // One step is taken from the exit direction, when there is one and start and end differ;
        // a further step would have no direction to leave by.
        if (exitDirection != null && !start.equals(end)) {
            Point next = computeNextPoint(start, end, exitDirection, targetEntry, start1, end1);
            if (next != null) {
                startPoints.add(next);
            }
        }

        for (Iterator iter = startPoints.iterator(); iter.hasNext();) {
            Point element = (Point) iter.next();
            points.addPoint(element);
        }

        // Reversed so the target-side points follow the start-side ones in start-to-end order.
        Collections.reverse(targetPoints);
        for (Iterator iter = targetPoints.iterator(); iter.hasNext();) {
            Point element = (Point) iter.next();
            points.addPoint(element);
        }
    }

    /**
     * Compute the next point to be added.
     *
     * @param start         Current starting point
     * @param end           Current ending point
     * @param exitDirection Direction of the start point from which to find a route
     * @param targetEntry   Direction of the end point from which to find a route
     * @return {@link Point}, or <code>null</code> if the start-to-end ray is not
     *         within the angles of the exitDirection
     */
    private Point computeNextPoint(Point start, Point end,
                                   Ray exitDirection, Ray targetEntry, Rectangle start1, Rectangle end1) {
        Ray n = new Ray(start, end);

        /*
         * If the start-to-end ray is within the angles of the exitDirection we can route the next point
         */
        if (n.dotProduct(exitDirection) <= 0) {
            // A non-positive dot product means the end lies 90 degrees or more away from the exit
            // direction. In that case the next point is one STUB_LENGTH step along that direction.
            return start.getTranslated(STUB_LENGTH * exitDirection.x, STUB_LENGTH * exitDirection.y);
        }

        exitDirection.dotProduct(targetEntry);
        return null;
    }

}
