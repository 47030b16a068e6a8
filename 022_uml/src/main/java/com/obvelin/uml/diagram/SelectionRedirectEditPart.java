/*
 * Edit part with a transparent figure that forwards selection to its parent. It is positioned on
 * the parent by an ElementLocator with an offset of 10.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

public class SelectionRedirectEditPart extends AbstractEditPart {

	public static boolean enabled = true;
	public static final int LAYOUT_OFFSET = 10;
	private Locator locator = new ElementLocator(this, LAYOUT_OFFSET);

	public SelectionRedirectEditPart() {
		super();
	}

	public IFigure createFigure() {
		TransparentContainerFigure childFigure = new TransparentContainerFigure();
		childFigure.setLocation(new Point(0, 0));
		return childFigure;
	}

	public EditPart getTargetEditPart(final Request req) {

		// Selection requests resolve to the parent's target edit part, or to null when there is no
		// parent. Other requests use the default lookup.
		if (REQ_SELECTION != req.getType()) {
			return super.getTargetEditPart(req);
		}

		EditPart parent = getParent();
		if (parent != null) {
			return parent.getTargetEditPart(req);
		}
		return null;
	}

	public void createEditPolicies() {
	}

	public void refreshVisuals() {
		GraphicalEditPart parex = (GraphicalEditPart) getParent();
		if (parex != null) {
			// The locator is set as this figure's constraint only while a parent exists.
			parex.setLayoutConstraint(this, getFigure(), locator);
		}
	}

}
