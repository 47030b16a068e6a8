/*
 * Edit part for a label placed along a connection. Its figure is a label container positioned by
 * an indexed locator at a fixed offset, and selection requests are passed to the parent part.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public class ConnectionLabelEditPart extends AbstractModelEditPart {
	static boolean enabled = true;

	static final int OFFSET = 10;

	private Locator locator = new IndexedLabelLocator(this, OFFSET);

	protected IFigure createFigure() {
		ConnectionLabelContainer figure = new ConnectionLabelContainer();
		// The container starts at the origin; the parent's layout constraint then moves it.
		figure.setLocation(new Point(0, 0));
		return figure;
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		// Only selection requests are redirected, so selecting the label selects its parent; other
		// requests use the default lookup.
		if (RequestConstants.REQ_SELECTION != request.getType())
			return super.getTargetEditPart(request);
		EditPart parent = getParent();
		if (parent != null) {
			return parent.getTargetEditPart(request);
		}
		// A label with no parent is not a target.
		return null;
	}

	@Override
	protected void createEditPolicies() {
	}

	@Override
	protected void refreshVisuals() {
		GraphicalEditPart parent = (GraphicalEditPart) getParent();
		if (parent != null) {
			// Placement is a layout constraint on the parent, not a location on the figure, so the
			// locator decides where the label sits.
			parent.setLayoutConstraint(this, getFigure(), locator);
		}
	}
}
