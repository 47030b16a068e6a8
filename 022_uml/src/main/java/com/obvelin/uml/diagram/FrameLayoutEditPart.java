/*
 * Diagram part that adds a layout edit policy after the inherited ones and takes its layout helper
 * from the editor context.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.LayerConstants;

public class FrameLayoutEditPart extends AbstractDiagramEditPart implements LayerConstants {

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy3());
	}

	@Override
	public EditPolicy2 createLayoutHelper() {
		return getEditorContext().getLayoutHelper();
	}

}
