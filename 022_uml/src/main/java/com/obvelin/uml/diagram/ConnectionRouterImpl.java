package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.GeometryHelper;

import java.util.Vector;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Ray;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Routes a connection as an orthogonal polyline. The bend list alternates y and x values, and its
 * first value depends on whether the source direction is horizontal.
 */
public class ConnectionRouterImpl extends OrthogonalRouter {

	/**
	 * Clearance in pixels that bends keep from the shapes' edges. For example, a bend beside a
	 * union whose right edge is at 300 lands at x = 335.
	 */
	private static final int OFFSET = 35;

	/**
	 * @see ConnectionRouter#route
	 */
	@Override
	public void route(Connection conn) {
		ConnectionAnchor sourceAnchor = conn.getSourceAnchor();
		ConnectionAnchor targetAnchor = conn.getTargetAnchor();
		// Without both anchors there are no end points to route between.
		if (sourceAnchor == null || targetAnchor == null) {
			return;
		}
		// A connection from an anchor to itself gets no route.
		if (sourceAnchor.equals(targetAnchor)) {
			return;
		}
		// startPoint/endPoint are exact values that need to be translated up
		// the ancestor chain
		Point startPoint = getStartPoint(conn);
		conn.translateToRelative(startPoint);
		Point endPoint = getEndPoint(conn);
		conn.translateToRelative(endPoint);
		// Equal points would give a zero-length start-to-end ray, so nothing is routed.
		if (startPoint.equals(endPoint)) {
			return;
		}

		Ray originToTerminus = null;

		originToTerminus = new Ray(startPoint, endPoint);

		// sourceBounds/targetBounds are the rectangles representing the shape
		// of the
		// source/target objects, or the nearest parent Polyline
		Rectangle sourceBounds = null;
		Rectangle targetBounds = null;

		// Directions correspond to the normal vector of the edge that the
		// segment leading into the source/target anchor should be perpendicular
		// to
		Ray sourceDirection = null;
		Ray targetDirection = null;

		// Setting the Bounds of Source and Target
		IFigure sourceFigure = sourceAnchor.getOwner();
		IFigure targetFigure = targetAnchor.getOwner();
		if (sourceFigure instanceof Connection) {
			// An end attached to another connection has no shape, so a 2x2 box around the anchor
			// point stands in for its bounds.
			sourceBounds = new Rectangle(startPoint.x - 1, startPoint.y - 1, 2,
					2);
			PointList points = ((Connection) sourceFigure).getPoints();
			int i = GeometryHelper.getIntersect(points, startPoint);
			Ray lastRay = null;
			// -1 means the point lies on no segment, so the whole chord from first to last point
			// gives the direction. Otherwise the segment ending at point i is used.
			if (i == -1) {
				lastRay = new Ray(points.getFirstPoint(), points.getLastPoint());
			} else {
				lastRay = new Ray(points.getPoint(i - 1), points.getPoint(i));
			}
			// The final flag is false for the source end and true for the target end.
			sourceDirection = getExitDirection(lastRay, originToTerminus, false);

		} else if (sourceFigure == null) {
			// A missing owner is treated like a point, and it leaves along the straight
			// start-to-end line.
			sourceBounds = new Rectangle(startPoint.x - 1, startPoint.y - 1, 2,
					2);
			sourceDirection = getExitDirection(originToTerminus,
					originToTerminus, false);
		} else {
			// The bounds are copied so that adding the ancestor offsets does not move the figure's
			// own bounds.
			sourceBounds = sourceFigure.getBounds().getCopy();
			PrecisionPoint t = new PrecisionPoint(0, 0);
			FigureTranslator.accumulateParentOffsets(sourceFigure, t);
			sourceBounds.translate(t);
			sourceDirection = getCornerDirection(sourceBounds, startPoint,
					originToTerminus);
		}

		// Setting the Bounds of Source and Target
		if (targetFigure instanceof Connection) {
			targetBounds = new Rectangle(endPoint.x - 1, endPoint.y - 1, 2, 2);
			PointList points = ((Connection) targetFigure).getPoints();

			int i = GeometryHelper.getIntersect(points, endPoint);
			Ray lastRay = null;
			if (i == -1) {
				lastRay = new Ray(points.getFirstPoint(), points.getLastPoint());
			} else {
				lastRay = new Ray(points.getPoint(i - 1), points.getPoint(i));
			}
			targetDirection = getExitDirection(lastRay, originToTerminus, true);
		} else if (targetFigure == null) {
			targetBounds = new Rectangle(endPoint.x - 1, endPoint.y - 1, 2, 2);
			targetDirection = getExitDirection(originToTerminus,
					originToTerminus, true);
		} else {
			targetBounds = targetFigure.getBounds().getCopy();
			PrecisionPoint t = new PrecisionPoint(0, 0);
			FigureTranslator.accumulateParentOffsets(targetFigure, t);
			targetBounds.translate(t);
			targetDirection = getCornerDirection(targetBounds, endPoint,
					originToTerminus);
		}

		Point sourceCenter = sourceBounds.getCenter();
		Point targetCenter = targetBounds.getCenter();

		// averagePoint = the center point of a straight line between the two
		// anchor locations on the source/target shapes
		Ray startRay = new Ray(startPoint);
		Ray endRay = new Ray(endPoint);
		Ray averagePoint = startRay.getAveraged(endRay);

		// bendVector = the array where each element represents a value for one
		// of the x or y values that will represent a polyline bendpoint. The
		// initial element is the horizontal/vertical start point based on the
		// source anchor, the final element is the horizontal/verticle end
		// point based on the target anchor. All other elements in the middle
		// get added below.
		Vector<Integer> bendVector = new Vector<>(5);
		boolean sourceHorizontal = sourceDirection.isHorizontal();
		if (sourceHorizontal) {
			bendVector.add(new Integer(startPoint.y));
		} else {
			bendVector.add(new Integer(startPoint.x));
		}
		int axis = sourceHorizontal ? 0 : 1;
		Rectangle lowerBounds = null, upperBounds = null, rightBounds = null, leftBounds = null;
		Rectangle mainBounds = null;
		int horizontalSeparation = -1, verticalSeparation = -1;
		// Left/right and upper/lower are chosen by centers, not by which end is source or target.
		if (sourceCenter.x > targetCenter.x) {
			rightBounds = sourceBounds;
			leftBounds = targetBounds;
		} else {
			rightBounds = targetBounds;
			leftBounds = sourceBounds;
		}
		if (sourceCenter.y > targetCenter.y) {
			lowerBounds = sourceBounds;
			upperBounds = targetBounds;
		} else {
			lowerBounds = targetBounds;
			upperBounds = sourceBounds;
		}
		// A value of zero or less means the shapes overlap along that axis. For example, a left
		// shape ending at 100 and a right shape starting at 130 gives 30.
		horizontalSeparation = (rightBounds.x) - (leftBounds.right());
		verticalSeparation = (lowerBounds.y) - (upperBounds.bottom());
		boolean overlapY = verticalSeparation <= 0;
		boolean overlapX = horizontalSeparation <= 0;
		mainBounds = upperBounds.getUnion(lowerBounds);

		// Calculate the x,y of the points around the overlap bendpoint of the
		// source and target bounds.
		int setupColinearBendPointX = -1;
		int setupColinearBendPointY = -1;

		// When the shapes overlap on x, the bend goes OFFSET outside their union on the side
		// nearer the midpoint of the anchors. Otherwise it takes the middle of the gap, e.g. 130 -
		// 30/2 = 115.
		if (overlapX) {
			if (averagePoint.x - leftBounds.x > rightBounds.right()
					- averagePoint.x) {
				setupColinearBendPointX = mainBounds.right() + OFFSET;
			} else {
				setupColinearBendPointX = (mainBounds.x - OFFSET);
			}
		} else {
			setupColinearBendPointX = (rightBounds.x) - horizontalSeparation
					/ 2;
		}
		// Same rule on y, using the union's top or bottom.
		if (overlapY) {
			if (averagePoint.y - upperBounds.y > lowerBounds.bottom()
					- averagePoint.y) {
				setupColinearBendPointY = mainBounds.bottom() + OFFSET;
			} else {
				setupColinearBendPointY = (mainBounds.y - OFFSET);
			}
		} else {
			setupColinearBendPointY = (lowerBounds.y) - verticalSeparation / 2;
		}

		final int colinearBendPointX = setupColinearBendPointX;
		final int colinearBendPointY = setupColinearBendPointY;

		StringBuffer s1 = new StringBuffer();
		s1.append(startPoint);
		s1.append(' ');
		s1.append(sourceDirection);
		s1.append('\t');
		s1.append('\t');
		s1.append(endPoint);
		s1.append(' ');
		s1.append(targetDirection);

		// A zero dot product means the two end directions are perpendicular. Two middle values
		// then give the corners around the union.
		if (sourceDirection.dotProduct(targetDirection) == 0) {
			if (sourceDirection.dotProduct(originToTerminus) <= 0
					&& targetDirection.dotProduct(originToTerminus) >= 0) {
				if (sourceDirection.isHorizontal()) {
					bendVector.add(new Integer(
							(sourceDirection.x != 1 ? mainBounds.x
									: mainBounds.right())
									+ (sourceDirection.x * OFFSET)));
					bendVector.add(new Integer(
							(targetDirection.y != 1 ? mainBounds.y
									: mainBounds.bottom())
									+ (targetDirection.y * OFFSET)));
				} else {
					bendVector.add(new Integer(
							(sourceDirection.y == -1 ? mainBounds.y
									: mainBounds.bottom())
									+ (sourceDirection.y * OFFSET)));
					bendVector.add(new Integer(
							(targetDirection.x != -1 ? mainBounds.right()
									: mainBounds.x)
									+ (targetDirection.x * OFFSET)));
				}
			} else {
				// One of the two directions is either away from the targetEP or
				// the other is coming back at it and nearing the source
				if (sourceDirection.dotProduct(originToTerminus) <= 0) {
					// Control passes here because source direction does not
					// point towards target
					if (sourceDirection.isHorizontal()) {
						// source direction is horizontal
						bendVector.add(new Integer(startPoint.x
								+ (sourceDirection.x * OFFSET)));
						bendVector.add(new Integer(colinearBendPointY));

						if (overlapY
								&& targetDirection.y
										* (startPoint.y - endPoint.y) > 0
								&& targetDirection.y
										* (colinearBendPointY - endPoint.y) < 0) {
							// source direction goes away from target, and then
							// the target direction returns at it, need to draw
							// around side
							if (overlapX) {
								bendVector
										.add(new Integer(
												(sourceDirection.x > 0 ? mainBounds.x
														: mainBounds.right())
														- sourceDirection.x
														* OFFSET));
							} else {
								bendVector.add(new Integer(
										colinearBendPointX));
							}
							bendVector.add(new Integer(endPoint.y
									+ (targetDirection.y * OFFSET)));
						}
					} else {
						// source direction is vertical
						bendVector.add(new Integer(startPoint.y
								+ (sourceDirection.y * OFFSET)));
						bendVector.add(new Integer(colinearBendPointX));
						if (overlapX
								&& targetDirection.x
										* (startPoint.x - endPoint.x) > 0
								&& targetDirection.x
										* (colinearBendPointX - endPoint.x) < 0) {
							// source direction goes away from targetEndpoint,
							// and then the targetDirection returns at it, need
							// to
							// draw around side
							if (overlapY) {
								// if sibling ranges along y intersect so we
								// need to divide around opposite side
								bendVector
										.add(new Integer(
												(sourceDirection.y > 0 ? mainBounds.y
														: mainBounds.bottom())
														- sourceDirection.y
														* OFFSET));
							} else {
								// the middle of the vertical gap between the
								// bounds will work
								bendVector.add(new Integer(
										colinearBendPointY));
							}
							bendVector.add(new Integer(endPoint.x
									+ (targetDirection.x * OFFSET)));
						}
					}
				}

				// The target side's closing bends are added after the source side's, keeping the
				// x/y alternation.
				if (targetDirection.dotProduct(originToTerminus) >= 0) {
					if (targetDirection.isHorizontal()) {
						if (sourceDirection.y < 0) {
							bendVector.add(new Integer(
									overlapY ? (mainBounds.y - OFFSET)
											: colinearBendPointY));
						} else {
							bendVector.add(new Integer(
									overlapY ? (mainBounds.bottom() + OFFSET)
											: colinearBendPointY));
						}
						bendVector.add(new Integer(endPoint.x
								+ (targetDirection.x * OFFSET)));
					} else {
						bendVector.add(new Integer(colinearBendPointX));
						bendVector.add(new Integer(endPoint.y
								+ (targetDirection.y * OFFSET)));
					}
				}
			}
		} else if (sourceDirection.dotProduct(targetDirection) > 0) {
			// Here we know that source and target directions are both parallel
			// and facing the same general direction
			if (sourceDirection.dotProduct(originToTerminus) > 0
					&& targetDirection.dotProduct(originToTerminus) < 0) {
				// For parallel directions facing the same way, this combination is treated as
				// impossible and throws rather than routing.
				throw new IllegalStateException("unexpected state...");
			} else if (sourceDirection.dotProduct(originToTerminus) == 0) {
				if (originToTerminus.x == 0 && originToTerminus.y == 0) {
					if (sourceDirection.isHorizontal()) {
						bendVector.add(new Integer(startPoint.x
								+ (sourceDirection.x * OFFSET)));
						bendVector.add(new Integer(startPoint.y + OFFSET / 2));
						bendVector.add(new Integer(startPoint.x
								+ (sourceDirection.x * OFFSET) / 2));
					} else {
						// source is vertical
						bendVector.add(new Integer(startPoint.y
								+ (sourceDirection.y * OFFSET)));
						bendVector.add(new Integer(startPoint.x + OFFSET / 2));
						bendVector.add(new Integer(startPoint.y
								+ (sourceDirection.y * OFFSET) / 2));
					}
				} else {
					if (sourceDirection.isHorizontal()) {
						bendVector.add(new Integer(startPoint.x
								+ (sourceDirection.x * OFFSET)));
					} else {
						bendVector.add(new Integer(startPoint.y
								+ (sourceDirection.y * OFFSET)));
					}
				}
			} else {
				// The two directions are in same direction, but they both
				// cannot point towards the other end terminator
				if (sourceDirection.dotProduct(originToTerminus) < 0) {
					// If the end point lies within the source's span and the shapes are apart on
					// x, the route steps around the source's top or bottom.
					if (sourceDirection.isHorizontal()) {
						// source direction is horizontal
						bendVector.add(new Integer(startPoint.x
								+ (sourceDirection.x * OFFSET)));
						if (endPoint.y >= sourceBounds.y
								&& endPoint.y <= sourceBounds.bottom()
								&& !overlapX) {
							bendVector
									.add(new Integer(
											originToTerminus.y > 0 ? sourceBounds
													.bottom() + OFFSET
													: sourceBounds.y - OFFSET));
							bendVector.add(new Integer(endPoint.x
									+ (targetDirection.x
											* horizontalSeparation / 2)));
						}
					} else {
						// source direction is vertical
						bendVector.add(new Integer(startPoint.y
								+ (sourceDirection.y * OFFSET)));
						if (endPoint.x >= sourceBounds.x
								&& endPoint.x <= sourceBounds.right()
								&& !overlapY) {
							bendVector
									.add(new Integer(
											originToTerminus.x > 0 ? sourceBounds
													.right() + OFFSET
													: sourceBounds.x - OFFSET));
							bendVector.add(new Integer(
									(sourceDirection.y == 1 ? sourceBounds.y
											: sourceBounds.bottom())
											- (sourceDirection.y
													* verticalSeparation / 2)));
						}
					}
				}
				// Mirror of the source case. The route steps around the target when the start
				// point lies within the target's span.
				if (targetDirection.dotProduct(originToTerminus) > 0) {
					if (targetDirection.isHorizontal()) {
						if (startPoint.y >= targetBounds.y
								&& startPoint.y <= targetBounds.bottom()
								&& !overlapX) {
							bendVector.add(new Integer(startPoint.x
									+ (sourceDirection.x
											* horizontalSeparation / 2)));
							bendVector
									.add(new Integer(
											originToTerminus.y < 0 ? targetBounds
													.y - OFFSET : targetBounds
													.bottom() + OFFSET));
							bendVector.add(new Integer(endPoint.x
									+ (targetDirection.x * OFFSET)));
						} else {
							bendVector.add(new Integer(
									(sourceDirection.x == 1 ? mainBounds.right()
											: mainBounds.x)
											+ (sourceDirection.x * OFFSET)));
						}
					} else {
						if (startPoint.x >= targetBounds.x
								&& startPoint.x < targetBounds.right()
								&& !overlapY) {
							bendVector.add(new Integer(startPoint.y
									+ (sourceDirection.y * verticalSeparation / 2)));
							bendVector
									.add(new Integer(
											originToTerminus.x > 0 ? targetBounds
													.right() + OFFSET
													: targetBounds.x - OFFSET));
							bendVector.add(new Integer(
									(targetDirection.y == -1 ? targetBounds.y
											: targetBounds.bottom())
											+ (targetDirection.y * OFFSET)));
						} else {
							bendVector
									.add(new Integer(
											(sourceDirection.y == 1 ? mainBounds.bottom()
													: mainBounds.y)
													+ (sourceDirection.y * OFFSET)));
						}
					}
				}
			}
		} else {
			// Source + Target directions are opposite
			if (sourceDirection.isHorizontal()) {
				// The value is true when the source direction does not point toward the end point
				// along x. Equal x with a leftward source also counts as true.
				boolean signsPositive = startPoint.x <= endPoint.x;
				if (sourceDirection.x > 0) {
					signsPositive = !signsPositive;
				}
				// When the source faces away, three bends are needed to loop back. Otherwise one
				// bend at the midpoint x joins the two horizontal runs.
				if (signsPositive) {
					bendVector
							.add(new Integer(
									(sourceDirection.x != -1 ? overlapY ? mainBounds.right()
											: sourceBounds.right()
											: overlapY ? mainBounds.x
													: sourceBounds.x)
											+ sourceDirection.x * OFFSET));
					bendVector.add(new Integer(colinearBendPointY));
					bendVector
							.add(new Integer(
									(overlapY ? (targetDirection.x != -1 ? mainBounds.right()
											: mainBounds.x)
											: endRay.x)
											+ targetDirection.x * OFFSET));
				} else {
					bendVector.add(new Integer(averagePoint.x));
				}
			} else {
				boolean signsPositive = startPoint.y <= endPoint.y;
				if (sourceDirection.y > 0) {
					signsPositive = !signsPositive;
				}

				// Vertical version of the same choice: three bends to loop back, or one at the
				// midpoint y.
				if (signsPositive) {
					bendVector
							.add(new Integer(
									(overlapX ? (targetDirection.y != -1 ? mainBounds.y
											: mainBounds.bottom())
											: startPoint.y)
											+ sourceDirection.y * OFFSET));
					bendVector.add(new Integer(colinearBendPointX));
					bendVector.add(new Integer(endRay.y
							+ targetDirection.y * OFFSET));
				} else {
					bendVector.add(new Integer(averagePoint.y));
				}
			}
		}
		// The closing value puts the last segment on the end point's row or column.
		if (targetDirection.isHorizontal()) {
			bendVector.add(new Integer(endRay.y));
		} else {
			bendVector.add(new Integer(endRay.x));
		}
		// When start and end share an x or a y and the directions differ, only the first value is
		// kept. All middle bends and the closing value are dropped.
		if ((originToTerminus.x == 0 || originToTerminus.y == 0)
				&& !sourceDirection.equals(targetDirection)) {
			Integer first = bendVector.firstElement();
			bendVector.clear();
			bendVector.add(first);
		}

		drawPolyline(startRay, endRay, bendVector, sourceDirection
				.isHorizontal(), conn);
	}

}
