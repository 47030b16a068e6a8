/*
 * Direction helpers for draw2d routers that draw connections from axis-aligned segments;
 * subclasses do the actual routing. The four unit rays are screen directions, with y growing
 * downward. Direction choices compare dot products with these rays. At a figure corner, the side
 * closer to a given direction wins. Elsewhere the nearest edge of the bounds wins.
 * getExitDirection picks the allowed axis direction that best matches a vector. drawPolyline turns
 * a list of coordinates into the connection's points.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.AbstractRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Ray;
import org.eclipse.draw2d.geometry.Rectangle;

public abstract class OrthogonalRouter extends AbstractRouter
{
  public static Ray UP = new Ray(0, -1);
  public static Ray DOWN = new Ray(0, 1);
  public static Ray LEFT = new Ray(-1, 0);
  public static Ray RIGHT = new Ray(1, 0);

  public void invalidate(Connection conn)
  {
  }

  public Ray getCornerDirection(Rectangle figureBounds, Point terminal, Ray nonCornerDirection)
  {
    if (figureBounds.getTopLeft().equals(terminal))
    {
      // At the top-left corner, ties go to LEFT. For example, a direction of (-1,-1) gives a dot
      // product of 1 with both UP and LEFT, so LEFT is returned.
      if (UP.dotProduct(nonCornerDirection) <= LEFT.dotProduct(nonCornerDirection))
        return LEFT;
      return UP;
    }

    if (figureBounds.getBottomLeft().equals(terminal))
    {
      if (DOWN.dotProduct(nonCornerDirection) <= LEFT.dotProduct(nonCornerDirection))
        return LEFT;
      return DOWN;
    }

    if (figureBounds.getBottomRight().equals(terminal))
    {
      if (DOWN.dotProduct(nonCornerDirection) <= RIGHT.dotProduct(nonCornerDirection))
        return RIGHT;
      return DOWN;
    }

    if (figureBounds.getTopRight().equals(terminal))
    {
      if (UP.dotProduct(nonCornerDirection) <= RIGHT.dotProduct(nonCornerDirection))
        return RIGHT;
      return UP;
    }

    // A terminal that is not on a corner gets the direction of the edge nearest to it.
    return getNearestDirection(figureBounds, terminal);
  }

  public Ray getNearestDirection(Rectangle figureBounds, Point submitsTo)
  {
    // Distances to the left, top, bottom and right edges are compared in that order. Top and
    // bottom win ties against earlier edges, but right must be strictly closer. Example: bounds
    // (0,0,100,50) and point (100,25) give left 100, top 25 (UP), bottom 25 (DOWN), right 0, so
    // RIGHT.
    int distance = Math.abs(figureBounds.x - submitsTo.x);
    Ray direction = LEFT;

    int y = Math.abs(figureBounds.y - submitsTo.y);
    if (y <= distance)
    {
      distance = y;
      direction = UP;
    }

    y = Math.abs(figureBounds.bottom() - submitsTo.y);
    if (y <= distance)
    {
      distance = y;
      direction = DOWN;
    }

    int x = Math.abs(figureBounds.right() - submitsTo.x);

    if (x < distance)
    {
      distance = x;
      direction = RIGHT;
    }
    return direction;
  }

  public void drawPolyline(Ray endDirection1, Ray endDirection2, List list, boolean startPointHorizontal, Connection conn)
  {
    // x holds the start coordinate, the list values and the end coordinate. Each point after the
    // start pairs two neighbouring x values, and the axis flips at each step. Example: start
    // (0,0), horizontal, list [50, 40], end (100,80) give x = [0, 50, 40, 80] and points (0,0),
    // (40,50), (100,80).
    int[] x = new int[list.size() + 2];
    if (startPointHorizontal)
      x[0] = endDirection1.x;
    else
      x[0] = endDirection1.y;
    int i = 0;
    for (i = 0; i < list.size(); i++)
      x[(i + 1)] = ((Integer)list.get(i)).intValue();
    if (startPointHorizontal == (list.size() % 2 == 1))
      x[(++i)] = endDirection2.x;
    else
      x[(++i)] = endDirection2.y;

    PointList points = new PointList();

    points.addPoint(new Point(endDirection1.x, endDirection1.y));
    for (int j = 2; j < x.length - 1; j++)
    {
      startPointHorizontal = !startPointHorizontal;
      int previous = x[(j - 1)];
      int value = x[j];
      Point point;
      if (startPointHorizontal)
        point = new Point(previous, value);
      else
        point = new Point(value, previous);
      points.addPoint(point);
    }
    points.addPoint(new Point(endDirection2.x, endDirection2.y));

    conn.setPoints(points);
  }

  public void remove(Connection conn)
  {
  }

  public Ray getExitDirection(Ray terminal, Ray submitsTo, boolean useGravity)
  {
    // With useGravity, submitsTo is reversed first. A zero terminal takes the axis of the larger
    // component, with ties going to vertical. Otherwise a non-zero terminal.x allows UP and DOWN,
    // and a non-zero terminal.y allows RIGHT and LEFT. The allowed ray with the largest dot
    // product wins, and an earlier ray keeps a tie. Example: terminal (1,0), submitsTo (0,3): UP
    // scores -3 and DOWN scores 3, so DOWN is returned.
    if ((submitsTo.x == 0) && (submitsTo.y == 0))
    {
      throw new IllegalStateException("Parameter 'direction' is (0,0)");
    }
    int bestDot = -1;
    Ray exitDirection = null;
    if (useGravity)
      submitsTo = new Ray(-submitsTo.x, -submitsTo.y);

    if ((terminal.x == 0) && (terminal.y == 0))
    {
      if (Math.abs(submitsTo.x) > Math.abs(submitsTo.y))
        return submitsTo.x > 0 ? RIGHT : LEFT;
      return submitsTo.y > 0 ? DOWN : UP;
    }

    if (terminal.x != 0)
    {
      bestDot = submitsTo.dotProduct(UP);
      exitDirection = UP;
    }

    int dotProduct = submitsTo.dotProduct(RIGHT);
    if ((dotProduct > bestDot) && (terminal.y != 0))
    {
      bestDot = dotProduct;
      exitDirection = RIGHT;
    }
    dotProduct = submitsTo.dotProduct(DOWN);
    if ((dotProduct > bestDot) && (terminal.x != 0))
    {
      bestDot = dotProduct;
      exitDirection = DOWN;
    }
    dotProduct = submitsTo.dotProduct(LEFT);
    if ((dotProduct > bestDot) && (terminal.y != 0))
    {
      bestDot = dotProduct;
      exitDirection = LEFT;
    }
    if (exitDirection == null)
      throw new IllegalStateException();
    return exitDirection;
  }
}
