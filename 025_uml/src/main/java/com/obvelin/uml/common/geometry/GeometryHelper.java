package com.obvelin.uml.common.geometry;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class GeometryHelper {
	/**
	 * Get the point in the point list that has a distance equal to label distance.
	 * 
	 * @param points
	 * @param i_dist
	 * @return Absolute Point
	 */
	public static Point getDistancePoint(PointList points, int i_dist) {
		// Needs at least two points, since both fallbacks read point 1.
		Point ptFirst = points.getPoint(0);
		// Find the first point interval (two adjacent points on a minimum
		// distance line segment)
		int idx = getCrossSegmentIndex(points, ptFirst, i_dist);
		// Index 0 never comes back: point 0 is at distance 0 from itself, so only "within" can be
		// seen there. A result of -1 means no point lies beyond i_dist.
		if (idx <= 0) {
			// No corresponding points were found to choose the midpoint between
			// the first two points
			Point pt = points.getPoint(1);
			return new Point((ptFirst.x + pt.x) / 2, (ptFirst.y + pt.y) / 2);
		}
		// Find the point in the interval that is i_dist away from ptFirst
		// (getCrossPoint translates ptFirst in place)
		Point pt1 = points.getPoint(idx - 1);
		Point pt2 = points.getPoint(idx);
		Point ptCross = getCrossPoint(ptFirst, i_dist, pt1, pt2);
		// If the cross point is missing or coincides with an end point, fall
		// back to a midpoint
		Point fPt, lPt;
		// ptFirst may now hold the cross point, so the end points are read from the list again.
		fPt = points.getPoint(0);
		lPt = points.getPoint(points.size() - 1);
		if (ptCross == null || ptCross.equals(fPt) || ptCross.equals(lPt)) {
			Point pt = points.getPoint(1);
			return new Point((fPt.x + pt.x) / 2, (fPt.y + pt.y) / 2);
		}
		return ptCross;
	}

	/**
	 * Example: points (0,0),(3,0),(10,0) with i_dist 5 give squared distances 0, 9 and 100 against
	 * 25, so the result is 2. Returns -1 for an empty list or when every point lies on one side.
	 * Squares are int, so large distances overflow.
	 */
	public static int getCrossSegmentIndex(PointList points, Point ptBegin,
			int i_dist) {
		// Find the index of the first point at which points both within and
		// beyond the distance from ptBegin have been seen
		int iFlag = 0;
		boolean bExists1 = false, bExists2 = false;
		for (int i = 0, n = points.size(); i < n; i++) {
			Point pt = points.getPoint(i);
			int i_dist2 = ptBegin.getDistance2(pt);
			if (i_dist2 <= i_dist * i_dist) {
				bExists1 = true;
			} else if (i_dist2 > i_dist * i_dist) {
				bExists2 = true;
			}
			// Both sides of the distance have been reached
			if (bExists1 && bExists2) {
				iFlag = i;
				return iFlag;
			}
		}
		return -1;
	}

	/*
	 * Calculate the intersection of a line and a circle
	 * 
	 * @param centre
	 * 
	 * @param i_length
	 * 
	 * @param pt1
	 * 
	 * @param pt2
	 */
	public static Point getCrossPoint(Point centre, int i_length, Point pt1,
			Point pt2) {
		// Shift the segment so the circle centre is the origin. The line-circle formula below
		// assumes a centre at 0,0.
		int X1, X2, Y1, Y2;
		X1 = pt1.x - centre.x;
		Y1 = pt1.y - centre.y;
		X2 = pt2.x - centre.x;
		Y2 = pt2.y - centre.y;

		boolean b_sign = false;
		int i_dx = X2 - X1;
		int i_dy = Y2 - Y1;
		int i_absDy = i_dy > 0 ? i_dy : -i_dy;

		float f_a = (i_dx * i_dx + i_dy * i_dy);
		float f_b = X1 * Y2 - X2 * Y1;

		// Discriminant r²·|d|² − D². A negative value means the line misses the circle.
		long l_fz = (long) ((long) ((long) (i_length * i_length) * f_a) - f_b * f_b);
		if (l_fz < 0)
			return null;
		float f_fx = (float) Math.sqrt(l_fz);

		float f_sdx = f_fx * i_dx;
		// Applies the sign of dy to the dx term, with dy == 0 taken as positive.
		if (i_dy < 0)
			f_sdx = -f_sdx;

		int i_x1 = Math.round((f_b * i_dy + f_sdx) / f_a);
		int i_y1 = Math.round((-(f_b * i_dx) + i_absDy * f_fx) / f_a);

		int i_x2 = Math.round((f_b * i_dy - f_sdx) / f_a);
		int i_y2 = Math.round((-(f_b * i_dx) - i_absDy * f_fx) / f_a);

		// Summed squared distances to both ends. The smaller sum is the candidate on or near the
		// segment; a tie keeps the first one.
		int i_length1, i_length2;
		// Select the candidate closer to both segment ends
		i_length1 = (i_x1 - X1) * (i_x1 - X1) + (i_y1 - Y1)
				* (i_y1 - Y1) + (i_x1 - X2) * (i_x1 - X2) + (i_y1 - Y2)
				* (i_y1 - Y2);
		i_length2 = (i_x2 - X1) * (i_x2 - X1) + (i_y2 - Y1)
				* (i_y2 - Y1) + (i_x2 - X2) * (i_x2 - X2) + (i_y2 - Y2)
				* (i_y2 - Y2);

		b_sign = i_length1 > i_length2;

		// Example: centre (0,0), length 5, segment (3,0)-(10,0) gives candidates (5,0) with sum 29
		// and (-5,0) with sum 289, so (5,0) is kept. translate moves centre itself and returns it.
		if (!b_sign) {
			return centre.translate(i_x1, i_y1);
		} else {
			return centre.translate(i_x2, i_y2);
		}
	}

	/**
	 * Solve the intersection of the line segment and the boundary of the
	 * rectangular shape, returning the one closest to ptEnd
	 * 
	 * @param bounds
	 * @param ptBegin
	 * @param ptEnd
	 * @return intersection point.<code>null</code> if there is no point
	 */
	public static Point getIntersect(Rectangle bounds, Point ptBegin,
			Point ptEnd) {
		Point ptResult = null;
		Point pt;
		// Edges are tried top, right, bottom, left. A strict "<" keeps the earlier edge on equal
		// distance. Returns null when no edge is crossed.
		long lResult = Long.MAX_VALUE;
		// top
		pt = GeometryHelper.getSegmentIntersect(bounds.getTopLeft(), bounds
				.getTopRight(), ptBegin, ptEnd);
		if (pt != null) {
			// Take the smallest point, ie the shortest distance
			long l = pt.getDistance2(ptEnd);
			if (l < lResult && containsWithEdges(bounds, pt)) {
				lResult = l;
				ptResult = pt;
			}
		}

		// right
		pt = GeometryHelper.getSegmentIntersect(bounds.getTopRight(),
				bounds
						.getBottomRight(), ptBegin, ptEnd);
		if (pt != null) {
			long l = pt.getDistance2(ptEnd);
			if (l < lResult && containsWithEdges(bounds, pt)) {
				lResult = l;
				ptResult = pt;
			}
		}

		// bottom
		pt = GeometryHelper.getSegmentIntersect(bounds.getBottomLeft(), bounds
				.getBottomRight(), ptBegin, ptEnd);
		if (pt != null) {
			long l = pt.getDistance2(ptEnd);
			if (l < lResult && containsWithEdges(bounds, pt)) {
				lResult = l;
				ptResult = pt;
			}
		}
		// left
		pt = GeometryHelper.getSegmentIntersect(bounds.getTopLeft(), bounds
				.getBottomLeft(), ptBegin, ptEnd);
		if (pt != null) {
			long l = pt.getDistance2(ptEnd);
			if (l < lResult && containsWithEdges(bounds, pt)) {
				lResult = l;
				ptResult = pt;
			}
		}
		return ptResult;
	}

	static boolean containsWithEdges(Rectangle r, Point p) {
		return p.x >= r.x && p.x <= r.right() && p.y >= r.y
				&& p.y <= r.bottom();
	}

	/**
	 * Returns the intersection of the line segment and a geometry boundary. Only
	 * the intersection closest to ptEnd is returned.
	 * 
	 * @param points
	 * @param ptBegin
	 * @param ptEnd
	 * @return Point
	 */
	public static Point getIntersect(PointList points, Point ptBegin, Point ptEnd) {
		Point ptResult = null;
		Point pt;
		long lResult = Long.MAX_VALUE;
		// The list is treated as a closed polygon: the last point pairs with point 0. An empty
		// list gives null.
		int nPointNum = points.size() - 1;
		for (int i = 0; i <= nPointNum; i++) {
			Point ptTemp1 = points.getPoint(i);
			Point ptTemp2 = null;
			if (i != nPointNum)
				ptTemp2 = points.getPoint(i + 1);
			else
				ptTemp2 = points.getPoint(0);

			// Solve the two sides of the line intersection
			pt = GeometryHelper.getSegmentIntersect(ptTemp1, ptTemp2, ptBegin, ptEnd);
			if (pt != null) {
				// Take the smallest point, ie the shortest distance
				long l = pt.getDistance2(ptEnd);
				if (l < lResult) {
					lResult = l;
					ptResult = pt;
				}
			}
		}
		return ptResult;
	}

	/**
	 * Returns the index if point is on any segment of a PointList
	 * 
	 * @param points
	 * @param point
	 * @return index if point is on any segment else -1
	 */
	public static int getIntersect(PointList points, Point point) {
		// Returns i for the segment from point i-1 to point i; the first match wins. Fewer than
		// two points give -1.
		Point pre_point = points.getFirstPoint();
		Point cur_point = null;
		for (int i = 1; i < points.size(); i++) {
			cur_point = points.getPoint(i);
			if (isOnSegment(pre_point, cur_point, point))
				return i;
			else
				pre_point = cur_point;
		}
		return -1;
	}

	private static boolean isOnSegment(Point pre_point, Point cur_point,
			Point point) {
		// Vertical segments are handled first because the slope below would divide by zero.
		if (pre_point.x == cur_point.x) {
			if (pre_point.x == point.x) {
				if (Math.min(pre_point.y, cur_point.y) <= point.y
						&& Math.max(pre_point.y, cur_point.y) >= point.y)
					return true;
				else
					return false;
			} else
				return false;
		}

		if (Math.min(pre_point.x, cur_point.x) > point.x
				|| Math.max(pre_point.x, cur_point.x) < point.x)
			return false;

		float fLineSlope;
		fLineSlope = (float) (cur_point.y - pre_point.y)
				/ (cur_point.x - pre_point.x);
		float fLineConst = cur_point.y - fLineSlope * cur_point.x;
		float fCurX2Y2 = fLineSlope * point.x + fLineConst;

		// Example: a line value of 2.4 gives fr 2 and rf 3, so y values 2 and 3 match.
		int fr = (int) (fCurX2Y2);
		int rf = fr + (fCurX2Y2 > 0 ? 1 : -1);

		// accept y within one unit of the line value, away from zero
		if (Math.min(fr, rf) <= point.y && Math.max(fr, rf) >= point.y)
			return true;
		else
			return false;
	}

	/**
	 * Returns the intersection of two line segments.
	 * 
	 * @param p1
	 *            the first point of the first line segment
	 * @param p2
	 *            the second point of the first line segment
	 * @param p3
	 *            the first point of second line segment
	 * @param p4
	 *            the second point of second line segment
	 * @return intersection point.<code>null</code> if there is no point
	 */
	public static Point getSegmentIntersect(Point p1, Point p2, Point p3,
			Point p4) {
		return getLineIntersect(p1, p2, p3, p4, true);
	}

	/**
	 * Returns the intersection of two line.
	 * 
	 * @param p1
	 *            the first point of the first line segment
	 * @param p2
	 *            the second point of the first line segment
	 * @param p3
	 *            the first point of second line segment
	 * @param p4
	 *            the second point of second line segment
	 * @return intersection point.<code>null</code> if there is no point
	 */
	public static Point getLineIntersect(Point p1, Point p2, Point p3, Point p4) {
		return getLineIntersect(p1, p2, p3, p4, false);
	}

	private static Point getLineIntersect(Point p1, Point p2, Point p3,
			Point p4, boolean isSegment) {
		int x1 = p1.x;
		int y1 = p1.y;
		int x2 = p2.x;
		int y2 = p2.y;
		int x3 = p3.x;
		int y3 = p3.y;
		int x4 = p4.x;
		int y4 = p4.y;

		float r;
		float s;
		// d is the cross product of the two directions. Zero means parallel, collinear or
		// zero-length, and gives null even when collinear segments overlap.
		float d = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1);
		float n1 = (x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3);
		float n2 = (x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3);

		if (d == 0.0F) {
			return null;
		}
		// r is the parameter along p1-p2 and s the parameter along p3-p4. Segment mode accepts
		// both within 0..1, end points included.
		r = n1 / d;
		s = n2 / d;

		if (isSegment) {
			if (!((r >= 0.0F) && (r <= 1.0F) && (s >= 0.0F) && (s <= 1.0F))) {
				return null;
			}
		}
		// Example: (0,0)-(10,10) against (0,10)-(10,0) gives d -200, n1 -100, r 0.5 and so (5,5).
		// Products are int, so coordinates must stay small enough not to overflow.
		return new Point(x1 + r * (x2 - x1) + 0.5, y1 + r * (y2 - y1) + 0.5);
	}

	/**
	 * Returns the intersection of two lines.
	 * 
	 * @param p1
	 *            the first point of the first line segment
	 * @param p2
	 *            the second point of the first line segment
	 * @param p3
	 *            the first point of second line segment
	 * @param p4
	 *            the second point of second line segment
	 * @return intersection point.
	 */
	public static Point getLineIntersectOriginal(Point p1, Point p2, Point p3,
			Point p4) {
		int x1 = p1.x;
		int y1 = p1.y;
		int x2 = p2.x;
		int y2 = p2.y;
		int x3 = p3.x;
		int y3 = p3.y;
		int x4 = p4.x;
		int y4 = p4.y;

		int tmpOne = (x1 - x2) * (y3 - y4);
		int tmpTwo = (x3 - x4) * (y1 - y2);
		// Division is in float, so the quotient is not cut by integer division.
		float pre = tmpOne - tmpTwo;
		if (tmpOne == tmpTwo)
			return null;

		return new Point(((x1 * y2 - y1 * x2) * (x3 - x4) - (x1 - x2)
				* (x3 * y4 - y3 * x4))
				/ pre + .5, ((x1 * y2 - y1 * x2) * (y3 - y4) - (y1 - y2)
				* (x3 * y4 - y3 * x4))
				/ pre + .5);
	}

	public static Point boundsCrossPoint(Dimension dim, Point pt, Point fPt) {
		Rectangle r = new Rectangle(pt, dim);
		return boundsCrossPoint(r, fPt);
	}

	public static Point boundsCrossPoint(Rectangle r, Point destPoint) {

		// r is changed in place. Its left and top edges move out by one while the right and bottom
		// edges stay.
		r.translate(-1, -1);
		r.resize(1, 1);
		float x = r.x + .5f * r.width;
		float y = r.y + .5f * r.height;
		if (r.isEmpty() || (destPoint.x == (int) x && destPoint.y == (int) y)) {
			return new Point((int) x, (int) y);
		}

		float dx = destPoint.x - x;
		float dy = destPoint.y - y;

		// calculate factor for multiplying with dx and dy
		// factor = .5f / max(abs(dx / width(r), abs(dy / height(r)))
		float factor = .5f / Math.max(Math.abs(dx) / r.width,Math.abs(dy) / r.height);

		// The result is relative to the adjusted r's origin.
		return new Point(Math.round(x + factor * dx) - r.x, Math.round(y + factor * dy) - r.y);
	}

	/**
	 * Provide calculation of Relation diemnsions
	 * @param sourceContentBounds source
	 * @param targetContentBounds target
	 * @param cross
	 * @param sourceCrossOffSet
	 * @param targetCrossOffSet
	 */
	public static void calcultRelationDiemnsions(Rectangle sourceContentBounds, Rectangle targetContentBounds, Point cross, Dimension sourceCrossOffSet, Dimension targetCrossOffSet){
		// Both rectangles are shifted by boundsCrossPoint, so their shifted origins turn the
		// results into absolute points.
		Point sp = GeometryHelper.boundsCrossPoint(sourceContentBounds, cross);
		Point tp = GeometryHelper.boundsCrossPoint(targetContentBounds, cross);
		sp.translate(sourceContentBounds.x, sourceContentBounds.y);
		tp.translate(targetContentBounds.x, targetContentBounds.y);
		// Each offset is cross minus the boundary point, written into the caller's Dimension.
		sourceCrossOffSet.setSize(cross.getDifference(sp));
		targetCrossOffSet.setSize(cross.getDifference(tp));
	}
}
