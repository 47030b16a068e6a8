package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.geometry.PointList;

/**
 * CircleDecoration is a PolygonDecoration whose template approximates a
 * circle with 36 points.
 */
public class CircleDecoration extends PolygonDecoration {

	/** The Constant CIRCLE_POINTS. */
	public static final PointList CIRCLE_POINTS;

	/** The Constant SCALE. */
	public static final int SCALE = 100;

	/**
	 * The Constructor.
	 */
	public CircleDecoration() {
		super();
		setTemplate(CIRCLE_POINTS);
	}

	@Override
	public void setScale(double x, double y) {
		// The template has radius SCALE, so dividing by it makes the argument the radius in
		// pixels: a scale of 5 gives a circle of radius 5.
		super.setScale(x / SCALE, y / SCALE);
	}

	/**
	 * Sets the uniform scale.
	 * 
	 * @param r
	 *            the scale factor
	 */
	public void setUniformScale(double r) {
		setScale(r, r);
	}

	// Build circle template
	static {
		CIRCLE_POINTS = new PointList();
		// Thirty-six steps of pi/18 are 10 degrees each, one full turn.
		double t = Math.PI / 18;
		double r = 0;
		// The center at (-100, 0) puts the first point (angle 0) at (0, 0), the decoration's
		// anchor, with the circle extending to x = -200.
		int c = -100;
		int d = 0;
		for (int i = 0; i < 36; i++, r += t) {
			// The int cast truncates toward zero, so points are rounded inward.
			int x = c + (int) (SCALE * Math.cos(t * i));
			int y = d + (int) (SCALE * Math.sin(t * i));
			CIRCLE_POINTS.addPoint(x, y);
		}
	}
}
