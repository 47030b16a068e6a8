/*
 * A rectangle with double coordinates that can be scaled and translated without rounding loss, and
 * is converted to a draw2d integer Rectangle only when asked.
 */
package com.obvelin.uml.diagram;

import java.io.Serializable;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;

public class PreciseRectangle implements Cloneable, Serializable, Translatable { 
	public static EmptyHolder shared;

	private static final long serialVersionUID = 1;

	public PreciseRectangle() {
	}

	public PreciseRectangle(Rectangle r) {
		this(r.x, r.y, r.width, r.height);
	}

	public PreciseRectangle(PreciseRectangle r) {
		this(r.x, r.y, r.width, r.height);
	}

	public PreciseRectangle(int x, int y, int width, int height) {
		this((double) x, (double) y, (double) width, (double) height);
	}

	public PreciseRectangle(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double x;

	public double y;

	public double width;

	public double height;

	/**
	 * Each value is rounded on its own with Math.round, so x 1.5 and width 2.5 become 2 and 3. The
	 * right edge becomes 5, while x plus width is 4.0.
	 */
	public Rectangle toRectangle() {
		return new Rectangle((int) Math.round(x), (int) Math.round(y),
				(int) Math.round(width), (int) Math.round(height));
	}

	/**
	 * Scales position and size by the same factor, so (10, 20, 4, 6) scaled by 1.5 becomes (15,
	 * 30, 6, 9).
	 */
	public void performScale(double factor) {
		x *= factor;
		y *= factor;
		width *= factor;
		height *= factor;
	}

	public void performTranslate(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public void translate(Point delta) {
		performTranslate(delta.x, delta.y);
	}
}
