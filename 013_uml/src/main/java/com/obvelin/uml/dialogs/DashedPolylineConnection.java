/*
 * Draws a draw2d polyline connection with a dash pattern chosen from its line style, and offers
 * two static helpers that draw one segment by hand. outlineShape maps the style to a dash array,
 * sets it on the Graphics, draws through outlineLine, then clears the dash. drawBresenhamLine
 * plots the pixels strictly between two points. drawDashedLine walks a segment in drawn and
 * skipped lengths taken in turn from a block array, wrapping at its end.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.SWT;

/**
 * <code>PolylineConnection</code> which supports dashed line styles.
 */
public class DashedPolylineConnection extends PolylineConnection {
	/**
	 * Empty array passed to setLineDash after drawing, so later drawing on the same Graphics is
	 * solid.
	 */
	static final int[] EMPTY_DASH = new int[] {};

	/**
	 * Patterns are alternating on and off lengths, e.g. DASH draws 10 units and then skips 4.
	 */
	static final int[] DASH = new int[] { 10, 4 };
	static final int[] DOT = new int[] { 2, 4 };
	static final int[] DASH_DOT = new int[] { 10, 6, 2, 6 };
	static final int[] DASH_DOT_DOT = new int[] { 8, 4, 2, 4, 2, 4 };

	protected void outlineShape(Graphics g) {
		int[] dash = null;

		// Solid and custom styles leave dash null, so no pattern is set for them here.
		switch (getLineStyle()) {
		case Graphics.LINE_SOLID:
			break;
		case Graphics.LINE_DASHDOT:
			dash = DASH_DOT;
			break;
		case Graphics.LINE_DASHDOTDOT:
			dash = DASH_DOT_DOT;
			break;
		case Graphics.LINE_DASH:
			dash = DASH;
			break;
		case Graphics.LINE_DOT:
			dash = DOT;
			break;
		case SWT.LINE_CUSTOM:
			break;
		}

		if (dash != null) {
			g.setLineDash(dash);
		}

		// Drawing goes through outlineLine, so subclasses can replace the line itself while
		// keeping the dash set-up and reset around it.
		outlineLine(g);

		// Without this reset the pattern would carry over to other figures painted with the same
		// Graphics.
		g.setLineDash(EMPTY_DASH);
	}

	/**
	 * Default drawing is the superclass polyline outline, which uses whatever dash is set on g.
	 */
	protected void outlineLine(Graphics g) {
		super.outlineShape(g);
	}

	/*
	 * Draws the points between p1 and p2 (both excluded) with the Bresenham
	 * algorithm; horizontal and vertical lines are drawn directly.
	 */
	protected static void drawBresenhamLine(Graphics g, Point p1, Point p2,
			int[] dash) {
		// The loops step x1 or y1 until it equals the end value, so neither end point is plotted.
		int x1 = p1.x;
		int x2 = p2.x;
		int y1 = p1.y;
		int y2 = p2.y;
		// Only the branch with dx >= dy > 0 uses this, plotting an extra pixel just below each
		// point.
		boolean aliasingEnabled = g.getLineWidth() != 1;
		
		// The signs and sizes of dx and dy choose one of eight octants; the major axis moves one
		// pixel per loop and the error term e decides when the minor axis moves.
		int dx = x2 - x1, dy = y2 - y1;
		int e, twoDx, twoDy;

		if (dx != 0) {
			if (dx > 0) {
				if (dy != 0) {
					if (dy > 0) {
						// Example (0,0) to (4,2): e=4, twoDx=8, twoDy=4; x=1 plots (1,0), e=0; x=2
						// plots (2,0), e=-4 so y=1, e=4; x=3 plots (3,1), e=0; x=4 ends the loop.
						if (dx >= dy) {
							e = dx;
							twoDx = dx << 1;
							twoDy = dy << 1;

							while (++x1 != x2) {
								g.drawPoint(x1, y1);
								if (aliasingEnabled)
									g.drawPoint(x1, y1 + 1);
								if ((e -= twoDy) < 0) {
									y1++;
									e += twoDx;
								}
							}
						}
						// octant DY dy>dx
						else {
							// Axes swapped: y moves every loop and x moves once e drops below
							// zero.
							e = dy;
							twoDx = dx << 1;
							twoDy = dy << 1;
							while (++y1 != y2) {
								g.drawPoint(x1, y1);
								if ((e -= twoDx) < 0) {
									x1++;
									e += twoDy;
								}
							}
						}
					}// (dy>0)
					else { // DY<0
						// dy is negative here, so adding twoDy lowers e and y counts down when e
						// goes below zero.
						if (dx >= -dy) {
							e = dx;
							twoDx = dx << 1;
							twoDy = dy << 1;
							while (++x1 != x2) {
								g.drawPoint(x1, y1);
								if ((e += twoDy) < 0) {
									y1 -= 1;
									e += twoDx;
								}
							} // end while
						} // endif |dx|>|dy|
						else { // |dx|<|dy|
							// e starts at the negative dy and y counts down; x moves when adding
							// twoDx makes e positive, and adding the negative twoDy pulls it back.
							e = dy;
							twoDx = dx << 1;
							twoDy = dy << 1;
							while (--y1 != y2) {
								g.drawPoint(x1, y1);
								if ((e += twoDx) > 0) {
									x1++;
									e += twoDy;
								}
							} // endwhile
						}// end else |dx|<y2-y1
					}
				}// endif dy!=0
				else {// dy=0
					// Horizontal segments use one drawLine call instead of plotting points.
					g.drawLine(x1, y1, x2, y1);
				}
			}
			// DIR 2 3
			else {// dx<0
				if (dy != 0) {
					if (dy > 0) {
						// octant VII
						if ((-dx) >= (dy)) {
							// Going left and down with |dx| >= dy: e starts negative at dx, adding
							// twoDy raises it, and y moves once it reaches zero.
							e = dx;
							twoDx = dx << 1;
							twoDy = dy << 1;
							while (--x1 != x2) {
								g.drawPoint(x1, y1);
								if ((e += twoDy) >= 0) {
									y1 += 1;
									e += twoDx;
								}
							}
						}
						else// octant VI
						{
							// Going left and down steeply: y moves every loop; adding the negative
							// twoDx lowers e and x moves left once e is zero or below.
							e = dy;
							twoDx = dx << 1;
							twoDy = dy << 1;
							while (++y1 != y2) {
								g.drawPoint(x1, y1);
								if ((e += twoDx) <= 0) {

									x1--;
									e += twoDy;
								}
							} // endwhile
						}
					}// endif
					else { // dy<0
						// octant V
						if (dx <= dy) {
							// With both negative, dx <= dy means |dx| >= |dy|, so x is the major
							// axis, counting down.
							e = dx;
							twoDx = dx << 1;
							twoDy = dy << 1;
							while (--x1 != x2) {
								g.drawPoint(x1, y1);
								if ((e -= twoDy) >= 0) {
									y1 -= 1;
									e += twoDx;
								}
							} // endwhile
						}// endif
						// octant IV
						else // (dx > dy)
						{

							// Going left and up steeply: y counts down; subtracting the negative
							// twoDx raises e and x moves left once it reaches zero.
							e = dy;
							twoDx = dx << 1;
							twoDy = dy << 1;
							while (--y1 != y2) {
								g.drawPoint(x1, y1);
								if ((e -= twoDx) >= 0) {
									x1--;
									e += twoDy;
								}
							} // end while
						}
					}
				}
				else {// DY==0
					g.drawLine(x1, y1, x2, y1);
				}
			}
		}// endif
		else {
			// Vertical segments use one drawLine, the same call for either direction; a
			// zero-length segment draws nothing.
			if (dy != 0) {
				if (dy > 0) {
					g.drawLine(x1, y1, x1, y2);
				}
				else {
					g.drawLine(x1, y1, x1, y2);
				}
			}
		}
	}

	protected static void drawDashedLine(Graphics g, Point p1, Point p2,
			int[] temBlocks) {
		// Gaps come from separate drawLine calls, not from a Graphics dash, so the style is set to
		// solid and left so afterwards. temBlocks must not be empty, since index 0 is read first.
		g.setLineStyle(Graphics.LINE_SOLID);

		int blockCounter = 0;
		// Vertical segments are handled here because the general walk below stops on x alone, and
		// x would never advance when dx is zero.
		if (p1.x == p2.x) {
			int x = p1.x;
			// Ordering the ends makes the walk always go to larger y. Example with blocks {10,4}
			// from y 0 to 30: draws 0-10, skips to 14, draws 14-24, skips to 28, draws 28-30 after
			// clipping, then y=34 ends the loop.
			int y1 = (p1.y > p2.y) ? p2.y : p1.y;
			int y2 = (p1.y < p2.y) ? p2.y : p1.y;
			int y = y1;
			int next = y1 + temBlocks[blockCounter++];

			while (y <= y2) {
				if (next > y2)
					next = y2;
				g.drawLine(x, y, x, next);

				if (blockCounter == temBlocks.length)
					blockCounter = 0;
				y = next + temBlocks[blockCounter++];

				if (blockCounter == temBlocks.length)
					blockCounter = 0;
				next = y + temBlocks[blockCounter++];
			}
			return;
		}

		// not x lines
		Point firstPoint;
		Point secondPoint;
		// Ordering by x makes the walk always move to larger x, so the loop can test x alone.
		if (p1.x < p2.x) {
			firstPoint = p1;
			secondPoint = p2;
		}
		else {
			firstPoint = p2;
			secondPoint = p1;
		}

		double distance = firstPoint.getDistance(secondPoint);
		float deltaY = secondPoint.y - firstPoint.y;
		float deltaX = secondPoint.x - firstPoint.x;
		// sinus and cosinus form the unit direction, so a block of n moves n pixels along the
		// segment; e.g. (0,0) to (30,40) has distance 50, and a block of 10 moves by (6,8).
		float sinus = (float) (deltaY / distance);
		float cosinus = (float) (deltaX / distance);
		float nextX = firstPoint.x;
		float nextY = firstPoint.y;
		
		int next;
		next = temBlocks[blockCounter++];
		float nextX2 = firstPoint.x + ((cosinus) * next);
		float nextY2 = firstPoint.y + ((sinus) * next);
		
		// Positions stay as floats and are rounded only when drawn, so rounding does not pile up
		// over many blocks.
		while (nextX <= secondPoint.x) {
			// A run that would pass the end x is clipped to secondPoint, and the next step then
			// moves nextX past it, ending the loop.
			if (nextX2 > (secondPoint.x)) {
				nextX2 = secondPoint.x;
				nextY2 = secondPoint.y;
			}
			g.drawLine(Math.round(nextX), Math.round(nextY), Math
					.round(nextX2), Math.round(nextY2));

			if (blockCounter == temBlocks.length) {
				blockCounter = 0;
			}
			// Each loop reads two blocks, a gap and then the next run, wrapping blockCounter to 0
			// at the array end before each read.
			next = temBlocks[blockCounter++];
			nextX = nextX2 + (cosinus * next);
			nextY = nextY2 + (sinus * next);

			if (blockCounter == temBlocks.length) {
				blockCounter = 0;
			}

			next = temBlocks[blockCounter++];
			nextX2 = nextX + ((cosinus) * next);
			nextY2 = nextY + ((sinus) * next);
		}
	}

}
