/*
 * Container edit part with an XYLayoutEditPolicy in the layout role; its layout helper is the
 * schema helper's layout edit policy.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

public class RefreshingContainerEditPart extends AbstractDiagramEditPart
		implements LayerConstants {
	/**
	 * Creates EditPolicies.
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.LAYOUT_ROLE,
				new XYLayoutEditPolicy());
	}

	/**
	 * @see AbstractDiagramEditPart#createLayoutHelper()
	 */
	@Override
	public ModelChangeListener createLayoutHelper() {
		return (ModelChangeListener) getSchemaHelper().getLayoutEditPolicy();
	}

	/**
	 * @see AbstractDiagramEditPart#layoutDiagram()
	 */
	@Override
	public void layoutDiagram() {
		// The helper is fetched again on each call, bound to this part, made to run its default
		// layout, and then reset.
		ModelChangeListener layoutHelper = createLayoutHelper();
		layoutHelper.setEditPart(this);
		layoutHelper.performDefault();
		layoutHelper.reset();
	}

}
