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
				new DiagramLayoutEditPolicy2());
	}

	/**
	 * @see AbstractDiagramEditPart#createLayoutHelper()
	 */
	@Override
	public ModelChangeListener createLayoutHelper() {
		// Uses the edit model's container helper rather than its plain layout helper.
		return getEditModel().getContainerLayoutHelper();
	}

	/**
	 * @see AbstractDiagramEditPart#refreshContainer()
	 */
	@Override
	public void refreshContainer() {
		// The helper is bound to this part before refreshing and reset afterward, so it holds no
		// state between refreshes.
		ModelChangeListener layoutHelper = createLayoutHelper();
		layoutHelper.setEditPart(this);
		layoutHelper.performDefault();
		layoutHelper.reset();
	}

}
