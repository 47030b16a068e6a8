/*
 * Diagram-level part that lays out children with a SubpartXYLayoutPolicy and takes its lifecycle
 * handler from the schema root. Opening it aims that handler at this part, builds the handler's
 * command and refreshes its state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

public class ClassContainerEditPart extends AbstractDiagramEditPart implements
        LayerConstants {

    /**
     * Creates the diagram container policies.
     */
    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();


        installEditPolicy(EditPolicy.LAYOUT_ROLE, new SubpartXYLayoutPolicy());

    }

    @Override
    protected EditorLifecycleHandler createDiagramHelper() {
        return getSchemaRoot().getClassContainerHandler();
    }
    
	@Override
	public void onOpen() {
		EditorLifecycleHandler diagramHandler = createDiagramHelper();
		// The handler must be given this part before createCommand runs.
		diagramHandler.setEditPart(this);
		diagramHandler.createCommand();
		diagramHandler.updateState();
	}

}
