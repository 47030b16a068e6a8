/*
 * Double-precision rectangle that can be scaled and translated without rounding loss and converted
 * to a draw2d Rectangle when integer bounds are needed.
 */
package com.obvelin.uml.diagram;

import java.io.Serializable;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;

public class PreciseRectangle implements Cloneable, Serializable,
		Translatable {

	private static final long serialVersionUID = 1;

	public static EmptyMarker EMPTY_MARKER;

	public double preciseX, preciseY, preciseWidth, preciseHeight;

	public PreciseRectangle() {
		// empty constructor
	}

	public PreciseRectangle(Rectangle rectangle) {
		this(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
	}

	public PreciseRectangle(PreciseRectangle rectangle) {
		this(rectangle.preciseX, rectangle.preciseY, rectangle.preciseWidth,
				rectangle.preciseHeight);
	}

	public PreciseRectangle(int x, int y, int width, int height) {
		// The cast selects the double constructor instead of calling this one again.
		this((double) x, y, width, height);
	}

	public PreciseRectangle(double preciseX, double preciseY,
			double preciseWidth, double preciseHeight) {
		this.preciseX = preciseX;
		this.preciseY = preciseY;
		this.preciseWidth = preciseWidth;
		this.preciseHeight = preciseHeight;
	}

	public Rectangle toRectangle() {
		// Each value is rounded separately with Math.round, so 2.5 becomes 3 and -2.5 becomes -2.
		return new Rectangle((int) Math.round(preciseX), (int) Math.round(preciseY), (int) Math.round(preciseWidth), (int) Math.round(preciseHeight));
	}

	public void performScale(double factor) {
		// Scaling moves the origin too: (10, 20, 30, 40) times 1.5 gives (15, 30, 45, 60).
		preciseX = preciseX * factor;
		preciseY = preciseY * factor;
		preciseWidth = preciseWidth * factor;
		preciseHeight = preciseHeight * factor;
	}

	public void performTranslate(int dx, int dy) {
		// Only the position moves; the size is unchanged.
		preciseX = preciseX + dx;
		preciseY = preciseY + dy;
	}

	public void translate(Point t) {
		performTranslate(t.x, t.y);
	}

	public void setSize(int width, int height) {
		this.preciseWidth = width;
		this.preciseHeight = height;
	}
}
