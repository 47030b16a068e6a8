package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

/**
 * The state diagram's edit part.
 */
public class StateDiagramEditPart extends AbstractDiagramEditPart implements LayerConstants {

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
	}

	/**
	 * Reuses the editor services' layout helper instead of creating one per diagram.
	 */
	@Override
	public ModelChangeListener createLayoutHelper() {
		return (ModelChangeListener) getSchemaHelper().getLayoutEditPolicy();
	}
}
