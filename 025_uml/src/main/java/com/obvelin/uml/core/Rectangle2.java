/*
 * A mutable rectangle with double coordinates and half-open containment and overlap tests.
 * intersection returns a new rectangle, while intersectWith, inset and outset change this one and
 * return it for chaining.
 */
package com.obvelin.uml.core;

public class Rectangle2 {
	public double x;
	public double y;
	public double width;
	public double height;
	public Rectangle2(double x1, double y1, double w, double h) {
		x = x1;
		y = y1;
		width = w;
		height = h;
	}
	/**
	 * Strict comparisons, so rectangles that only share an edge do not intersect: for (0,0,10,10)
	 * and (10,0,5,5), the test 10 < 10 fails.
	 */
	public boolean intersects(Rectangle2 r) {
		return (r.x < x+width && r.y < y+height &&
				r.x+r.width > x && r.y+r.height > y);
	}
	/**
	 * Points on the left and top edges are inside; points on the right and bottom edges are
	 * outside.
	 */
	public boolean contains(double x1, double y1) {
		return (x1 >= x && y1 >= y && x1 < x+width && y1 < y+height);
	}
	public Rectangle2 intersection(Rectangle2 r) {
		double tx1 = Math.max(x, r.x);
        double ty1 = Math.max(y, r.y);
        double tx2 = Math.min(x+width, r.x+r.width);
        double ty2 = Math.min(y+height, r.y+r.height);
        // Disjoint rectangles give an all-zero rectangle, while touching ones keep their position
        // with zero size: (0,0,10,10) and (10,0,5,5) give x 10, width 0.
        if (tx2-tx1 < 0 || ty2-ty1 < 0) {
            return new Rectangle2(0, 0, 0, 0);
        } else {
            return new Rectangle2(tx1, ty1, tx2-tx1, ty2-ty1);
        }
	}
	public Rectangle2 intersectWith(Rectangle2 r) {
		double tx1 = Math.max(x, r.x);
        double ty1 = Math.max(y, r.y);
        double tx2 = Math.min(x+width, r.x+r.width);
        double ty2 = Math.min(y+height, r.y+r.height);
        // Same computation as intersection, but the result is written into this rectangle.
        if (tx2-tx1 < 0 || ty2-ty1 < 0) {
        	x = y = width = height = 0;
        } else {
            x = tx1; y=ty1; width = tx2-tx1; height=ty2-ty1;
        }
        return this;
	}
    public Rectangle2 outset(double r_dx,double r_dy)
    {
        // Grows the rectangle by the same amounts on each side.
        return inset(-r_dx, -r_dy);
    }
    public Rectangle2 inset(double r_dx,double r_dy)
    {
        // Moves each edge inward by the given amount, so the size shrinks by twice that amount:
        // (0,0,10,10).inset(2,1) becomes (2,1,6,8).
        x += r_dx;
        width -= (r_dx + r_dx);
        y += r_dy;
        height -= (r_dy + r_dy);
        return this;
    }
    public String toString() {
    	StringBuilder result = new StringBuilder("x = ");
    	result.append(x);
    	result.append(", y = ");
    	result.append(y);
    	result.append(", w = ");
    	result.append(width);
    	result.append(", h = ");
    	result.append(height);
    	return result.toString();
    }
}
