/*
 * Frame part that builds a ConnectionLabelContainer at the origin, has no edit policies, and
 * places itself in its parent with an IndexedLabelLocator using a 10-pixel margin. Selection
 * requests pass to its parent, and a location change refreshes location and then bounds.
 */
package com.obvelin.uml.dialogs;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public class EmptyFrameEditPart extends ElementEditPart {

	static final int MARGIN = 10;
	private final IndexedLabelLocator layout = new IndexedLabelLocator(this, MARGIN);

	protected IFigure createFigure() {
		ConnectionLabelContainer figure = new ConnectionLabelContainer();
		figure.setLocation(new Point(0, 0));
		return figure;
	}

	public EditPart getTargetEditPart(Request request) {
		// Selection requests go to the parent; with no parent, nothing is targeted.
		if (RequestConstants.REQ_SELECTION != request.getType())
			return super.getTargetEditPart(request);
		EditPart theParent = getParent();
		if (theParent != null)
			return theParent.getTargetEditPart(request);
		return null;
	}

	@Override
	protected void onLocationChanged(PropertyChangeEvent evt) {
		refreshLocation();
		refreshBounds();
	}

	protected void createEditPolicies() {
	}

	protected void refreshVisuals() {
		GraphicalEditPart theParent = (GraphicalEditPart) getParent();
		// A part that has no parent yet is left unplaced.
		if (theParent != null)
			theParent.setLayoutConstraint(this, getFigure(), layout);
	}
}
