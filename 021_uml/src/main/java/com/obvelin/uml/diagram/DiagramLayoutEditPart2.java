/*
 * Diagram edit part that installs an eid instance under the "LayoutEditPolicy" role after the
 * inherited policies and takes its behaviour from the viewer.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.LayerConstants;

public class DiagramLayoutEditPart2 extends AbstractDiagramEditPart2
		implements LayerConstants {

	/**
	 * {@inheritDoc}
	 */
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy",
						new eid());
	}

	/**
	 * {@inheritDoc}
	 */
	public DiagramBehavior getBehavior(){
		return getDiagramViewer().getDiagramBehavior();
	}
}
