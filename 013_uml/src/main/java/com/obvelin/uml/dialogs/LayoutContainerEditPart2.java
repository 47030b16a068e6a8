package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

/**
 * This class provides the editpart for layouts.
 */
public class LayoutContainerEditPart2 extends AbstractDiagramEditPart implements
		LayerConstants {

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy2());
	}

	@Override
	protected EditorLifecycleHandler createDiagramHelper() {
		// Reuses the schema root's lifecycle handler instead of creating one per container.
		return getSchemaRoot().getLifecycleHandler();
	}
}
