/*
 * Undoable move of a connection label. The constructor turns a drag delta into a target location
 * in the parent figure's coordinates. execute unfixes the label, moves it, and records its offset
 * from one segment of the owning polyline, chosen by the label's anchor type. execute also saves
 * the previous fixed flag and offsets, so undo can restore them together with the original
 * location.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class MoveLabelCommand extends AbstractAction {

	public IFigure figure;
	public Point originalPoint;
	public Point startPoint;
	public LabelEditModel labelModel;
	/**
	 * Fixed state before execute, restored by undo.
	 */
	public boolean wasFixed;
	private double oldOffsetX;
	private double oldOffsetY;
	
	public MoveLabelCommand(LabelEditPart2 labelPart, Point delta) {
		figure = labelPart.getFigure();
		labelModel = (LabelEditModel)labelPart.getModel();
		
		// Both ends of the delta are converted to parent-relative coordinates and then subtracted,
		// so the delta is expressed in the parent's space before it is applied to the current
		// location.
		IFigure parent = figure.getParent();

		Point oldPoint = figure.getBounds().getLocation();
		Point newPoint = oldPoint.getTranslated(delta);
		parent.translateToRelative(oldPoint);
		parent.translateToRelative(newPoint);
		Point relativeDelta = newPoint.translate(oldPoint.negate());
		
		originalPoint = figure.getBounds().getLocation();
		startPoint = originalPoint.getTranslated(relativeDelta);
	}

	public String getLabel() {
		return Messages.getString(578);
	}

	public void execute() {
		wasFixed = labelModel.isFixed();
		labelModel.setFixed(false);
		
		labelModel.setLocation(startPoint);

		IFigure parent = figure.getParent();

		// The label figure sits either directly on the connection or one level below it.
		PolylineConnection connection = null;
		if (parent instanceof PolylineConnection)
			connection = (PolylineConnection)parent;
		else
			connection = (PolylineConnection)parent.getParent();
		
		LabelAnchorType anchorType = labelModel.getAnchorType();
		PointList points = connection.getPoints();
		int size = points.size();
		Point pnt1 = null;
		Point pnt2 = null;
		
		// Picks the segment to measure against: 0 uses the first and last points, 1 the first
		// segment, 2 the middle segment and 3 the last segment; with 5 points, case 2 uses points
		// 1 and 2.
		switch (anchorType.getValue()) {
			case 0:
				{
					pnt1 = points.getFirstPoint();
					pnt2 = points.getLastPoint();
					break;
				}
			case 1:
				{
					pnt1 = points.getPoint(0);
					pnt2 = points.getPoint(1);
					break;
				}
			case 2:
				{
					pnt1 = points.getPoint(size/2 - 1);
					pnt2 = points.getPoint(size/2);
					break;
				}
			case 3:
				{
					pnt1 = points.getPoint(size-2);
					pnt2 = points.getPoint(size-1);
					break;
				}
			default:
			}
		
		oldOffsetX = labelModel.getOffsetX();
		oldOffsetY = labelModel.getOffsetY();
		computeLabelOffset(pnt1, pnt2);
		
		// The parent's bounds, and then the connection's bounds, are grown to cover the label's
		// new bounds, so the moved label is not left outside them.
		Rectangle locationBounds = parent.getBounds().getCopy().union(labelModel.getBounds());
		parent.setBounds(locationBounds);
		
		Rectangle rect = locationBounds.union(connection.getBounds());
		connection.setBounds(rect);
		labelModel.fireModelChanged();
	}

	/**
	 * Stores the label centre's offset from the midpoint of the segment
	 * point1-point2: along the segment and perpendicular to it (signed).
	 */
	public void computeLabelOffset(Point point1,
			Point point2)
	{
        Point origin = new Point();
        Point labelcenter = this.labelModel.getBounds().getCenter();
        
        Point midPoint = point1.getTranslated(point2.getTranslated(point1.getNegated()).getScaled(0.5D));
        Point direction = point2.getTranslated(midPoint.getNegated());
        Point centerOffset = labelcenter.getTranslated(midPoint.getNegated());
        
        double centerDistance = centerOffset.getDistance(origin);
        double directionLength = direction.getDistance(origin);
        // offsetX is the projection of the centre offset onto the direction, and offsetY is the
        // remaining perpendicular length, negated when the cross product is negative. For segment
        // (0,0)-(10,0) and centre (8,4), the midpoint is (5,0), the direction (5,0) and the centre
        // offset (3,4), which gives offsetX 3 and offsetY -4. The zero checks avoid dividing by
        // zero when the centre lies on the midpoint or the segment has no length.
        double offset = (centerDistance == 0 || directionLength == 0) ? 0 : (centerOffset.x * direction.x + centerOffset.y * direction.y) / (directionLength * centerDistance);
        offset *= centerDistance;
        this.labelModel.setOffsetX(offset);
        offset = Math.sqrt(centerDistance * centerDistance - offset * offset);
        if(centerOffset.x * direction.y - centerOffset.y * direction.x < 0)
            offset = -offset;
        this.labelModel.setOffsetY(offset);
    }

	/**
	 * Relies on the fixed flag and offsets that execute saved.
	 */
	public void undo() {
		labelModel.setFixed(wasFixed);
		labelModel.setLocation(originalPoint);
		labelModel.setOffsetX(oldOffsetX);
		labelModel.setOffsetY(oldOffsetY);
		labelModel.refresh();
	}

}
