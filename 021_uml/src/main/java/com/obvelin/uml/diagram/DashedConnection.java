package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;

/**
 * Polyline connection whose outline is dashed according to its draw2d line style. Each pattern
 * alternates drawn and skipped lengths in pixels, starting with a drawn segment.
 */
public class DashedConnection extends PolylineConnection {

	/**
	 * Passed after drawing to reset the dash on the Graphics, so later figures painted with it are
	 * not dashed.
	 */
	public static final int[] NO_DASH_PATTERN = new int[0];

	/**
	 * For example 10 pixels drawn, then a 4 pixel gap, repeated.
	 */
	public static final int[] DASH_PATTERN = new int[] { 10, 4 };

	public static final int[] DOT_PATTERN = new int[] { 2, 4 };

	public static final int[] DASH_DOT_PATTERN = new int[] { 10, 6, 2, 6 };

	public static final int[] DASH_DOT_DOT_PATTERN = new int[] { 8, 4, 2, 4, 2, 4 };

	/**
	 * Paints this connection's outline with a dash pattern depending on its line style. The outline itself is drawn
	 * by <code>drawOutline()</code>.
	 * 
	 * @param g the current graphics
	 */
	public void outlineShape(Graphics g) {
		int[] dashPattern = null;
		// Styles not listed here, such as LINE_SOLID, leave the pattern null and set no dash.
		switch (getLineStyle()) {
		case Graphics.LINE_DASH:
			dashPattern = DASH_PATTERN;
			break;
		case Graphics.LINE_DOT:
			dashPattern = DOT_PATTERN;
			break;
		case Graphics.LINE_DASHDOT:
			dashPattern = DASH_DOT_PATTERN;
			break;
		case Graphics.LINE_DASHDOTDOT:
			dashPattern = DASH_DOT_DOT_PATTERN;
			break;
		}
		if (dashPattern != null) {
			g.setLineDash(dashPattern);
		}
		drawOutline(g);
		// Runs even when no pattern was set, so the Graphics always leaves without a dash.
		g.setLineDash(NO_DASH_PATTERN);
	}

	/**
	 * Draws the outline of this connection using the default polyline outline.
	 * 
	 * @param graphics the Graphics used to outline the Figure
	 */
	public void drawOutline(Graphics graphics) {
		// Subclasses can override this to change what is drawn. The dash set by outlineShape stays
		// in effect.
		super.outlineShape(graphics);
	}

	/**
	 * Draws a line from one point to another, pixel by pixel.
	 * 
	 * @param g Graphics used to paint the line.
	 * @param start Start point of the line.
	 * @param end End point of the line.
	 * @param pattern the dash pattern (not used)
	 */
	public static void drawLinePixels(Graphics g, Point start, Point end, int[] pattern) {

		int x0 = start.x;
		int x1 = end.x;
		int y0 = start.y;
		int y1 = end.y;

		// Any width other than 1 is treated as wide.
		boolean wide = (g.getLineWidth() != 1);

		int dx = x1 - x0;
		int dy = y1 - y0;

		// When start equals end, dx and dy are both zero and nothing is drawn.
		if (dx != 0) {
			if (dx > 0) {
				if (dy != 0) {
					if (dy > 0) { // positive
						if (dx >= dy) { // positive shallow slope
							// d starts at dx, drops by 2*dy per x step, and y steps when it goes
							// negative. For (0,0) to (4,2) the pixels are (1,0), (2,0), (3,1).
							int d = dx;
							int inc1 = dx * 2;
							int inc2 = dy * 2;
							// The pre-increment skips the start pixel, and the loop stops before
							// the end pixel.
							while (++x0 != x1) {
								g.drawPoint(x0, y0);
								// A wide line gets a second pixel one row below.
								if (wide) {
									g.drawPoint(x0, y0 + 1);
								}
								d -= inc2;
								if (d < 0) {
									y0++;
									d += inc1;
								}
							}
						} else { // positive steep slope
							int d = dy;
							int inc1 = dx * 2;
							int inc2 = dy * 2;
							while (++y0 != y1) {
								g.drawPoint(x0, y0);
								d -= inc1;
								if (d < 0) {
									x0++;
									d += inc2;
								}
							}
						}
					} else { // negative
						if (dx >= -dy) { // negative shallow slope
							int d = dx;
							int inc1 = dx * 2;
							int inc2 = dy * 2;
							while (++x0 != x1) {
								g.drawPoint(x0, y0);
								d += inc2;
								if (d < 0) {
									y0--;
									d += inc1;
								}
							}
						} else { // negative steep slope
							int d = dy;
							int inc1 = dx * 2;
							int inc2 = dy * 2;
							while (--y0 != y1) {
								g.drawPoint(x0, y0);
								d += inc1;
								if (d > 0) {
									x0++;
									d += inc2;
								}
							}
						}
					}
				} else { // horizontal
					// Horizontal and vertical lines use drawLine, which includes both end points.
					g.drawLine(x0, y0, x1, y0);

				}
			} else { // negative
				if (dy != 0) {
					if (dy > 0) { // positive
						if (-dx >= dy) { // negative shallow slope
							int d = dx;
							int inc1 = dx * 2;
							int inc2 = dy * 2;
							while (--x0 != x1) {
								g.drawPoint(x0, y0);
								d += inc2;
								if (d >= 0) {
									y0++;
									d += inc1;
								}
							}
						} else { // negative steep slope
							int d = dy;
							int inc1 = dx * 2;
							int inc2 = dy * 2;
							while (++y0 != y1) {
								g.drawPoint(x0, y0);
								d += inc1;
								if (d <= 0) {
									x0--;
									d += inc2;
								}
							}
						}
					} else { // negative
						if (dx <= dy) { // positive shallow slope
							int d = dx;
							int inc1 = dx * 2;
							int inc2 = dy * 2;
							while (--x0 != x1) {
								g.drawPoint(x0, y0);
								d -= inc2;
								if (d >= 0) {
									y0--;
									d += inc1;
								}
							}
						} else { // positive steep slope
							int d = dy;
							int inc1 = dx * 2;
							int inc2 = dy * 2;
							while (--y0 != y1) {
								g.drawPoint(x0, y0);
								d -= inc1;
								if (d >= 0) {
									x0--;
									d += inc2;
								}
							}
						}
					}
				} else { // horizontal
					g.drawLine(x0, y0, x1, y0);

				}
			}
		} else { // vertical
			if (dy != 0) {
				if (dy > 0) { // draw south
					g.drawLine(x0, y0, x0, y1);

				} else { // draw north
					g.drawLine(x0, y0, x0, y1);

				}
			}
		}
	}

	/**
	 * Draws a dashed line from one point to another.
	 * 
	 * @param g the graphics used to paint
	 * @param start the start point of the line
	 * @param end the end point of the line
	 * @param dashPattern the dash pattern, e.g. <code>new int[] {5, 3}</code>
	 */
	public static void drawDashedLine(Graphics g, Point start, Point end, int[] dashPattern) {
		int x;
		int dashLength;

		// This changes the caller's line style and does not restore it.
		g.setLineStyle(Graphics.LINE_SOLID);
		int i = 0;
		if (start.x == end.x) {
			x = start.x;
			int minY = (start.y > end.y) ? end.y : start.y;
			int maxY = (start.y < end.y) ? end.y : start.y;
			int y1 = minY;
			int y2;
			// Entries alternate dash and gap lengths, and i points at the next entry. An empty
			// pattern throws ArrayIndexOutOfBoundsException.
			y2 = y1 + dashPattern[i++];
			while (y1 <= maxY) {
				// The last dash is clipped so it stops at the far end.
				if (y2 > maxY)
					y2 = maxY;
				g.drawLine(x, y1, x, y2);
				// the pattern wraps around to its beginning
				if (i == dashPattern.length)
					i = 0;
				int gap = dashPattern[i++];
				y1 = y2 + gap;
				if (i == dashPattern.length)
					i = 0;
				dashLength = dashPattern[i++];
				y2 = y1 + dashLength;
			}
			return;
		} else {
			Point leftPoint, rightPoint;
			if (start.x < end.x) {
				leftPoint = start;
				rightPoint = end;
			} else {
				leftPoint = end;
				rightPoint = start;
			}
			// Unit steps along the line make pattern lengths follow the line, not the x axis. For
			// (0,0) to (3,4) the length is 5, steps are 0.6 and 0.8, and a dash of 10 ends at
			// (6,8).
			double length = leftPoint.getDistance(rightPoint);
			float dy = rightPoint.y - leftPoint.y;
			float dx = rightPoint.x - leftPoint.x;
			float stepY = (float) (dy / length);
			float stepX = (float) (dx / length);
			float x1 = leftPoint.x;
			float y1 = leftPoint.y;
			dashLength = dashPattern[i++];
			float x2 = leftPoint.x + stepX * dashLength;
			float y2 = leftPoint.y + stepY * dashLength;
			while (x1 <= rightPoint.x) {
				if (x2 > rightPoint.x) {
					x2 = rightPoint.x;
					y2 = rightPoint.y;
				}
				g.drawLine(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2));
				// the pattern wraps around to its beginning
				if (i == dashPattern.length)
					i = 0;
				int gap = dashPattern[i++];
				x1 = x2 + stepX * gap;
				y1 = y2 + stepY * gap;
				if (i == dashPattern.length)
					i = 0;
				dashLength = dashPattern[i++];
				x2 = x1 + stepX * dashLength;
				y2 = y1 + stepY * dashLength;
			}
		}
	}

}
