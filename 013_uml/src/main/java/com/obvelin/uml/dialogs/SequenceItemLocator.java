package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Locator implementation that locates a figure according to another figure.
 * Guests of the locator are placed at anchors on the left and right side of the
 * owner figure, or on its center line below the header.
 * 
 */
public class SequenceItemLocator extends FigureLocator {

	/**
	 * Offset from the owner's top-left corner, fixed from the owner's bounds at construction;
	 * later resizing of the owner does not recompute it.
	 */
	private Point referencePoint;
	private boolean reversed;

	/**
	 * Constructs a SequenceItemLocator that computes its reference point from
	 * the given point relative to the owner figure.
	 * 
	 * @param owner
	 *            The reference figure
	 * @param point
	 * @param reversed
	 */
	public SequenceItemLocator(LifelineHeaderFigure owner, Point point,
			boolean reversed) {
		super(owner);
		computeReferencePoint(point, reversed);
	}

	/**
	 * Below the header the point sits on the center line, no higher than MIN_ITEM_Y; reversed
	 * header points go to the center at MIN_ITEM_Y; other header points snap to the nearer side
	 * edge and keep their y.
	 */
	private void computeReferencePoint(Point point, boolean reversed) {
		Rectangle ownerBounds = ((LifelineHeaderFigure) getOwner()).getBounds();
		Point refPoint = new Point();
		int middleX = ownerBounds.width / 2;
		if (point.y > SequenceItemSizeHelper.HEADER_HEIGHT) {
			refPoint.x += middleX;
			refPoint.y += point.y < SequenceItemSizeHelper.MIN_ITEM_Y ? SequenceItemSizeHelper.MIN_ITEM_Y : point.y;
		} else if (reversed) {
			refPoint.x += middleX;
			refPoint.y += SequenceItemSizeHelper.MIN_ITEM_Y;
		} else {
			// Left half of the owner gives x 0, right half gives the full width: with width 100, x
			// 30 becomes 0 and x 60 becomes 100.
			refPoint.x += point.x < middleX ? 0 : ownerBounds.width;
			refPoint.y += point.y;
		}
		referencePoint = refPoint;
	}

	public Point getLocation(Point input) {
		Point location = getOwner().getBounds().getLocation();
		location = location.translate(referencePoint);
		location = adjustLocation(location);
		// PrecisionPoint keeps fractional coordinates when translateToAbsolute scales the point
		// under zoom.
		Point copy = new PrecisionPoint(location);
		getOwner().translateToAbsolute(copy);
		return copy;
	}

	/**
	 * Returns the reference point.
	 * 
	 * @return The reference point
	 */
	public Point getReferencePoint() {
		return referencePoint;
	}

}
