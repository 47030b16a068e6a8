/*
 * Places connection anchors on the borders of draw2d rectangles. In draw2d, y grows downward, and
 * right() and bottom() lie just outside contains(). getSide sorts a point into a side code by
 * testing it against the rectangle's two diagonals, and most other methods branch on that code.
 * suggestNextAnchor walks an anchor along the border, compareAnchorLocation orders two anchors,
 * and findAutoAnchors builds on computeShortCutLink. computeShortCutLink in turn uses
 * getIntersectInternal to cut the line between two centers at each border. setAtBorderOffset and
 * suggestNextAnchor change a Point passed in rather than returning a new one, so callers should
 * pass points they own.
 */
package com.obvelin.uml.common.geometry;

import com.obvelin.uml.common.diagrams.RouterType;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Ray;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Side codes used here: 1 top, 4 bottom, 8 left, 16 right; corners combine
 * them (9 top left, 17 top right, 12 bottom left, 20 bottom right), 0 none.
 */
public class RectangleHelper {
	/**
	 * A point counts as on the border when its x equals the left edge or its y equals the top
	 * edge, wherever it lies. Otherwise it must be outside contains() yet inside the rectangle
	 * grown by one pixel on every side, which covers x-1, y-1, right() and bottom(). Example: for
	 * (0,0,10,10), (10,4) fails contains but fits the grown box, so the result is true.
	 */
	public static boolean isOnSide(Rectangle r, Point p) {
		if (r.x == p.x || r.y == p.y) {
			return true;
		}
		if (r.contains(p)) {
			return false;
		}
		return r.getExpanded(1, 1).contains(p);
	}

	/**
	 * srcAnchor is relative to src and is shifted into absolute coordinates on a copy, while
	 * destAnchor is compared as absolute. The result is nonzero only when destAnchor lies beyond
	 * the anchor's side and also past one of the two neighbouring edges. It is 1 when destAnchor
	 * lies the way a positive suggestNextAnchor step moves along that side, and -1 the other way.
	 * Example: src (0,0,100,50), srcAnchor (50,0) on top, destAnchor (-20,-30) gives -1.
	 */
	public static int getBalanceAnchorDirection(Rectangle src, Point srcAnchor, Point destAnchor) {
		int result = 0;
		Point absoluteSrcAnchor = srcAnchor.getCopy();
		absoluteSrcAnchor.translate(src.x, src.y);
		int side = getSide(src, absoluteSrcAnchor);
		switch (side) {
		case 1:
			if (destAnchor.y < src.y) {
				if (destAnchor.x < src.x) {
					result = -1;
				} else if (destAnchor.x > src.right()) {
					result = 1;
				}
			}
			break;
		case 4:
			if (destAnchor.y > src.bottom()) {
				if (destAnchor.x < src.x) {
					result = 1;
				} else if (destAnchor.x > src.right()) {
					result = -1;
				}
			}
			break;
		case 8:
			if (destAnchor.x < src.x) {
				if (destAnchor.y > src.bottom()) {
					result = -1;
				} else if (destAnchor.y < src.y) {
					result = 1;
				}
			}
			break;
		case 16:
			if (destAnchor.x > src.right()) {
				if (destAnchor.y > src.bottom()) {
					result = 1;
				} else if (destAnchor.y < src.y) {
					result = -1;
				}
			}
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Clamps a rectangle-relative offset in place to 0..width and 0..height, far edges included;
	 * the rectangle's own x and y are not used. Example: offset (-5,70) on a 40x60 rectangle
	 * becomes (0,60).
	 */
	public static void setAtBorderOffset(Point offset, Rectangle rect) {
		if (offset.x < 0) {
			offset.x = 0;
		} else if (offset.x > rect.width) {
			offset.x = rect.width;
		}

		if (offset.y < 0) {
			offset.y = 0;
		} else if (offset.y > rect.height) {
			offset.y = rect.height;
		}
	}

	/**
	 * Orders two anchors by side. Top and bottom form one group, and right and left another.
	 * Within a group, anchors compare by x or by y. Across groups a fixed sign is used: a top or
	 * bottom anchor ranks above a right anchor and below a left one, and a right or left anchor
	 * ranks above a bottom anchor and below a top one. Example: a on top at x 30 and b on bottom
	 * at x 10 gives 1.
	 */
	public static int compareAnchorLocation(Rectangle r, Point a, Point b) {
		int direction = 0;
		int thisSide = RectangleHelper.getSide(r, a);
		int otherSide = RectangleHelper.getSide(r, b);
		switch (thisSide) {
		case 4:
		case 1:
			switch (otherSide) {
			case 4:
			case 1:
				direction = a.x - b.x;
				break;
			case 16:
				direction = 1;
				break;
			case 8:
				direction = -1;
				break;
			}
			break;
		case 16:
		case 8:
			switch (otherSide) {
			case 4:
				direction = 1;
				break;
			case 1:
				direction = -1;
				break;
			case 16:
			case 8:
				direction = a.y - b.y;
				break;
			}
			break;
		}
		// Only the sign of the coordinate difference is kept, so callers get -1, 0 or 1, never a
		// distance.
		if (direction < 0) {
			direction = -1;
		} else if (direction > 0) {
			direction = 1;
		}
		return direction;
	}

	/**
	 * @param source
	 *            the figure which we want to calculate the next possible
	 *            connection
	 * @param outlineAnchor
	 *            the anchor the move starts from
	 * @param hint
	 *            the point which we use it to determine the current side
	 * @param step
	 *            if > 0, we want to get right move. otherwise, left move.
	 * @param result
	 *            contains the result.
	 */
	public static void suggestNextAnchor(Rectangle source, Point outlineAnchor, Point hint, int step, Point result) {
		// The side comes from hint, not from outlineAnchor, and outlineAnchor is only read: its
		// coordinates are copied into result, which is then moved in place.
		int srcSide = getSide(source, hint);
		int boundBottom = source.bottom();
		int boundRight = source.right();

		result.x = outlineAnchor.x;
		result.y = outlineAnchor.y;
		// A positive step runs clockwise on screen: right along the top, down the right, left
		// along the bottom and up the left. A negative step runs the other way. Overshoot past a
		// corner is folded onto the next side by the excess, and landing exactly on the corner
		// nudges one pixel onto that side. Example: source (0,0,100,50), anchor (95,0), step 10
		// gives (105,0), folded to (100,5).
		switch (srcSide) {
		case 1:
			result.translate(step, 0);
			if (step > 0) {
				if (result.x > boundRight) {
					result.y += (result.x - boundRight);
					result.x = boundRight;
				} else if (result.x >= boundRight) {
					result.y += 1;
				}
			} else {
				if (result.x < source.x) {
					result.y += source.x - result.x;
					result.x = source.x;
				} else if (result.x == source.x) {
					result.y += 1;
				}
			}
			break;
		case 8:
			result.translate(0, -step);
			if (step > 0) {
				if (result.y < source.y) {
					result.x += (source.y - result.y);
					result.y = source.y;
				} else if (result.y == source.y) {
					result.x += 1;
				}
			} else {
				if (result.y > boundBottom) {
					result.x += (result.y - boundBottom);
					result.y = boundBottom;
				} else if (result.y == boundBottom) {
					result.x += 1;
				}
			}
			break;
		case 16:
			result.translate(0, step);
			if (step > 0) {
				if (result.y > boundBottom) {
					result.x -= (result.y - boundBottom);
					result.y = boundBottom;
				} else if (result.y == boundBottom) {
					result.x -= 1;
				}
			} else {
				if (result.y < source.y) {
					result.x -= (source.y - result.y);
					result.y = source.y;
				} else if (result.y == source.y) {
					result.x -= 1;
				}
			}
			break;
		case 4:
			result.translate(-step, 0);
			if (step > 0) {
				if (result.x < source.x) {
					result.y -= (source.x - result.x);
					result.x = source.x;
				} else if (result.x == source.x) {
					result.y -= 1;
				}
			} else {
				if (result.x > boundRight) {
					result.y -= (result.x - boundRight);
					result.x = boundRight;
				} else if (result.x >= boundRight) {
					result.y -= 1;
				}
			}
			break;
		// getSide returns only 1, 4, 8 or 16 or throws, so result stays a copy of outlineAnchor
		// only if this is reached otherwise.
		default:
			break;
		}
	}

	/**
	 * Returns absolute anchors as {point for romRect, point for toRect}. Overlapping rectangles
	 * get fixed positions. Separate ones get the points where the line between the two centers
	 * crosses each border. When their x or y ranges overlap, both anchors are moved to the middle
	 * of that overlap so the link runs straight.
	 */
	public static Point[] computeShortCutLink(Rectangle romRect, Rectangle toRect) {
		Point romAnchor;
		Point toAnchor;
		if (romRect.intersects(toRect)) {
			romAnchor = new Point();
			toAnchor = new Point();
			// When one rectangle holds the other, both anchors sit at the inner rectangle's
			// vertical middle, on the two left edges or on the two right edges as the gap test
			// picks.
			if (romRect.contains(toRect)) {
				if (toRect.x - romRect.x > toRect.right() - romRect.right()) {
					romAnchor.x = romRect.x;
					romAnchor.y = (toRect.y + toRect.bottom()) / 2;
					toAnchor.x = toRect.x;
					toAnchor.y = romAnchor.y;
				} else {
					romAnchor.x = romRect.right();
					romAnchor.y = (toRect.y + toRect.bottom()) / 2;
					toAnchor.x = toRect.right();
					toAnchor.y = romAnchor.y;
				}
			} else if (toRect.contains(romRect)) {
				if (toRect.x - romRect.x > toRect.right() - romRect.right()) {
					romAnchor.x = romRect.x;
					romAnchor.y = (romRect.y + romRect.bottom()) / 2;
					toAnchor.x = toRect.x;
					toAnchor.y = romAnchor.y;
				} else {
					romAnchor.x = romRect.right();
					romAnchor.y = (romRect.y + romRect.bottom()) / 2;
					toAnchor.x = toRect.right();
					toAnchor.y = romAnchor.y;
				}
			} else {
				// Partial overlap: each anchor is one pixel right of its rectangle's top-left
				// corner. getTopLeft returns a new point, so the rectangles are not changed.
				romAnchor = romRect.getTopLeft();
				romAnchor.x += 1;
				toAnchor = toRect.getTopLeft();
				toAnchor.x += 1;
			}
			return new Point[] { romAnchor, toAnchor };
		} else {
			romAnchor = romRect.getCenter();
			toAnchor = toRect.getCenter();
			Point r = RectangleHelper.getIntersectInternal(romRect, toAnchor);
			Point v = RectangleHelper.getIntersectInternal(toRect, romAnchor);
			Point[] result = new Point[] { r, v };
			// Ray(start, end) holds end minus start. When it is horizontal or vertical, both
			// crossings already share a y or an x and are returned as they are.
			Ray ray = new Ray(romAnchor, toAnchor);
			if (ray.x == 0 || ray.y == 0) {
				return result;
			}

			Point p = null;
			Point vp = null;
			// Each quadrant compares the corner of romRect nearest toRect with the facing corner
			// of toRect. If the two pass each other on an axis, the ranges overlap there and both
			// anchors take the middle of the overlap. Example: romRect (0,0,100,50) and toRect
			// (60,100,100,50) give ray (60,100), corners (100,50) and (60,100), and lap 40.5, so
			// both x become 79.
			if (ray.x > 0) {
				if (ray.y > 0) {
					p = romRect.getBottomRight();
					vp = toRect.getTopLeft();
					if (p.x > vp.x) {// x
						double lap = Math.min(toRect.right(), romRect.right()) -
								Math.max(romRect.x, toRect.x) + 0.5d;
						int averageX = (int) (Math.min(toRect.right(), romRect.right()) - lap / 2);
						r.x = averageX;
						v.x = averageX;
					}
					if (p.y > vp.y) {// y
						double lap = Math.min(romRect.bottom(), toRect.bottom()) -
								Math.max(romRect.y, toRect.y) + 0.5d;
						int averageY = (int) (Math.min(romRect.bottom(), toRect.bottom()) - lap / 2);
						r.y = averageY;
						v.y = averageY;
					}
				} else {
					p = romRect.getTopRight();
					vp = toRect.getBottomLeft();
					if (p.x > vp.x) {// x
						double lap = Math.min(toRect.right(), romRect.right()) -
								Math.max(romRect.x, toRect.x) + 0.5d;// 0.5 for round off
						int averageX = (int) (Math.min(toRect.right(), romRect.right()) - lap / 2);
						r.x = averageX;
						v.x = averageX;
					}
					if (p.y < vp.y) {// y
						double lap = Math.min(toRect.bottom(), romRect.bottom()) -
								Math.max(romRect.y, toRect.y) + 0.5d;
						int averageY = (int) (Math.max(romRect.y, toRect.y) + lap / 2);
						r.y = averageY;
						v.y = averageY;
					}
				}
			} else {
				// Going left, lap is taken from the other end and is negative when the ranges
				// overlap. Subtracting half of it from the larger left edge still lands
				// mid-overlap: edges 60 and 100 give lap -39.5 and x 79.
				if (ray.y > 0) {
					p = romRect.getBottomLeft();
					vp = toRect.getTopRight();
					if (p.x < vp.x) {// x
						double lap = Math.max(toRect.x, romRect.x) - Math.min(romRect.right(), toRect.right())
								+ 0.5d;
						int averageX = (int) (Math.max(toRect.x, romRect.x) - lap / 2);
						r.x = averageX;
						v.x = averageX;
					}
					if (p.y > vp.y) {// y
						double lap = Math.min(romRect.bottom(), toRect.bottom()) -
								Math.max(romRect.y, toRect.y) + 0.5d;
						int averageY = (int) (Math.min(romRect.bottom(), toRect.bottom()) - lap / 2);
						r.y = averageY;
						v.y = averageY;
					}
				} else {
					p = romRect.getTopLeft();
					vp = toRect.getBottomRight();
					if (p.x < vp.x) {// x
						double lap = Math.max(toRect.x, romRect.x) - Math.min(romRect.right(), toRect.right())
								+ 0.5d;
						int averageX = (int) (Math.max(toRect.x, romRect.x) - lap / 2);
						r.x = averageX;
						v.x = averageX;
					}
					if (p.y < vp.y) {// y
						double lap = Math.min(toRect.bottom(), romRect.bottom()) -
								Math.max(romRect.y, toRect.y) + 0.5d;
						int averageY = (int) (Math.max(romRect.y, toRect.y) + lap / 2);
						r.y = averageY;
						v.y = averageY;
					}
				}
			}
			return result;
		}
	}

	/**
	 * Anchors come back relative to their rectangles on both exits. The shortcut link is kept when
	 * the router is MANUAL_LITERAL, or when the link is straight and no facing edges lie within
	 * anchorOffset / 2 of each other. Otherwise the anchors are rebuilt from the pair of sides the
	 * shortcut link touched, mostly anchorOffset in from a corner.
	 */
	public static Point[] findAutoAnchors(Rectangle romRect, Rectangle toRect, RouterType lineStyle, int anchorOffset) {
		int offset = anchorOffset / 2;

		Point[] result = computeShortCutLink(romRect, toRect);
		Point romAnchor = result[0];
		Point toAnchor = result[1];
		// The shortcut link counts as straight when both anchors share an x or a y.
		boolean isPlacePrompt = (result[0].x == result[1].x || result[0].y == result[1].y);

		// rom/from
		if ((romRect.x + offset >= toRect.right()) && (romRect.x - offset <= toRect.right())) {
			isPlacePrompt = false;
		}
		if ((toRect.x + offset >= romRect.right()) && (toRect.x - offset <= romRect.right())) {
			isPlacePrompt = false;
		}
		if ((romRect.y + offset >= toRect.bottom()) && (romRect.y - offset <= toRect.bottom())) {
			isPlacePrompt = false;
		}
		if ((toRect.y + offset >= romRect.bottom()) && (toRect.y - offset <= romRect.bottom())) {
			isPlacePrompt = false;
		}
		if ((lineStyle != RouterType.MANUAL_LITERAL) && !isPlacePrompt) {
			// getSide reads the still-absolute anchors here. The values written below are already
			// relative (0..width, 0..height), which is why this branch returns without the
			// translation at the end.
			int romSite = getSide(romRect, romAnchor);
			int toSite = getSide(toRect, toAnchor);
			switch (romSite) {
			case 1:
				// Top to left puts romRect's anchor anchorOffset left of its top-right corner and
				// toRect's anchor anchorOffset above its bottom-left corner.
				switch (toSite) {
				case 8:
					romAnchor.x = romRect.width - anchorOffset;
					romAnchor.y = 0;
					toAnchor.x = 0;
					toAnchor.y = toRect.height - anchorOffset;
					break;
				case 16:
					romAnchor.x = anchorOffset;
					romAnchor.y = 0;
					toAnchor.x = toRect.width;
					toAnchor.y = toRect.height - anchorOffset;
					break;
				case 4:
					// When romRect starts no further right than toRect, the top-to-left pair is
					// used; otherwise the top-to-right pair.
					if (romRect.x <= toRect.x) {
						romAnchor.x = romRect.width - anchorOffset;
						romAnchor.y = 0;
						toAnchor.x = 0;
						toAnchor.y = toRect.height - anchorOffset;
					} else {
						romAnchor.x = anchorOffset;
						romAnchor.y = 0;
						toAnchor.x = toRect.width;
						toAnchor.y = toRect.height - anchorOffset;
					}
					break;
				default:
					romAnchor.x = romRect.width / 2;
					romAnchor.y = 0;
					toAnchor.x = toRect.width / 2;
					toAnchor.y = 0;
					break;
				}
				break;
			case 16:
				switch (toSite) {
				case 8:
					// A romRect at or above toRect uses the right-to-top pair; a lower one uses
					// the same pair as the default branch.
					if (romRect.y <= toRect.y) {
						romAnchor.x = romRect.width;
						romAnchor.y = romRect.height - anchorOffset;
						toAnchor.x = anchorOffset;
						toAnchor.y = 0;
					} else {
						romAnchor.x = romRect.width;
						romAnchor.y = anchorOffset;
						toAnchor.x = anchorOffset;
						toAnchor.y = toRect.height;
					}
					break;
				case 1:
					romAnchor.x = romRect.width;
					romAnchor.y = romRect.height - anchorOffset;
					toAnchor.x = anchorOffset;
					toAnchor.y = 0;
					break;
				case 16:
					romAnchor.x = romRect.width;
					romAnchor.y = romRect.height / 2;
					toAnchor.x = toRect.width;
					toAnchor.y = toRect.height / 2;
					break;
				default:
					romAnchor.x = romRect.width;
					romAnchor.y = anchorOffset;
					toAnchor.x = anchorOffset;
					toAnchor.y = toRect.height;
					break;
				}
				break;
			case 8:
				switch (toSite) {
				case 1:
					romAnchor.x = 0;
					romAnchor.y = romRect.height - anchorOffset;
					toAnchor.x = toRect.width - anchorOffset;
					toAnchor.y = 0;
					break;
				case 16:
					// A romRect at or above toRect uses the left-to-top pair; a lower one uses the
					// left-to-bottom pair.
					if (romRect.y <= toRect.y) {
						romAnchor.x = 0;
						romAnchor.y = romRect.height - anchorOffset;
						toAnchor.x = toRect.width - anchorOffset;
						toAnchor.y = 0;
					} else {
						romAnchor.x = 0;
						romAnchor.y = anchorOffset;
						toAnchor.x = toRect.width - anchorOffset;
						toAnchor.y = toRect.height;
					}
					break;
				case 4:
					romAnchor.x = 0;
					romAnchor.y = anchorOffset;
					toAnchor.x = toRect.width - anchorOffset;
					toAnchor.y = toRect.height;
					break;
				default:
					romAnchor.x = 0;
					romAnchor.y = romRect.height / 2;
					toAnchor.x = 0;
					toAnchor.y = toRect.height / 2;
					break;
				}
				break;
			case 4:
				switch (toSite) {
				case 8:
					romAnchor.x = romRect.width - anchorOffset;
					romAnchor.y = romRect.height;
					toAnchor.x = 0;
					toAnchor.y = anchorOffset;
					break;
				case 1:
					// A romRect starting at or right of toRect uses the bottom-to-right pair;
					// otherwise the bottom-to-left pair.
					if (romRect.x >= toRect.x) {
						romAnchor.x = anchorOffset;
						romAnchor.y = romRect.height;
						toAnchor.x = toRect.width;
						toAnchor.y = anchorOffset;
					} else {
						romAnchor.x = romRect.width - anchorOffset;
						romAnchor.y = romRect.height;
						toAnchor.x = 0;
						toAnchor.y = anchorOffset;
					}
					break;
				case 16:
					romAnchor.x = anchorOffset;
					romAnchor.y = romRect.height;
					toAnchor.x = toRect.width;
					toAnchor.y = anchorOffset;
					break;
				default:
					romAnchor.x = romRect.width / 2;
					romAnchor.y = romRect.height;
					toAnchor.x = toRect.width / 2;
					toAnchor.y = toRect.height;
					break;
				}
				break;
			default:
				throw new IllegalStateException();
			}
			return result;
		}
		romAnchor.translate(-romRect.x, -romRect.y);// convert to relative
		toAnchor.translate(-toRect.x, -toRect.y);

		return result;
	}

	/**
	 * The shortcut link made relative to each rectangle, with no router or edge-distance rules
	 * applied.
	 */
	public static Point[] findAutoAnchors(Rectangle romRect, Rectangle toRect) {
		Point[] result = computeShortCutLink(romRect, toRect);
		Point romAnchor = result[0];
		Point toAnchor = result[1];
		romAnchor.translate(-romRect.x, -romRect.y);
		toAnchor.translate(-toRect.x, -toRect.y);
		return result;
	}

	/**
	 * @param target
	 *            the figure which we want to calculate the intersect of
	 * @param ref
	 *            point to determine the a point of a segment
	 * @return the 2d point that represents the intersection of rectangle and
	 *         reference .
	 */
	public static Point getIntersect(Rectangle target, Point ref) {
		// A ref inside the rectangle is pushed out along whichever ray component is larger, with
		// ties going vertical. It lands just outside contains(), at x-1 or right() and at y-1 or
		// bottom(). A ref at the exact center goes to the middle of the left edge. Example:
		// (0,0,40,40) with ref (30,22) gives ray (10,2), so the result is (40,22). Outside refs
		// use getIntersectInternal.
		Point refCenter = target.getCenter();
		if (target.contains(ref)) {
			if (ref.equals(refCenter)) {
				return new Point(target.x, target.y + target.height / 2);
			}

			Point ray = ref.getTranslated(-refCenter.x, -refCenter.y);
			if (Math.abs(ray.x) > Math.abs(ray.y)) {
				return new Point(ray.x > 0 ? target.right() : target.x - 1, ref.y);
			}
			return new Point(ref.x, ray.y > 0 ? target.bottom() : target.y - 1);
		}

		return getIntersectInternal(target, ref);
	}

	/**
	 * atan2(ray.x, ray.y) measures the angle from straight down toward the right. So t =
	 * atan2(width, height) is the bottom-right corner's angle, and the corners sit at t, π−t, π+t
	 * and 2π−t. The gaps between them map to right, top, left and bottom, and an exact corner
	 * angle returns its corner code. Example: a 40x20 rectangle's right side spans about 1.107 to
	 * 2.034 radians.
	 */
	public static int getSideTheta(Rectangle rect, Point loc) {
		Point rectCenter = rect.getCenter();
		Point ray = loc.getTranslated(-rectCenter.x, -rectCenter.y);
		if (ray.y == 0) {
			return (ray.x > 0) ? 16 : 8;
		}
		if (ray.x == 0) {
			return (ray.y > 0) ? 4 : 1;
		}
		double t = Math.atan2(rect.width, rect.height);
		double tn = Math.PI - t;
		double tp = Math.PI + t;
		double btw = (2 * Math.PI) - t;
		double angle = Math.atan2(ray.x, ray.y);
		if (angle < 0) {
			angle = angle + (2 * Math.PI);
		}

		if (t == angle) {
			return 20;
		}
		if (btw == angle) {
			return 12;
		}
		if (tp == angle) {
			return 9;
		}
		if (tn == angle) {
			return 17;
		}
		if (angle > t && angle < tn) {
			return 16;
		}
		if (angle > tn && angle < tp) {
			return 1;
		}
		if (angle > tp && angle < btw) {
			return 8;
		}
		if (angle > btw || angle < t) {
			return 4;
		}
		throw new IllegalStateException("There's something wrong ...");
	}

	/**
	 * f1 and f2 test the ray against the two diagonals scaled by height/width, with y down: a ray
	 * below both is bottom, above both is top, and so on. A point exactly on a diagonal goes to
	 * top or bottom, and the center itself reports 8. Example: (0,0,40,20) with point (25,30)
	 * gives ray (5,20), f1 17.5 and f2 22.5, so the result is 4.
	 */
	public static int getSide(Rectangle rect, Point loc) {
		Point rectCenter = rect.getCenter();
		Point ray = loc.getTranslated(-rectCenter.x, -rectCenter.y);
		if (ray.y == 0) {
			return (ray.x > 0) ? 16 : 8;
		}
		if (ray.x == 0) {
			return (ray.y > 0) ? 4 : 1;
		}

		float rectAspectRatio = (float) rect.height / rect.width;
		float f1 = ray.y - rectAspectRatio * ray.x;
		float f2 = ray.y + rectAspectRatio * ray.x;
		if (f1 == 0f) {
			return (f2 > 0) ? 4 : 1;
		}
		if (f2 == 0f) {
			return (f1 < 0) ? 1 : 4;
		}
		if (f1 > 0 && f2 > 0) {
			return 4;
		}
		if (f1 < 0 && f2 > 0) {
			return 16;
		}
		if (f1 < 0 && f2 < 0) {
			return 1;
		}
		if (f1 > 0 && f2 < 0) {
			return 8;
		}

		throw new IllegalStateException("There's something wrong ...");
	}

	/**
	 * 
	 * @param target
	 *            the figure which we want to calculate the intersect of
	 * @param ref
	 *            point to determine the a point of a segment
	 * @return the 2d point that represents the intersection of rectangle and
	 *         segment that has one point on the center of rectangle and another
	 *         point the reference point. <EM>null</EM> if rectangle contains ref.
	 */
	private static Point getIntersectInternal(Rectangle target, Point ref) {
		// The same diagonal test as getSide picks the edge, and GeometryHelper.getLineIntersect
		// crosses the center-to-ref line with that edge's line. Exact diagonals return the
		// matching corner. Axis-aligned rays return an edge middle: left and top at x and y, right
		// and bottom at right() and bottom().
		if (target.contains(ref)) {
			return null;
		}
		if (target.isEmpty()) {
			return target.getLocation();
		}
		Point refCenter = target.getCenter();
		Point ray = ref.getTranslated(-refCenter.x, -refCenter.y);
		if (ray.y == 0) {
			return new Point(ray.x > 0 ? target.right() : target.x, refCenter.y);
		}
		if (ray.x == 0) {
			return new Point(refCenter.x, ray.y > 0 ? target.bottom() : target.y);
		}

		float rectAspectRatio = (float) target.height / target.width;
		float f1 = ray.y - rectAspectRatio * ray.x;
		float f2 = ray.y + rectAspectRatio * ray.x;
		if (f1 == 0f) {
			return (f2 > 0) ? target.getBottomRight() : target.getTopLeft();
		}
		if (f2 == 0f) {
			return (f1 < 0) ? target.getTopRight() : target.getBottomLeft();
		}
		if (f1 > 0 && f2 > 0) {
			return GeometryHelper.getLineIntersect(refCenter, ref, target.getBottomLeft(), target.getBottomRight());
		}
		if (f1 < 0 && f2 > 0) {
			return GeometryHelper.getLineIntersect(refCenter, ref, target.getBottomRight(), target.getTopRight());
		}
		if (f1 < 0 && f2 < 0) {
			return GeometryHelper.getLineIntersect(refCenter, ref, target.getTopRight(), target.getTopLeft());
		}
		if (f1 > 0 && f2 < 0) {
			return GeometryHelper.getLineIntersect(refCenter, ref, target.getTopLeft(), target.getBottomLeft());
		}

		throw new IllegalStateException("There's something wrong ...");
	}

	/**
	 * Walks consecutive point pairs and answers true at the first segment for which the
	 * three-argument getIntersect finds a hit. Fewer than two points form no segment, so the
	 * result is false.
	 */
	public static boolean getIntersect(Rectangle r, PointList line) {
		int cursor = 0;
		int size = line.size();

		if (size < 2) {
			return false;
		}
		// Tests the intersection point of one segment of polyline.
		Point prev = line.getPoint(cursor++);
		while (cursor < size) {
			Point current = line.getPoint(cursor);
			Point interPoint = getIntersect(r, prev, current);
			if (interPoint != null) {
				return true;
			} else {
				prev = current;
				cursor++;
			}
		}

		return false;
	}

	/**
	 * Only edge hits inside r or on its edges are kept. The strict less-than keeps the earlier edge on
	 * equal distance to target. The result is null when none qualify.
	 */
	public static Point getIntersect(Rectangle r, Point source, Point target) {
		// Edges are tried top, right, bottom, left, and squared distances are kept in a long, so
		// no square root is taken.
		Point result = null;
		long minSquareDistance = Long.MAX_VALUE;

		Point inter1 = GeometryHelper.getSegmentIntersect(r.getTopLeft(), r.getTopRight(), source, target);
		if (inter1 != null) {
			long d = inter1.getDistance2(target);
			if (d < minSquareDistance && GeometryHelper.containsWithEdges(r, inter1)) {
				minSquareDistance = d;
				result = inter1;
			}
		}
		Point inter2 = GeometryHelper.getSegmentIntersect(r.getTopRight(), r.getBottomRight(), source, target);
		if (inter2 != null) {
			long d = inter2.getDistance2(target);
			if (d < minSquareDistance && GeometryHelper.containsWithEdges(r, inter2)) {
				minSquareDistance = d;
				result = inter2;
			}
		}
		Point inter3 = GeometryHelper.getSegmentIntersect(r.getBottomLeft(), r.getBottomRight(), source, target);
		if (inter3 != null) {
			long d = inter3.getDistance2(target);
			if (d < minSquareDistance && GeometryHelper.containsWithEdges(r, inter3)) {
				minSquareDistance = d;
				result = inter3;
			}
		}
		Point inter4 = GeometryHelper.getSegmentIntersect(r.getTopLeft(), r.getBottomLeft(), source, target);
		if (inter4 != null) {
			long d = inter4.getDistance2(target);
			if (d < minSquareDistance && GeometryHelper.containsWithEdges(r, inter4)) {
				minSquareDistance = d;
				result = inter4;
			}
		}

		return result;
	}

	/**
	 * The start point's code wins unless it is 0, in which case the end point decides.
	 */
	public static int getPointLocation(Rectangle r, Point start, Point end) {
		int result = getPointLocation(r, start);
		if (result != 0) {
			return result;
		}
		return getPointLocation(r, end);
	}

	/**
	 * For rectangles wider and taller than 5, a copy shrinks by one pixel per side until target
	 * falls out of it; this ends at the latest when the copy's size reaches zero. Example:
	 * (0,0,40,40) with (20,2) stops at (3,3,34,34), and x 20 between 3 and 37 with y above 3 gives
	 * 1. A 0 result comes only from rectangles too small to shrink.
	 */
	public static int getPointLocation(Rectangle r, Point target) {
		Rectangle rect = r.getCopy();
		if (rect.width > 5 && rect.height > 5) {
			while (rect.contains(target)) {
				rect.shrink(1, 1);
			}
		}
		Point topLeft = rect.getTopLeft();
		Point topRight = rect.getTopRight();
		Point bottomLeft = rect.getBottomLeft();
		Point bottomRight = rect.getBottomRight();

		if (target.x < topLeft.x) {
			if (target.y < topLeft.y) {
				return 9;
			} else if (target.y >= topLeft.y && target.y <= bottomLeft.y) {
				return 8;
			}
			return 12;
		} else if (target.x == topLeft.x) {
			if (target.y == topLeft.y) {
				return 9;
			} else if (target.y < topLeft.y) {
				return 1;
			} else if (target.y > topLeft.y && target.y < bottomLeft.y) {
				return 8;
			} else if (target.y > bottomLeft.y) {
				return 4;
			}
			return 12;
		} else if (target.x < topRight.x) {
			if (target.y <= topRight.y) {
				return 1;
			} else if (target.y > topLeft.y && target.y < bottomLeft.y) {
				return 0;
			}
			return 4;
		} else if (target.x == topRight.x) {
			if (target.y == topRight.y) {
				return 17;
			} else if (target.y < topRight.y) {
				return 1;
			} else if (target.y > topRight.y && target.y < bottomRight.y) {
				return 16;
			} else if (target.y > bottomRight.y) {
				return 4;
			}
			return 20;
		}
		if (target.y < topRight.y) {
			return 17;
		} else if (target.y >= topRight.y && target.y <= bottomRight.y) {
			return 16;
		}
		return 20;
	}

	/**
	 * Runs getIntersectInternal once on a 40x40 square toward (80,40), whose ray (60,20) selects
	 * the right edge, and discards the result.
	 */
	public static void main(String[] args) {
		Rectangle r = new Rectangle(0, 0, 40, 40);
		Point p = new Point(80, 40);
		RectangleHelper.getIntersectInternal(r, p);
	}
}
