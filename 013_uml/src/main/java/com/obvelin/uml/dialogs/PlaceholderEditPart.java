package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

public class PlaceholderEditPart extends AbstractModelEditPart {
	static boolean enabled = true;
	/** Spacing handed to the layout constraint. */
	static final int SPACING = 10;

	/**
	 * A single locator per part, reused on every refresh, placing this label with SPACING (10).
	 */
	private final IndexedLabelLocator layoutConstraint = new IndexedLabelLocator(
			this, SPACING);

	/**
	 * Creates the container figure, placed at the origin.
	 * 
	 * @return the container figure
	 */
	protected IFigure createFigure() {
		ConnectionLabelContainer container = new ConnectionLabelContainer();
		// Starts at the origin; the parent's layout constraint decides the real position.
		container.setLocation(new Point(0, 0));
		return container;
	}

	@Override
	public EditPart getTargetEditPart(Request request) {

		// only selection requests are forwarded to the parent
		if (REQ_SELECTION != request.getType())
			return super.getTargetEditPart(request);

		EditPart parent = getParent();
		// Selection goes to the parent, so clicking the placeholder selects its owner; a detached
		// part yields null.
		if (parent != null)
			return parent.getTargetEditPart(request);

		return null;
	}

	@Override
	protected void createEditPolicies() {
		// none
	}

	@Override
	protected void refreshVisuals() {
		// Does not call super; with no parent, nothing is updated.
		GraphicalEditPart parent = (GraphicalEditPart) getParent();
		if (parent != null)
			parent.setLayoutConstraint(this, getFigure(), layoutConstraint);
	}

}
