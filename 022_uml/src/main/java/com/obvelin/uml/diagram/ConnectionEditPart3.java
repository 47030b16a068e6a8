/*
 * Draw2D edit part for a dashed connection. Its figure is a DashedPolylineConnection with an arrow
 * at the target and the router from createConnectionRouter(). Deleting the connection goes through
 * an anonymous WireDeleteCommandPolicy that returns a ReturnArrowCommand.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.swt.SWT;

public class ConnectionEditPart3  extends WireEditPart2 {
    public IFigure createFigure()
    {
        return createRoutedConnection();
    }

    /**
     * Builds the same dashed line as createRoutedConnection, but with no target decoration and no
     * router.
     */
    public static PolylineConnection createConnection6()
    {
        PolylineConnection c = new DashedPolylineConnection();
        c.setLineStyle(SWT.LINE_DASH);
        return c;
    }

    public PolylineConnection createRoutedConnection()
    {
        PolylineConnection wire = new DashedPolylineConnection();
        wire.setLineStyle(SWT.LINE_DASH);
        wire.setTargetDecoration(ArrowDecorationFactory.createPolylineArrow());
        wire.setConnectionRouter(createConnectionRouter());
        return wire;
    }

    public void createEditPolicies()
    {
        super.createEditPolicies();
        // These installs run after super.createEditPolicies(), so each one replaces whatever the
        // superclass put under the same key. The three null entries leave those keys without a
        // policy.
        installEditPolicy("Connection Bendpoint Policy", null);
        installEditPolicy("ConnectionEditPolicy", createConnectionEditPolicy());
        installEditPolicy("Selection Feedback", null);
        installEditPolicy("GraphicalNodeEditPolicy", null);
    }

    private WireDeleteCommandPolicy createConnectionEditPolicy()
    {
        WireDeleteCommandPolicy policy = new WireDeleteCommandPolicy() {
            public WireReconnectCommand createDeleteCommand()
            {
                return new ReturnArrowCommand();
            }

        }
;
        return policy;
    }

}
