/*
 * Association part drawn as a dashed DashedPolylineConnection with an arrow decoration at the
 * target end, routed by the inherited connection router.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

public class ArrowWireEditPart extends AbstractAssociationEditPart {

    @Override
    public PolylineConnection createConnectionFigure() {
        PolylineConnection connection=new DashedPolylineConnection();
        // Only the target end is decorated, so the source end stays bare.
        connection.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
        connection.setLineStyle(Graphics.LINE_DASH);
        connection.setConnectionRouter(createConnectionRouter());
        return connection;
    }

    

}
