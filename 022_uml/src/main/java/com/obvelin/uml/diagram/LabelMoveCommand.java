/*
 * Undoable move of a label attached to a connection. The constructor converts the drag delta from
 * absolute coordinates into the parent figure's coordinates and fixes the old and new locations.
 * execute stores the new location, turns auto size off and recomputes the label's offsets from the
 * connection segment its anchor type selects. undo restores the location, the auto-size flag and
 * both offsets.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class LabelMoveCommand extends CommandBase {
	public Point newPosition;
	public Point oldPosition;

	public LabelEditModel labelModel;
	public IFigure labelFigure;
	public boolean previousState;

	private double previousX;
	private double previousY;

	public LabelMoveCommand(LabelEditPart part, Point positionDeltaIn) {
		labelFigure = part.getFigure();
		labelModel = (LabelEditModel) part.getModel();
		IFigure parentFigure = labelFigure.getParent();
		Point opos = labelFigure.getBounds().getLocation();
		Point npos = opos.getTranslated(positionDeltaIn);
		// Translating both endpoints and subtracting them removes any scaling between absolute and
		// parent coordinates; under a zoom of 2, a drag of (20,10) becomes (10,5).
		parentFigure.translateToRelative(opos);
		parentFigure.translateToRelative(npos);
		Point positionDelta = npos.translate(opos.negate());

		oldPosition = labelFigure.getBounds().getLocation();
		newPosition = oldPosition.getTranslated(positionDelta);
	}

	@Override
	public String getLabel() {
		return Messages.getMessage(578);
	}

	@Override
	public void execute() {
		// The auto-size flag is saved before it is switched off so that undo can restore it.
		previousState = labelModel.isAutoSize();
		labelModel.setAutoSize(false);
		labelModel.setLocation(newPosition);

		IFigure parentFigure = labelFigure.getParent();
		PolylineConnection connect = null;
		// The label figure's parent is either the connection itself or a figure directly inside
		// it.
		if (parentFigure instanceof PolylineConnection) {
			connect = (PolylineConnection) parentFigure;
		} else {
			connect = (PolylineConnection) parentFigure.getParent();
		}
		LabelAnchorType anchor = labelModel.getAnchorType();
		PointList pointList = connect.getPoints();
		final int count = pointList.size();

		Point head = null;
		Point tail = null;

		// pick the connection segment the label is anchored to
		switch (anchor.getValue()) {
		case 0: {
			head = pointList.getFirstPoint();
			tail = pointList.getLastPoint();
		}
			break;
		case 1: {
			head = pointList.getPoint(0);
			tail = pointList.getPoint(1);
		}
			break;
		case 2: {
			head = pointList.getPoint(count / 2 - 1);
			tail = pointList.getPoint(count / 2);
		}
			break;
		case 3: {
			head = pointList.getPoint(count - 2);
			tail = pointList.getPoint(count - 1);
		}
			break;
		}
		// The old offsets are captured before updateControlPoint overwrites them, for undo.
		previousX = labelModel.getOffsetX();
		previousY = labelModel.getOffsetY();
		updateControlPoint(head, tail);
		// The parent and the connection are grown to contain the moved label, since draw2d clips
		// painting to figure bounds.
		Rectangle backgroundBounds = parentFigure.getBounds().getCopy().union(labelModel.getFigureBounds());
		parentFigure.setBounds(backgroundBounds);
		connect.setBounds(backgroundBounds.union(connect.getBounds()));
		labelModel.refresh();
	}

	/**
	 * Expresses the label center relative to the midpoint P0 of the segment head-tail. offsetX is
	 * its projection along the half-segment P1, and offsetY is its perpendicular distance, made
	 * negative when the cross product is negative. Example: head (0,0), tail (10,0) and center
	 * (8,3) give P0 (5,0), P1 (5,0) and P (3,3), so offsetX is 15/5 = 3 and offsetY is -sqrt(18-9)
	 * = -3.
	 */
	public void updateControlPoint(Point head, Point tail) {
		Point offset = new Point();

		Point labelCenter = labelModel.getFigureBounds().getCenter();
		Point P0 = head.getTranslated(tail.getTranslated(head.getNegated()).getScaled(0.5));
		Point P1 = tail.getTranslated(P0.getNegated());
		Point P = labelCenter.getTranslated(P0.getNegated());
		double distanceE = P.getDistance(offset);
		double distanceP1 = P1.getDistance(offset);
		double offsetX = 0.0;

		// A center exactly on the midpoint, or a zero-length segment, would divide by zero, so
		// offsetX stays 0.
		if (distanceE != 0 && distanceP1 != 0) {
			offsetX = distanceE * ((P.x * P1.x + P.y * P1.y) / (distanceP1 * distanceE));
		}

		labelModel.setOffsetX(offsetX);
		double offsetY = Math.sqrt(distanceE * distanceE - offsetX * offsetX);
		if (P.x * P1.y - P.y * P1.x < 0) {
			offsetY = -offsetY;
		}
		labelModel.setOffsetY(offsetY);
	}

	@Override
	public void undo() {
		labelModel.setAutoSize(previousState);
		labelModel.setLocation(oldPosition);
		labelModel.setOffsetX(previousX);
		labelModel.setOffsetY(previousY);
		labelModel.refresh();
	}
}
