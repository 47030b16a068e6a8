/*
 * Places a connection's label beside the middle segment of its polyline, but only while the label
 * is selected; otherwise it copies the connection's current points into the wire's edit model and
 * leaves the label where it is. For a wire whose source and target are the same element, the
 * position comes from the side of the source shape the wire leaves; for any other wire it comes
 * from the slope and direction of the middle segment. After the label moves, the connection
 * figure's bounds are widened to cover it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Ray;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Locator that places a connection label next to the middle segment of its
 * connection
 */
public class ConnectionLabelLocator implements Locator {

	/**
	 * Gap in pixels kept between the label and the line or shape it sits next to.
	 */
	public int offset;
	public AbstractModelEditPart connectionPart;
	public ConnectionLabelLocator(AbstractModelEditPart connectionPart,
			int offset) {
		super();
		this.connectionPart = connectionPart;
		this.offset = offset;
	}

	/**
	 * Figures of any other type are ignored.
	 */
	public void relocate(IFigure figure) {
		if(figure instanceof DiagramLabel2){
			relocateLabel(figure,(DiagramLabel2)figure);
		}
	}
	
	public void relocateLabel(IFigure figure,DiagramLabel2 label){
		// The label's parent must be the connection, and the connection needs at least two points.
		PolylineConnection conn = (PolylineConnection) figure.getParent();
		PointList list = conn.getPoints();
		int size = list.size();
		// Takes the middle pair of points: with 4 points these are indices 1 and 2, and with 2
		// points they are indices 0 and 1.
		Point start = list.getPoint(size / 2 - 1);
		Point end = list.getPoint(size / 2);
		if(!label.getSelected()){
			((WireEditModel)connectionPart.getParent().getModel()).setPoints(conn.getPoints());
			return;
		}
		Point offsetPoint = null;
		WireEditModel modle = (WireEditModel) ((WireEditPart2) connectionPart
				.getParent()).getModel();
		// This copy is taken before the label moves, so the union further down uses the label's
		// earlier box.
		Rectangle bounds = label.getBounds().getCopy();
		if (modle.getSource() == modle.getTarget()) {
			offsetPoint = computeSideOffset(modle, start, end, bounds);
		} else {
			offsetPoint = computeOffset(start, end, bounds);
		}
		// Coming from relocate, the two arguments are the same object, so from here on figure is
		// the connection and not the label.
		if (label == figure) {
			figure = label.getParent();
		}
		label.setLocation(offsetPoint.translate(label.getOffset()));
		
		Rectangle parentBounds=figure.getBounds().getCopy();
		parentBounds.union(bounds);
		figure.setBounds(parentBounds);
	}

	/**
	 * The label is placed around the segment's midpoint, and the sign of end minus start picks one
	 * of four direction cases. Example: start (0,0), end (100,0), a 40x20 label and offset 5 give
	 * cos=1, sin=0, k=0, xi_temp=25 and midpoint (50,0). The first case then yields (50+10-25,
	 * 0-20) = (35,-20), so the label sits just above the line.
	 */
	public Point computeOffset(Point start, Point end, Rectangle offsetRel) {
		Point startPoint = start;
		Point endPoint = end;
		Ray ray = new Ray(startPoint, endPoint);
		double k = (double) ray.y / (double) ray.x;
		boolean verticle = ray.x == 0;
		// On a vertical segment the slope would divide by zero, so k is forced to 0. In that case
		// cos is 0 as well, so every term that uses k drops out.
		if (verticle) {
			k = 0;
		}
		double length = Math.sqrt(ray.x * ray.x + ray.y * ray.y);
		double cos = ray.x / length;
		double sin = ray.y / length;
		// to locate
		Point loc = startPoint.getTranslated(ray.x / 2, ray.y / 2);
		Point offsetPoint = endPoint.getTranslated(startPoint.getNegated());
		double xi_ = offsetRel.width / 2.0;
		double eta_ = offsetRel.height / 2.0;
		double xi_temp = cos * (xi_ + offset);
		double eta_temp = sin * eta_;

		if (offsetPoint.x >= 0 && offsetPoint.y >= 0) {
			loc.x = (int) (loc.x + (2 * offset - xi_temp));
			loc.y = (int) (loc.y - (cos * (offsetRel.height + xi_temp * k) + eta_temp));
		} else if (offsetPoint.x > 0 && offsetPoint.y < 0) {
			loc.x = (int) (loc.x + (2 * offset - xi_temp));
			loc.y = (int) (loc.y - (cos * xi_temp * k - eta_temp));
		} else if (offsetPoint.x <= 0 && offsetPoint.y <= 0) {
			loc.x = (int) (loc.x + (2 * offset + xi_temp));
			loc.y = (int) (loc.y + (cos * (offsetRel.height - xi_temp * k) + eta_temp));
		} else if (offsetPoint.x < 0 && offsetPoint.y > 0) {
			loc.x = (int) (loc.x + (2 * offset + xi_temp));
			loc.y = (int) (loc.y - (eta_temp + cos * xi_temp * k));
		}
		return loc;
	}

	/**
	 * Used for self-loops: the label goes outside the start point, on whichever side of a
	 * source-sized rectangle the source end lies. The segment's direction then decides which way
	 * it shifts along that side.
	 */
	public Point computeSideOffset(WireEditModel model, Point start, Point end,
			Rectangle rel) {
		Point targetPoint = model.getSourceEnd().getLocation2();
		Dimension modelSize = model.getSource().getSize();
		Rectangle sourceRect = new Rectangle(0, 0, modelSize.width,
				modelSize.height);
		Point location = start.getCopy();
		int side = RectangleHelper.getSide(sourceRect, targetPoint);
		switch (side) {
		case PositionConstants.EAST:
			location.x += offset;
			// Example for EAST: if the segment runs downward, the label moves offset down;
			// otherwise it moves up by offset plus its own height, so its bottom edge stays clear
			// of the line.
			if (start.y < end.y) {
				location.y += offset;

			} else {
				location.y -= (offset + rel.height);
			}
			break;
		case PositionConstants.WEST:
			location.x -= (offset + rel.width);
			if (start.y < end.y) {
				location.y += offset;

			} else {
				location.y -= (offset + rel.height);
			}
			break;
		case PositionConstants.SOUTH:
			location.y += offset;
			if (start.x < end.x) {
				location.x += offset;
			} else {
				location.x -= (offset + rel.width);
			}
			break;
		case PositionConstants.NORTH:
			location.y -= (offset + rel.height);
			if (start.x < end.x) {
				location.x += offset;
			} else {
				location.x -= (offset + rel.width);
			}
			break;
		}
		// When the side is not one of the four compass directions, the start point is returned
		// unchanged.
		return location;
	}
}
