/*
 * Positions the first Label child of a polyline connection using only the wire's start and end
 * points; other figures, and wires with no label, are left untouched.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

public class ConnectionLabelLayout extends AbstractLayout3 {
	@Override
	public void layout(IFigure f) {
		if (!(f instanceof PolylineConnection))
			return;
		PolylineConnection wire = (PolylineConnection) f;
		Label label = findLabelChild(wire);
		if (label == null)
			return;
		Dimension labelSize = label.getPreferredSize();
		label.setSize(labelSize);

		PointList points = wire.getPoints();
		Point ps = wire.getStart();
		Point pe = wire.getEnd();

		// A straight horizontal two-point wire puts the label centred above the line: start
		// (0,100), end (200,100) and label 40x10 give x = (200-0-40)/2+0 = 80 and y = 100-10-5 =
		// 85.
		if (points.size() == 2) {
			if (ps.y == pe.y) {
				int x = (pe.x - ps.x - labelSize.width) / 2 + ps.x;
				int y = ps.y - labelSize.height - 5;
				label.setLocation(new Point(x, y));
				return;
			} else {
				Point center = new Point((ps.x + pe.x) / 2, (ps.y + pe.y) / 2);
				center.translate(-labelSize.width / 2, -labelSize.height / 2);
				label.setLocation(center);
				return;

			}
		}
		// Every other wire, including one with bend points, centres the label on the midpoint of
		// start and end: start (0,0), end (100,50) and label 40x10 give (50,25), shifted to
		// (30,20).
		Point center = new Point((ps.x + pe.x) / 2, (ps.y + pe.y) / 2);
		center.translate(-labelSize.width / 2, -labelSize.height / 2);
		label.setLocation(center);
	}

	/**
	 * Returns the first Label in child order, or null when there is none.
	 */
	private Label findLabelChild(PolylineConnection wire) {
		for (Iterator iter = wire.getChildren().iterator(); iter.hasNext();) {
			Object child = iter.next();
			if (child instanceof Label) {
				return (Label) child;
			}
		}
		return null;
	}

	private TransparentContainerFigure findFirstLpChild(PolylineConnection wire) {
		for (Iterator iter = wire.getChildren().iterator(); iter.hasNext();) {
			Object child = iter.next();
			if (child instanceof TransparentContainerFigure) {
				return (TransparentContainerFigure) child;
			}
		}
		return null;
	}

	private TransparentContainerFigure findSecondLpChild(PolylineConnection wire) {
		for (Iterator iter = wire.getChildren().iterator(); iter.hasNext();) {
			Object child = iter.next();
			if (child instanceof TransparentContainerFigure) {
				return (TransparentContainerFigure) child;
			}
		}
		return null;
	}
}
