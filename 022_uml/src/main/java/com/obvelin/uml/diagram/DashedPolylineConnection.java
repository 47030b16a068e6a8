/*
 * Draws diagram connections using SWT line styles mapped to dash arrays, and offers two static
 * line drawers. outlineShape sets the dash, lets the inherited polyline drawing run, then resets
 * to solid so later drawing on the same Graphics is not dashed. drawBresenhamLine plots a line
 * pixel by pixel with integer error terms. drawDashedLine builds a dashed line from separate solid
 * segments whose lengths come from a pattern.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.SWT;

public class DashedPolylineConnection extends PolylineConnection {

	/** solid line pattern */
	public static final int[] SOLID = new int[] {};
	/** dash line pattern */
	public static final int[] DASH = new int[] { 10, 4 };
	/** dot line pattern */
	public static final int[] DOT = new int[] { 2, 4 };
	/** dash dot line pattern */
	public static final int[] DASH_DOT = new int[] { 10, 6, 2, 6 };
	/** dash dot dot line pattern */
	public static final int[] DASH_DOT_DOT = new int[] { 8, 4, 2, 4, 2, 4 };

	public void outlineShape(Graphics g) {
		// Styles other than the four dashed cases, such as solid, leave pattern null, and the
		// Graphics dash is then not touched before drawing.
		int[] pattern = null;
		switch (getLineStyle()) {
		case SWT.LINE_DASH:
			pattern = DASH;
			break;
		case SWT.LINE_DOT:
			pattern = DOT;
			break;
		case SWT.LINE_DASHDOT:
			pattern = DASH_DOT;
			break;
		case SWT.LINE_DASHDOTDOT:
			pattern = DASH_DOT_DOT;
			break;
		}
		if (pattern != null) {
			g.setLineDash(pattern);
		}
		outlineSolid(g);
		// The reset to SOLID runs after every drawing, even when no dash was set.
		g.setLineDash(SOLID);
	}

	/**
	 * Gives direct access to the inherited drawing, which outlineShape wraps with the dash setup.
	 */
	public void outlineSolid(Graphics g) {
		super.outlineShape(g);
	}

	/**
	 * Branches on the signs of dx and dy and on which magnitude is larger. Horizontal and vertical
	 * lines go to drawLine; all others step the major axis by one per point and move the minor
	 * axis when d crosses zero. The pre-increment skips the start pixel and the loop stops at the
	 * end pixel. Example, (0,0) to (4,2): d=4; x=1 plots (1,0), d=0; x=2 plots (2,0), d=-4 so y=1,
	 * d=4; x=3 plots (3,1); x=4 ends.
	 */
	public static void drawBresenhamLine(Graphics g, Point a, Point b, int[] pattern) {

		int _x = a.x;
		int x_ = b.x;
		int _y = a.y;
		int y_ = b.y;
		// drawTop is true for any width other than 1. It adds the pixel below each point, but only
		// in the right-and-down branch where x is the major axis.
		boolean drawTop = g.getLineWidth() != 1;

		int x = _x;
		int y = _y;
		int dx = x_ - x;
		int dy = y_ - y;
		int d;

		// With dx and dy both zero the two points coincide and nothing is drawn.
		if (dx == 0) { // vertical
			if (dy == 0) {
				return;
			} else if (dy > 0) { // bottom
				g.drawLine(x, y, x, y_);
			} else { // top
				g.drawLine(x, y, x, y_);
			}
			return;
		}

		if (dx > 0) { // right
			if (dy == 0) {
				g.drawLine(x, y, x_, y);
				return;
			}
			if (dy > 0) { // bottom
				if (dx >= dy) {
					d = dx;
					int dx_ = dx * 2;
					int dy_ = dy * 2;
					while (++x != x_) {
						g.drawPoint(x, y);
						if (drawTop) {
							g.drawPoint(x, y + 1);
						}
						d -= dy_;
						if (d < 0) {
							y++;
							d += dx_;
						}
					}
					return;
				}
				// dx < dy
				d = dy;
				int dx_ = dx * 2;
				int dy_ = dy * 2;
				while (++y != y_) {
					g.drawPoint(x, y);
					d -= dx_;
					if (d < 0) {
						x++;
						d += dy_;
					}
				}
				return;

			}
			// top
			if (dx >= -dy) {
				// Right and up with dx >= -dy: dy is negative, so adding 2*dy lowers d, and y
				// moves up once d drops below zero.
				d = dx;
				int dx_ = dx * 2;
				int dy_ = dy * 2;

				while (++x != x_) {
					g.drawPoint(x, y);
					d += dy_;
					if (d < 0) {
						y--;
						d += dx_;
					}
				}
				return;
			}
			// dx < -dy
			d = dy;
			int dx_ = dx * 2;
			int dy_ = dy * 2;
			// Right and up with y as the major axis: y counts down toward y_, and x advances when
			// d turns positive.
			while (--y != y_) {
				g.drawPoint(x, y);
				d += dx_;
				if (d > 0) {
					x++;
					d += dy_;
				}
			}
			return;

		}
		// left
		if (dy == 0) { // horizontal
			g.drawLine(x, y, x_, y);
			return;
		}
		if (dy > 0) { // bottom
			// Left and down: dx is negative, so d starts negative and adding 2*dy raises it; y
			// increases once d reaches zero.
			if (-dx >= dy) {
				d = dx;
				int dx_ = dx * 2;
				int dy_ = dy * 2;
				while (--x != x_) {
					g.drawPoint(x, y);
					d += dy_;
					if (d >= 0) {
						y++;
						d += dx_;
					}
				}
				return;
			}
			// -dx < dy

			d = dy;
			int dx_ = dx * 2;
			int dy_ = dy * 2;
			while (++y != y_) {
				g.drawPoint(x, y);
				d += dx_;
				if (d <= 0) {
					x--;
					d += dy_;
				}
			}
			return;

		}
		// top
		if (dx <= dy) {
			d = dx;
			int dx_ = dx * 2;
			int dy_ = dy * 2;
			while (--x != x_) {
				g.drawPoint(x, y);
				d -= dy_;
				if (d >= 0) {
					y--;
					d += dx_;
				}
			}
			return;
		}
		// dx > dy
		d = dy;
		int dx_ = dx * 2;
		int dy_ = dy * 2;
		while (--y != y_) {
			g.drawPoint(x, y);
			d -= dx_;
			if (d >= 0) {
				x--;
				d += dy_;
			}
		}
		return;
	}

	/**
	 * Draws pattern entries in turns: an even index is a drawn segment and an odd index is a gap,
	 * with p wrapping to 0 at the end of the array. The pattern must hold at least one entry,
	 * because pattern[0] is read at once.
	 */
	public static void drawDashedLine(Graphics g, Point a, Point b, int[] pattern) {
		g.setLineStyle(SWT.LINE_SOLID);
		int p = 0;
		// Vertical lines run from the smaller y to the larger y, and the last segment is clipped
		// to endY. Example: DASH {10,4} from y=0 to 30 draws 0-10, 14-24 and 28-30.
		if (a.x == b.x) {
			int x = a.x;
			int startY = a.y > b.y ? b.y : a.y;
			int endY = a.y < b.y ? b.y : a.y;
			int y = startY;
			int segment = y + pattern[p++];
			while (y <= endY) {
				if (segment > endY) {
					segment = endY;
				}
				g.drawLine(x, y, x, segment);
				if (p == pattern.length) {
					p = 0;
				}
				y = segment + pattern[p++];
				if (p == pattern.length) {
					p = 0;
				}
				segment = y + pattern[p++];

			}
			return;
		}

		Point p0, p1;
		// Other lines are ordered left to right, so the loop can end once x passes p1.x.
		if (a.x < b.x) {
			p0 = a;
			p1 = b;
		} else {
			p0 = b;
			p1 = a;
		}
		// vx and vy form a unit vector, so dash lengths are measured along the line itself, not
		// along the x axis.
		double m = p0.getDistance(p1);
		float dy = p1.y - p0.y;
		float dx = p1.x - p0.x;
		float vy = (float) (dy / m);
		float vx = (float) (dx / m);
		float x0 = p0.x;
		float y0 = p0.y;
		int s = pattern[p++];
		float x1 = p0.x + vx * s;
		float y1 = p0.y + vy * s;
		while (x0 <= p1.x) {
			if (x1 > p1.x) {
				x1 = p1.x;
				y1 = p1.y;
			}
			g.drawLine(Math.round(x0), Math.round(y0), Math.round(x1), Math.round(y1));
			if (p == pattern.length) {
				p = 0;
			}
			x0 = x1;
			y0 = y1;

			// The first entry read is the gap: x0 and y0 jump to the end of the gap, then the next
			// entry sets where the next dash ends.
			s = pattern[p++];
			x1 = x1 + vx * s;
			y1 = y1 + vy * s;
			if (p == pattern.length) {
				p = 0;
			}
			s = pattern[p++];
			x0 = x1;
			y0 = y1;
			x1 = x1 + vx * s;
			y1 = y1 + vy * s;
		}
	}

}
