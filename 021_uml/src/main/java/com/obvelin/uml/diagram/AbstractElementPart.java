/*
 * Edit part for an element drawn as a non-opaque figure placed at the origin, whose real position
 * comes from the parent's layout through this part's ElementLocator, built with DEFAULT_SPACING.
 * Selection requests are handed to the parent, and a location change refreshes the connected wires
 * and then their routes.
 */
package com.obvelin.uml.diagram;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public class AbstractElementPart extends ModelObjectEditPart {

	public static final int DEFAULT_SPACING = 10;
	final private ElementLocator constraintHelper;

	public AbstractElementPart() {
		constraintHelper = new ElementLocator(this, DEFAULT_SPACING);
	}

	public IFigure createFigure() {
		NonOpaqueFigure figure = new NonOpaqueFigure();
		figure.setLocation(new Point(0, 0));
		return figure;
	}

	public EditPart getTargetEditPart(Request request) {
		// Selection is passed up so that clicking this element selects its parent; with no parent,
		// no edit part takes the request.
		if (RequestConstants.REQ_SELECTION == request.getType()) {
			EditPart parent = getParent();
			if (parent != null) {
				return parent.getTargetEditPart(request);
			}
			return null;
		}
		return super.getTargetEditPart(request);
	}

	public void onLocationChanged(PropertyChangeEvent event) {
		refreshWires();
		updateWireRoutes();
	}

	public void createEditPolicies() {

	}

	public void refreshVisuals() {
		GraphicalEditPart parent = (GraphicalEditPart) this.getParent();
		// A detached part has no parent layout, so no constraint is set.
		if(parent != null){
			parent.setLayoutConstraint(this, getFigure(), constraintHelper);
		}
	}
}
