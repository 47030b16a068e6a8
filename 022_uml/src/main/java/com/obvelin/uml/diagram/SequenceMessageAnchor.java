/*
 * Anchors a sequence message to a lifeline at a point fixed at construction, relative to the
 * figure's top-left, then turns it into absolute coordinates on each location request.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class SequenceMessageAnchor extends LocatedConnectionAnchor {

	private Point referencePoint;
	private boolean pointBased;

	public SequenceMessageAnchor(LifelineFigure owner, Point pointSrc, boolean isStart) {
		super(owner);
		computeReferencePoint(pointSrc, isStart);
	}

	/**
	 * Bounds are read once, so later width changes don't move x. Below the header the point sits
	 * on the center line, no higher than compactHeight; in the header a start anchor goes to
	 * center at compactHeight and an end anchor to the nearer side. Example: width 80 gives adj
	 * 40, so an end point at x 50 gets x 80.
	 */
	private void computeReferencePoint(Point pointSrc, boolean isStart) {
		Rectangle bounds = ((LifelineFigure) getOwner()).getBounds();
		Point point = new Point();
		int adj = bounds.width / 2;
		if (pointSrc.y > SequenceItemSizeHelper.headerHeight) {
			point.x += adj;
			if (pointSrc.y < SequenceItemSizeHelper.compactHeight) {
				point.y += SequenceItemSizeHelper.compactHeight;
			} else {
				point.y += pointSrc.y;
			}
		} else if (isStart) {
			point.x += adj;
			point.y += SequenceItemSizeHelper.compactHeight;
		} else {
			point.x += pointSrc.x < adj ? 0 : bounds.width;
			point.y += pointSrc.y;
		}
		referencePoint = point;
	}

	public Point getLocation(Point ref) {
		Rectangle bounds = getOwner().getBounds();
		Point location = bounds.getLocation().translate(referencePoint);
		location = applyConnectorLocator(location);
		PrecisionPoint p = new PrecisionPoint(location);
		getOwner().translateToAbsolute(p);
		return p;
	}

	public Point getReferencePoint() {
		return referencePoint;
	}

}
