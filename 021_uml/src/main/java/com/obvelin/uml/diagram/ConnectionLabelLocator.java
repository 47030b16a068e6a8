/*
 * Locator that, for label figures, copies the parent connection's current start and end points
 * into the label before the inherited relocation runs.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;

public class ConnectionLabelLocator extends BoundsHelper {

	public ConnectionLabelLocator(AbstractModelEditPart owner, int position) {
		super(owner, position);
	}

	public void relocate(IFigure target) {
		if(target instanceof LabelFigure) {
			LabelFigure label = (LabelFigure) target;
			// The label's parent is cast to PolylineConnection, so a label under any other figure
			// throws ClassCastException; targets that are not labels go straight to the inherited
			// relocation.
			PolylineConnection connection = (PolylineConnection) target.getParent();
			Point start = connection.getStart();
			Point end = connection.getEnd();
			label.setStart(start);
			label.setEnd(end);
		}
		super.relocate(target);
	}

}
