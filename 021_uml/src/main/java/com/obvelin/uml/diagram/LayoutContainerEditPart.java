/*
 * Edit part that adds an ElementLayoutPolicy under the "LayoutEditPolicy" role and takes its
 * behavior from the edit model's diagram behavior.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.LayerConstants;

public class LayoutContainerEditPart extends AbstractDiagramEditPart2 implements LayerConstants {


	/** {@inheritDoc} */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new ElementLayoutPolicy());
	}

	public DiagramBehavior getBehavior() {
		return getEditModel().getDiagramBehavior();
	}
}
