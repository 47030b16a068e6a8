/*
 * Places the two ends of a wire along an edge of the source figure's bounds. The constructor
 * orders the ends by the widest child node, records that width as spacing, and sets both anchors
 * to AnchorType.get(1). routeTo clamps a point to the bounds, derives start and end points
 * relative to those bounds, and writes them to the ends through applyPoints. computeSpacing
 * combines the spacings of a row of segments.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class WireRouteSegment {

	private Point startPoint, endPoint;

	private WireEndEditModel sourceEnd;

	private WireEndEditModel targetEnd;

	private WireEditModel wire;

	private int spacing;

	/**
	 * This is public and not final; routeTo places the two end points twice this value apart.
	 */
	public static int DEFAULT_OFFSET = 20;

	public WireRouteSegment(WireEditModel wire) {
		this.wire = wire;
		WireEndEditModel S = wire.getSourceEnd();
		WireEndEditModel T = wire.getTargetEnd();
		int spacingS = maxNodeWidth(S);
		int spacingT = maxNodeWidth(T);
		// The end with the wider children becomes targetEnd, and its width becomes the spacing. On
		// a tie, the source end S becomes targetEnd.
		if (spacingS < spacingT) {
			sourceEnd = S;
			targetEnd = T;
			spacing = spacingT;
		} else {
			sourceEnd = T;
			targetEnd = S;
			spacing = spacingS;
		}
		sourceEnd.setAnchorType(AnchorType.get(1));
		targetEnd.setAnchorType(AnchorType.get(1));
	}

	public void setPoints(int sx, int sy, int tx, int ty) {
		startPoint = new Point(sx, sy);
		endPoint = new Point(tx, ty);
	}

	/**
	 * Locations must already be set by setPoints or routeTo, and both ends are disabled once they
	 * have been placed.
	 */
	public void applyPoints() {
		sourceEnd.setLocation(startPoint);
		targetEnd.setLocation(endPoint);
		sourceEnd.disable();
		targetEnd.disable();
	}

	public void routeTo(Point pos) {
		int sx = 0, sy = 0, tx = 0, ty = 0;
		Rectangle bounds = wire.getSource().getFigureBounds();
		int offset = 2 * DEFAULT_OFFSET;
		Point p = pos.getCopy();
		Point tl = bounds.getTopLeft();
		Point br = bounds.getBottomRight();
		// The point is clamped to the rectangle, so a point outside it snaps onto the nearest
		// edge.
		if (p.x < tl.x) {
			p.x = tl.x;
		}
		if (p.y < tl.y) {
			p.y = tl.y;
		}
		if (p.x > br.x) {
			p.x = br.x;
		}
		if (p.y > br.y) {
			p.y = br.y;
		}

		// The left or right edge is checked first, so a corner counts as a side point. For
		// example, with bounds (100,100,200,150) and pos (90,180), the point clamps to x=100,
		// which gives start (0,80) and end (0,120).
		if ((p.x == tl.x) || (p.x == br.x)) {
			if (p.x == tl.x) {
				sx = 0;
				tx = 0;
			} else {
				sx = bounds.width;
				tx = bounds.width;
			}
			// If the point lies within offset of the top or bottom, the pair of points is pushed
			// inward 2 units from that edge so it stays within the height.
			if ((p.y - tl.y) < offset) {
				sy = 2;
				ty = sy + offset;
			} else if ((br.y - p.y) < offset) {
				sy = bounds.height - 2;
				ty = sy - offset;
			} else {
				sy = p.y - tl.y;
				ty = sy + offset;
			}
		} else if ((p.y == tl.y) || (p.y == br.y)) {
			if (p.y == tl.y) {
				sy = 0;
				ty = 0;
			} else {
				sy = bounds.height;
				ty = bounds.height;
			}
			// Only the right end is guarded, so a point near the right edge starts at
			// width-offset-2.
			if ((br.x - p.x) < offset) {
				sx = bounds.width - offset - 2;
				tx = sx + offset;
			} else {
				sx = p.x - tl.x;
				tx = sx + offset;
			}
		}
		// A point strictly inside the bounds matches neither branch, and both ends land at (0,0).
		startPoint = new Point(sx, sy);
		endPoint = new Point(tx, ty);
		applyPoints();
	}

	/**
	 * The array must be non-empty. The first two spacings are compared with the last two, and eps
	 * is added per segment plus once more at the end. For example, spacings 30, 50, 20, 40 with
	 * eps 5 give 90 against 70, so the result is 95.
	 */
	public static int computeSpacing(WireRouteSegment[] segments, int eps) {
		int Xspacing = segments[0].getSpacing() + eps;
		if (segments.length > 1) {
			Xspacing += segments[1].getSpacing() + eps;
		}
		if (segments.length > 2) {
			int Yspacing = segments[segments.length - 1].getSpacing() + eps;
			if (segments.length > 3) {
				Yspacing += segments[segments.length - 2].getSpacing() + eps;
			}
			if (Xspacing < Yspacing) {
				Xspacing = Yspacing;
			}
		}
		return Xspacing + eps;
	}

	/**
	 * The result is 0 when the end has no children, and every child is cast to GraphicalEditModel.
	 */
	private int maxNodeWidth(WireEndEditModel end) {
		int maxWidth = 0;
		for (Iterator I = end.getChildren().iterator(); I.hasNext();) {
			GraphicalEditModel m = (GraphicalEditModel) I.next();
			Dimension size = m.getSize();
			if (size.width > maxWidth) {
				maxWidth = size.width;
			}
		}
		return maxWidth;
	}

	public int getSpacing() {
		return spacing;
	}

	public void setSpacing(int i) {
		spacing = i;
	}
}
