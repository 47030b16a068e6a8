/*
 * Child part whose visuals refresh only passes one fixed ChildConstraint, built for this part, to
 * its parent's layout.
 */
package com.obvelin.uml.database;

import org.eclipse.gef.GraphicalEditPart;

public class ConstrainedChildEditPart extends BaseChildEditPart {
	private final ChildConstraint constraintHelper = new ChildConstraint(
			this);

	protected void refreshVisuals() {
		GraphicalEditPart localGraphicalEditPart = (GraphicalEditPart) getParent();
		if (localGraphicalEditPart != null)
			localGraphicalEditPart.setLayoutConstraint(this, getFigure(),
					this.constraintHelper);
	}
}
