/*
 * Names the segment of a wire's point path that a label sits beside, as EMF enumerator constants
 * with lookups by literal, name or value that return null when nothing matches. placeLabel and
 * placeLabelAlongPath turn a label's offsets and anchor type into a computed centre point. They
 * subtract half the label's size to get its top-left corner and write it only through moveLabelTo.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.util.AbstractEnumerator;

public final class LabelAnchorType 
	extends AbstractEnumerator {

	public static final int ALL_VALUE = 0;
	
	public static final int FIRST_PART_VALUE = 1;
	
	public static final int MIDDLE_PART_VALUE = 2;
	
	public static final int LAST_PART_VALUE = 3;
	
	public static final LabelAnchorType ALL = new LabelAnchorType(ALL_VALUE, "All", "All");
	
	public static final LabelAnchorType FIRST_PART = new LabelAnchorType(FIRST_PART_VALUE, "FirstPart", "FirstPart");
	
	public static final LabelAnchorType MIDDLE_PART = new LabelAnchorType(MIDDLE_PART_VALUE, "MiddlePart", "MiddlePart");
	
	public static final LabelAnchorType LAST_PART = new LabelAnchorType(LAST_PART_VALUE, "LastPart", "LastPart");
	
	private static final LabelAnchorType[] VALUES_ARRAY =
		new LabelAnchorType[] {
			ALL, 
			FIRST_PART, 
			MIDDLE_PART, 
			LAST_PART, 
		};
	
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	/**
	 * Handles only a path whose first and last points share a y. Here offsetX is a fraction of the
	 * horizontal span, offsetY is a pixel shift downward, and bend points between the ends are
	 * ignored.
	 */
	public final static void placeLabel(LabelEditModel label, PointList points) {
		Point start = null;

		Point end = null;
		Point startpoint = points.getFirstPoint();
		Point endpoint = points.getLastPoint();
		if (startpoint.y != endpoint.y) {
			LabelAnchorType.placeLabelAlongPath(label, points);
			return;
		}
		Dimension labelSize = label.getSize();
		double offsetY = label.getOffsetY();
		double offsetX = label.getOffsetX();
		// For start (10,50), end (110,50), offsetX 0.5 and offsetY 8, the span is 100, so the
		// centre is (60,58) and a 40x20 label goes to (40,48).
		Point labelLoc = startpoint.getTranslated((int) (endpoint.getTranslated(
				startpoint.getNegated()).x
				* offsetX), (int) offsetY);
		moveLabelTo(labelLoc.translate(-labelSize.width / 2,
				-labelSize.height / 2), label);
	}
	
	/**
	 * Here offsetX is a pixel distance along the chosen segment from its midpoint, and offsetY is
	 * a pixel distance across it. Each is turned into a vector by dividing by the segment length.
	 */
	public final static void placeLabelAlongPath(LabelEditModel label,
			PointList path) {
		Point start = null;

		Point end = null;
		int partCount = path.size();
		switch (label.getAnchorType().getValue()) {
		case ALL_VALUE:
			start = path.getFirstPoint();
			end = path.getLastPoint();
			break;
		case FIRST_PART_VALUE:
			start = path.getPoint(0);
			end = path.getPoint(1);
			break;
		case MIDDLE_PART_VALUE:
			// With 4 points the middle segment runs from point 1 to point 2; with 3 points it runs
			// from point 0 to point 1.
			start = path.getPoint(partCount / 2 - 1);
			end = path.getPoint(partCount / 2);
			break;
		case LAST_PART_VALUE:
			start = path.getPoint(partCount - 2);
			end = path.getPoint(partCount - 1);
			break;
		}

		Dimension labelSize = label.getSize();
		double offsetY = label.getOffsetY();
		double offsetX = label.getOffsetX();
		Point pathVector = end.getTranslated(start.getNegated());
		Point labelLoc = start.getTranslated(pathVector.getScaled(0.5D));
		double pathLength = pathVector.getDistance(new Point());
		labelLoc.translate(pathVector.getScaled(offsetX / pathLength));
		// Transposing (dx,dy) and negating y gives (dy,-dx), a quarter turn of the segment; for a
		// downward segment, a positive offsetY moves the label toward larger x.
		Point transposedVector = end.getTranslated(start.getNegated())
				.getTransposed().scale(1.0D, -1.0D);
		transposedVector.scale(offsetY / pathLength);
		labelLoc.translate(transposedVector);
		moveLabelTo(labelLoc.translate(-labelSize.width / 2,
				-labelSize.height / 2), label);
	}

	/**
	 * Skips the write when the point equals the current location; otherwise negative coordinates
	 * are clamped to 0.
	 */
	private static void moveLabelTo(Point labelLoc, LabelEditModel label) {
		if (!labelLoc.equals(label.getLocation2())) {
			if (labelLoc.x < 0) {
				labelLoc.x = 0;
			}
			if (labelLoc.y < 0) {
				labelLoc.y = 0;
			}
			label.setLocation(labelLoc);
		}
	}
	
	public static LabelAnchorType getByLiteral(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LabelAnchorType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static LabelAnchorType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LabelAnchorType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static LabelAnchorType getByValue(int value) {
		switch (value) {
			case ALL_VALUE: return ALL;
			case FIRST_PART_VALUE: return FIRST_PART;
			case MIDDLE_PART_VALUE: return MIDDLE_PART;
			case LAST_PART_VALUE: return LAST_PART;
		}
		return null;
	}

	private LabelAnchorType(int value, String name, String literal) {
		super(value, name, literal);
	}

}
