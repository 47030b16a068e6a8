/*
 * Edit part with a transparent figure at the origin that places itself through its parent's layout
 * constraint, using an ElementLocator built with a 10-pixel margin, and forwards selection
 * requests to its parent.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

public class LayoutEditPart extends ModelObjectEditPart {
	public static boolean enabled = true;

	public static final int MARGIN = 10;

	private final ElementLocator constraintHelper;

	public IFigure createFigure() {
		NonOpaqueFigure figure = new NonOpaqueFigure();
		figure.setLocation(new Point(0, 0));
		return figure;
	}

	public LayoutEditPart() {
		constraintHelper = new ElementLocator(this, MARGIN);
	}

	public EditPart getTargetEditPart(Request request) {
		// Any request other than selection uses the normal target lookup; a selection request on a
		// part with no parent finds no target.
		if (REQ_SELECTION != request.getType()) {
			return super.getTargetEditPart(request);
		}
		// selection requests are handled by the parent
		EditPart editPart = getParent();
		return editPart != null ? editPart.getTargetEditPart(request) : null;
	}

	/**
	 * No edit policies are installed on this part.
	 */
	public void createEditPolicies() {
	}

	public void refreshVisuals() {
		GraphicalEditPart graphicalEditPart = (GraphicalEditPart) getParent();
		if (graphicalEditPart != null) {
			// The locator itself is the constraint object, so the parent's layout decides
			// placement from it; with no parent nothing is placed.
			graphicalEditPart.setLayoutConstraint(this, getFigure(),
					constraintHelper);
		}
	}
}
