/*
 * Container part that adds a container layout policy to the inherited policies and takes its
 * editor lifecycle handler from the schema root.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

/**
 * Implementing LayerConstants lets layer keys be used without qualification.
 */
public class LayoutContainerPart extends AbstractLayoutPart implements LayerConstants {
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new ContainerLayoutPolicy());
	}

	@Override
	protected EditorLifecycleHandler createDiagramHelper() {
		return getSchemaRoot().getEditorLifecycleHandler();
	}
}
