/*
 * Edit part for a transparent container figure that holds a message's labels. Layout is handed to
 * a MessageLabelLocator through the parent's layout constraint. Selection requests go to the
 * parent, so they resolve to the parent's target rather than to this part.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

public class MessageLabelEditPart extends AbstractEditPart {

	public IFigure createFigure() {
		TransparentContainerFigure figure = new TransparentContainerFigure();
		figure.setLocation(new Point(0, 0));
		return figure;
	}

	@Override
	public void createEditPolicies() {
		//No editpolicies
	}

	@Override
	public void refreshVisuals() {
		GraphicalEditPart parent = (GraphicalEditPart) getParent();
		if (parent != null) {
			// The locator is reinstalled on every refresh; without a parent, nothing is placed.
			parent.setLayoutConstraint(this, getFigure(), new MessageLabelLocator(this));
		}
	}
	
	@Override
	public EditPart getTargetEditPart(Request request) {
		if (REQ_SELECTION == request.getType()) {
			EditPart part = getParent();
			if (part != null) {
				return part.getTargetEditPart(request);
			}
			return null;
		}
		return super.getTargetEditPart(request);
	}
}
