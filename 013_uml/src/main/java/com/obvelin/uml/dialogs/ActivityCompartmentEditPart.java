/*
 * Diagram edit part for an activity compartment. It adds an XY layout policy to the inherited ones
 * and takes its lifecycle handler from the schema root's compartment handler.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.LayerConstants;

public class ActivityCompartmentEditPart extends AbstractDiagramEditPart implements LayerConstants {
    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy("LayoutEditPolicy", new XYLayoutEditPolicy2());
    }

    @Override
    protected EditorLifecycleHandler createDiagramHelper() {
        return getSchemaRoot().getCompartmentHandler();
    }
}
