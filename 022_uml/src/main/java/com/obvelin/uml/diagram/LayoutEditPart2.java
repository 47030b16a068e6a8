package com.obvelin.uml.diagram;

import org.eclipse.gef.LayerConstants;

public class LayoutEditPart2 extends AbstractDiagramEditPart implements LayerConstants {

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();

		installEditPolicy("LayoutEditPolicy", new XYLayoutEditPolicy()); //$NON-NLS-1$
	}

	/**
	 * The layout helper comes from the editor services instead of being built here.
	 */
	@Override
	public ModelChangeListener createLayoutHelper() {
		return (ModelChangeListener) getSchemaHelper().getLayoutEditPolicy();
	}

}
