/*
 * Static factories that build draw2d RotatableDecoration objects for connection ends. Each factory
 * combines a point template, a scale, a fill flag and sometimes a background colour. The templates
 * are unit shapes with their tip at the origin that extend into negative x, so after scaling and
 * rotation the shape trails back along the connection from its end point. Every call returns a new
 * decoration object. The four static templates are built once in static initializers and handed to
 * several factories.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.PointList;

public class ArrowDecorations {

	/**
	 * Diamond four units long and two high: tip at (0,0), far point at (-4,0), side points at
	 * (-2,1) and (-2,-1).
	 */
	private static final PointList DIAMOND_TEMPLATE;

	static {
		DIAMOND_TEMPLATE = new PointList();
		DIAMOND_TEMPLATE.addPoint(0, 0);
		DIAMOND_TEMPLATE.addPoint(-2, 1);
		DIAMOND_TEMPLATE.addPoint(-4, 0);
		DIAMOND_TEMPLATE.addPoint(-2, -1);
	}

	/**
	 * Triangle with its tip at the origin and its base on x = -4, spanning y from -1 to 1.
	 */
	private static final PointList ARROW_HEAD_TEMPLATE;

	static {
		ARROW_HEAD_TEMPLATE = new PointList();
		ARROW_HEAD_TEMPLATE.addPoint(0, 0);
		ARROW_HEAD_TEMPLATE.addPoint(-4, 1);
		ARROW_HEAD_TEMPLATE.addPoint(-4, -1);
	}

	/**
	 * Only two points, so it draws a single stroke from the tip back to (-4,1).
	 */
	private static final PointList LINE_ARROW_TEMPLATE;

	static {
		LINE_ARROW_TEMPLATE = new PointList();
		LINE_ARROW_TEMPLATE.addPoint(0, 0);
		LINE_ARROW_TEMPLATE.addPoint(-4, 1);
	}

	/**
	 * Seven points that keep returning to (-1,0) between outer points at x = -2 and x = 0, drawn
	 * as an open zigzag.
	 */
	private static final PointList ZIGZAG_TEMPLATE;

	static {
		ZIGZAG_TEMPLATE = new PointList();
		ZIGZAG_TEMPLATE.addPoint(-2, 1);
		ZIGZAG_TEMPLATE.addPoint(-1, 0);
		ZIGZAG_TEMPLATE.addPoint(-2, -1);
		ZIGZAG_TEMPLATE.addPoint(-1, 0);
		ZIGZAG_TEMPLATE.addPoint(0, -1);
		ZIGZAG_TEMPLATE.addPoint(-1, 0);
		ZIGZAG_TEMPLATE.addPoint(0, 1);
	}

	public static RotatableDecoration createSmallBlackArrow() {
		final PolygonDecoration decoration = new PolygonDecoration();
		decoration.setTemplate(ARROW_HEAD_TEMPLATE);
		// Scale 6 by 6 puts the base 24 pixels behind the tip and makes it 12 pixels wide.
		decoration.setScale(6, 6);
		decoration.setFill(true);
		// The polygon interior is painted with the background colour, which is white here.
		decoration.setBackgroundColor(ColorConstants.white);
		return decoration;
	}

	public static RotatableDecoration createOpenArrowLine() {
		// Delegates, so it returns exactly what createWhiteCircle builds.
		return createWhiteCircle();
	}

	public static RotatableDecoration createWhiteCircle() {
		// No template is set, so the polyline keeps its default template, scaled by 5.
		final PolylineDecoration decoration = new PolylineDecoration();
		decoration.setScale(5, 5);
		return decoration;
	}

	public static RotatableDecoration createWhiteDiamond() {
		final PolygonDecoration decoration = new PolygonDecoration();
		decoration.setTemplate(DIAMOND_TEMPLATE);
		// Scale 4 by 6 maps the diamond to (0,0), (-8,6), (-16,0), (-8,-6), which is 16 pixels
		// long and 12 wide.
		decoration.setScale(4, 6);
		decoration.setFill(true);
		decoration.setBackgroundColor(ColorConstants.white);
		return decoration;
	}

	public static RotatableDecoration createBlackDiamond() {
		final PolygonDecoration decoration = new PolygonDecoration();
		decoration.setTemplate(DIAMOND_TEMPLATE);
		// Scale 3 gives a black-filled diamond 12 pixels long and 6 wide.
		decoration.setScale(3, 3);
		decoration.setFill(true);
		decoration.setBackgroundColor(ColorConstants.black);
		return decoration;
	}

	public static RotatableDecoration createFilledShape() {
		final PolylineDecoration decoration = new PolylineDecoration();
		decoration.setTemplate(LINE_ARROW_TEMPLATE);
		// The stroke runs from the tip to (-16,4).
		decoration.setScale(4, 4);
		decoration.setFill(false);
		return decoration;
	}

	public static RotatableDecoration createWhiteFilledShape() {
		// Only scale and background colour are set on the CircleDecoration; fill is not touched
		// here.
		CircleDecoration circleDecoration = new CircleDecoration();
		circleDecoration.setScale(5, 5);
		circleDecoration.setBackgroundColor(ColorConstants.white);
		return circleDecoration;
	}

	public static RotatableDecoration createWhiteFilledShapeAlt() {
		final PolygonDecoration decoration = new PolygonDecoration();
		decoration.setTemplate(DIAMOND_TEMPLATE);
		// Same white diamond, but 16 by 8 pixels instead of 16 by 12.
		decoration.setScale(4, 4);
		decoration.setFill(true);
		decoration.setBackgroundColor(ColorConstants.white);
		return decoration;
	}

	public static RotatableDecoration createCircleDecoration() {
		final PolygonDecoration decoration = new PolygonDecoration();
		// Black-filled diamond, 16 by 8 pixels.
		decoration.setTemplate(DIAMOND_TEMPLATE);
		decoration.setScale(4, 4);
		decoration.setFill(true);
		decoration.setBackgroundColor(ColorConstants.black);
		return decoration;
	}

	public static RotatableDecoration createPlainFilledShape() {
		final CustomArrowDecoration decoration = new CustomArrowDecoration();
		// No template or background colour is set here; only scale and fill.
		decoration.setScale(4, 4);
		decoration.setFill(true);
		return decoration;
	}

	public static RotatableDecoration createFilledShapeWithBackground() {
		final CustomArrowDecoration decoration = new CustomArrowDecoration();
		decoration.setScale(4, 4);
		decoration.setFill(true);
		decoration.setBackgroundColor(ColorConstants.white);
		return decoration;
	}

	public static RotatableDecoration createFilledShapeWithBackgroundAlt() {
		// Same settings as createFilledShapeWithBackground; each call still returns a separate
		// object.
		final CustomArrowDecoration decoration = new CustomArrowDecoration();
		decoration.setScale(4, 4);
		decoration.setFill(true);
		decoration.setBackgroundColor(ColorConstants.white);
		return decoration;
	}

	public static RotatableDecoration createZigzagArrow() {
		final PolylineDecoration decoration = new PolylineDecoration();
		decoration.setTemplate(ZIGZAG_TEMPLATE);
		// At scale 4 the zigzag spans 8 pixels back from the end and 4 pixels to either side.
		decoration.setScale(4, 4);
		return decoration;
	}

}
