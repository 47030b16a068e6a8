package com.obvelin.uml.dialogs;

import org.eclipse.gef.GraphicalEditPart;

/**
 * Edit part whose figure is placed by its parent with a wire end locator.
 *
 */
public class ChildNodeEditPart extends EmptyFrameEditPart {

	final static int DEFAULT_SPACING = 10;

	/**
	 * One locator per part, reused as the constraint on every refresh.
	 */
	private final WireEndLocator layoutConstraint = new WireEndLocator(this);

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
	 */
	@Override
	protected void refreshVisuals() {
		GraphicalEditPart parent = (GraphicalEditPart) getParent();
		// A part with no parent has no layout to update, so nothing happens.
		if (parent != null) {
			parent.setLayoutConstraint(this, getFigure(), layoutConstraint);
		}
	}
}
