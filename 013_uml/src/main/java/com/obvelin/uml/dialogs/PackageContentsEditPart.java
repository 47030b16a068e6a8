/*
 * Diagram-level part that lays out children with a NodeLayoutPolicy added after the inherited
 * policies, and takes its lifecycle handler from the schema root's package contents handler.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

public class PackageContentsEditPart extends AbstractDiagramEditPart implements
        LayerConstants {

    /**
     * Creates the diagram container policies.
     */
    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();

        installEditPolicy(EditPolicy.LAYOUT_ROLE, new NodeLayoutPolicy());
    }

    @Override
    protected EditorLifecycleHandler createDiagramHelper() {
        return getSchemaRoot().getPackageContentsHandler();
    }

}
