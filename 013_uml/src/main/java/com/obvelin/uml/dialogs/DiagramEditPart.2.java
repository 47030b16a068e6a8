/*
 * Top-level diagram edit part. It adds an XY layout policy for children and, on open, runs the
 * schema root's lifecycle handler against this part.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

public class DiagramEditPart extends AbstractDiagramEditPart implements
		LayerConstants {
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new SubpartXYLayoutPolicy());
	}

	@Override
	protected EditorLifecycleHandler createDiagramHelper() {
		// Returns the handler held by the schema root; nothing is constructed here.
		return getSchemaRoot().getLifecycleHandler();
	}

	@Override
	public void onOpen() {
		EditorLifecycleHandler helper = createDiagramHelper();
		// The handler is pointed at this part before it creates its command and updates its state.
		helper.setEditPart(this);
		helper.createCommand();
		helper.updateState();
	}
}
