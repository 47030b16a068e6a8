package com.obvelin.uml.database;

import org.eclipse.gef.LayerConstants;

/**
 * Container that adds a layout policy on top of the base policies.
 */
public class ContainerEditPart extends BaseContainerEditPart implements LayerConstants {
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy());
	}

	protected LayoutHelper getLayoutHelper() {
		// The helper comes from the container helpers, not the schema helper.
		return getContainerHelpers().getContainerLayoutHelper();
	}
}
