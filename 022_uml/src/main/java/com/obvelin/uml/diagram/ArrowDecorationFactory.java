/*
 * Builds draw2d end decorations for diagram connections: filled or hollow triangles, diamonds,
 * circles, a plain line head and a chevron. Four static point templates are filled once in the
 * static block and shared by the factory methods, and each method returns a new decoration made
 * from a template, a scale and a fill colour. The templates put the tip at the origin and extend
 * along negative x, so the decoration's rotation aims the tip at the connection end.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.PointList;

public class ArrowDecorationFactory {

	/**
	 * Four corner points from (0,0) to (-4,0), half as tall as they are long; at scale 4 the
	 * diamond spans 16 by 8 units.
	 */
	private static final PointList diamondPoints = new PointList();

	/**
	 * Triangle with its tip at (0,0) and its base at x = -4; the scale of 6 in createWhiteArrow
	 * moves the base to x = -24, with corners at y = 6 and y = -6.
	 */
	private static final PointList arrowPoints = new PointList();

	private static final PointList linePoints = new PointList();

	/**
	 * The polyline returns to (-1,0) between the outer points, so four strokes radiate from that
	 * shared point to (-2,1), (-2,-1), (0,-1) and (0,1).
	 */
	private static final PointList chevronPoints = new PointList();

	static {
		diamondPoints.addPoint(0, 0);
		diamondPoints.addPoint(-2, 1);
		diamondPoints.addPoint(-4, 0);
		diamondPoints.addPoint(-2, -1);
		arrowPoints.addPoint(0, 0);
		arrowPoints.addPoint(-4, 1);
		arrowPoints.addPoint(-4, -1);
		linePoints.addPoint(0, 0);
		linePoints.addPoint(-4, 1);

		chevronPoints.addPoint(-2, 1);
		chevronPoints.addPoint(-1, 0);
		chevronPoints.addPoint(-2, -1);
		chevronPoints.addPoint(-1, 0);
		chevronPoints.addPoint(0, -1);
		chevronPoints.addPoint(-1, 0);
		chevronPoints.addPoint(0, 1);
	}

	public static RotatableDecoration createWhiteArrow() {
		final PolygonDecoration arrow = new PolygonDecoration();
		arrow.setTemplate(arrowPoints);
		arrow.setScale(6, 6);
		arrow.setFill(true);
		arrow.setBackgroundColor(ColorConstants.white);
		return arrow;
	}

	public static RotatableDecoration createOpenArrow() {
		return createPolylineArrow();
	}

	/**
	 * No template is set, so the shape comes from PolylineDecoration's default; createOpenArrow
	 * returns the same result.
	 */
	public static RotatableDecoration createPolylineArrow() {
		final PolylineDecoration arrow = new PolylineDecoration();
		arrow.setScale(5, 5);
		return arrow;
	}

	public static RotatableDecoration createBlackArrow() {
		final PolygonDecoration arrow = new PolygonDecoration();
		arrow.setTemplate(arrowPoints);
		// Scales 4 along the shaft and 6 across it, so the base sits at x = -16 instead of -24: a
		// shorter triangle with the same width as createWhiteArrow's.
		arrow.setScale(4, 6);
		arrow.setFill(true);
		arrow.setBackgroundColor(ColorConstants.black);
		return arrow;
	}

	public static RotatableDecoration createSmallBlackArrow() {
		final PolygonDecoration arrow = new PolygonDecoration();
		arrow.setTemplate(arrowPoints);
		arrow.setScale(3, 3);
		arrow.setFill(true);
		arrow.setBackgroundColor(ColorConstants.black);
		return arrow;
	}

	public static RotatableDecoration createLineHead() {
		final PolylineDecoration arrow = new PolylineDecoration();
		arrow.setTemplate(linePoints);
		arrow.setScale(4, 4);
		arrow.setFill(false);
		return arrow;
	}

	public static RotatableDecoration createCustomArrow() {
		final CustomArrowDecoration arrow = new CustomArrowDecoration();
		arrow.setScale(5, 5);
		arrow.setBackgroundColor(ColorConstants.white);
		return arrow;
	}

	public static RotatableDecoration createWhiteDiamond() {
		final PolygonDecoration pd = new PolygonDecoration();
		pd.setTemplate(diamondPoints);
		pd.setScale(4, 4);
		pd.setFill(true);
		pd.setBackgroundColor(ColorConstants.white);
		return pd;
	}

	public static RotatableDecoration createBlackDiamond() {
		final PolygonDecoration pd = new PolygonDecoration();
		pd.setTemplate(diamondPoints);
		pd.setScale(4, 4);
		pd.setFill(true);
		pd.setBackgroundColor(ColorConstants.black);
		return pd;
	}

	public static RotatableDecoration createFilledShape() {
		final CircleDecoration cd = new CircleDecoration();
		cd.setScale(4, 4);
		cd.setFill(true);
		return cd;
	}

	public static RotatableDecoration createWhiteFilledShape() {
		final CircleDecoration cd = new CircleDecoration();
		cd.setScale(4, 4);
		cd.setFill(true);
		cd.setBackgroundColor(ColorConstants.white);
		return cd;
	}

	public static RotatableDecoration createWhiteFilledArrow() {
		final CircleDecoration cd = new CircleDecoration();
		cd.setScale(4, 4);
		cd.setFill(true);
		cd.setBackgroundColor(ColorConstants.white);
		return cd;
	}

	public static RotatableDecoration createChevronArrow() {
		final PolylineDecoration arrow = new PolylineDecoration();
		arrow.setTemplate(chevronPoints);
		arrow.setScale(4, 4);
		return arrow;
	}
}
