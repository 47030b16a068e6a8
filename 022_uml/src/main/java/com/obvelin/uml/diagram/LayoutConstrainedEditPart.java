/*
 * An edit part that, on each visual refresh, registers its figure with its parent, using a locator
 * bound to itself as the layout constraint.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.GraphicalEditPart;

public class LayoutConstrainedEditPart extends AbstractElementPart {

	public static final int DEFAULT_SPACING = 10;
	private final ConnectorLabelLocator constraintHelper = new ConnectorLabelLocator(this);

	@Override
	public void refreshVisuals() {
		GraphicalEditPart g = (GraphicalEditPart)getParent();
		// Does nothing when the part has no parent.
		if (g != null)
			g.setLayoutConstraint(this, getFigure(), constraintHelper);
	}

}
