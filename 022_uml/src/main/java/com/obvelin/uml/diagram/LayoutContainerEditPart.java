package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

public class LayoutContainerEditPart extends AbstractDiagramEditPart implements
		LayerConstants {
	/**
	 * Creates EditPolicies.
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Installed after the superclass policies, so it replaces any layout-role policy installed
		// there.
		installEditPolicy(EditPolicy.LAYOUT_ROLE,
				new DiagramLayoutEditPolicy3());
	}

	/**
	 * @see AbstractDiagramEditPart#createLayoutHelper()
	 */
	@Override
	public ModelChangeListener createLayoutHelper() {
		// The helper comes from the editor services, not a new instance.
		return (ModelChangeListener) getSchemaHelper().getLayoutEditPolicy();
	}
}
