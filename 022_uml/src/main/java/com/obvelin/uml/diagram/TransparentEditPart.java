/*
 * Edit part for a transparent container figure that passes selection requests to its parent and is
 * placed by the parent with an ElementLocator spaced by SPACING.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public class TransparentEditPart extends AbstractEditPart {
	public static boolean enabled = true;
	public static final int SPACING = 10;
	private final ElementLocator constraint;

	public IFigure createFigure() {
		TransparentContainerFigure figure = new TransparentContainerFigure();
		figure.setLocation(new Point(0, 0));
		return figure;
	}

	public TransparentEditPart() {
		constraint = new ElementLocator(this, SPACING);
	}

	public EditPart getTargetEditPart(Request request) {
		// Selection requests go to the parent's target part, so clicking this part selects its
		// parent; with no parent nothing is targeted.
		if (RequestConstants.REQ_SELECTION != request.getType())
			return super.getTargetEditPart(request);
		EditPart parent = getParent();
		if (parent != null)
			return parent.getTargetEditPart(request);
		return null;
	}

	public void createEditPolicies() {
	}

	public void refreshVisuals() {
		// The parent lays this figure out with the locator built in the constructor.
		GraphicalEditPart parent = (GraphicalEditPart) getParent();
		if (parent != null)
			parent.setLayoutConstraint(this, getFigure(), constraint);
	}

}
