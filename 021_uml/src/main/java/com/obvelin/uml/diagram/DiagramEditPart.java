/*
 * Adds an ElementLayoutPolicy under the "LayoutEditPolicy" role after the inherited policies, and
 * forwards behavior lookups to the diagram editor.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.LayerConstants;

public class DiagramEditPart extends AbstractDiagramEditPart2
		implements LayerConstants {

	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new ElementLayoutPolicy());
	}

	public DiagramBehavior getBehavior() {
		return getDiagramEditor().getBehavior();
	}
}
