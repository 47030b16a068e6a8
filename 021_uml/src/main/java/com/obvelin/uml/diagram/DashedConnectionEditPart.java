/*
 * Builds a connection edit part whose figure is a dashed polyline with an arrowhead at the target,
 * routed by the router the model supplies. Its policies let the connection be deleted but not
 * reshaped, and give it no selection or node feedback. createFigure delegates to
 * createConfiguredConnection, while the static newDashedConnection gives the same dashed line with
 * no arrow and no router.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.swt.SWT;

public class DashedConnectionEditPart extends NodeEditPartAdapter {

    public IFigure createFigure() {
        return createConfiguredConnection();
    }

    public static PolylineConnection newDashedConnection() {
        PolylineConnection conn = new DashedConnection();
        conn.setLineStyle(SWT.LINE_DASH);
        return conn;
    }

    public PolylineConnection createConfiguredConnection() {
        PolylineConnection conn = new DashedConnection();
        conn.setLineStyle(SWT.LINE_DASH);
        conn.setTargetDecoration(ArrowDecorations.createArrowDecoration());
        conn.setConnectionRouter(getModelImpl2().getConnectionRouter());
        return conn;
    }

    /**
     * Disables bendpoint editing, selection feedback and node policies, and
     * installs a connection delete policy.
     */
    public void createEditPolicies() {
        // super runs first so that the role entries set below override whatever it registered
        // under the same role names.
        super.createEditPolicies();
        // Prevent from editing bendpoint
        installEditPolicy("Connection Bendpoint Policy", null); //$NON-NLS-1$
        installEditPolicy("ConnectionEditPolicy", //$NON-NLS-1$
                createConnectionEditPolicy());
        installEditPolicy("Selection Feedback", null); //$NON-NLS-1$
        installEditPolicy("GraphicalNodeEditPolicy", null); //$NON-NLS-1$
    }

    private WireDeletePolicy createConnectionEditPolicy() {
        return new WireDeletePolicy() {
            public DeleteCommand createDeleteCommand() {
                // Deleting the connection goes through a new ConnectionEditPolicy2, returned as
                // the delete command.
                return new ConnectionEditPolicy2();
            }
        };
    }
}
