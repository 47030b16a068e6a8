/*
 * Association part drawn as a DashedPolylineConnection with a triangle decoration at the target
 * end only and the inherited connection router; no line style is set here.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PolylineConnection;

public class TriangleWireEditPart extends AbstractAssociationEditPart {

    @Override
    public PolylineConnection createConnectionFigure() {
        PolylineConnection connection=new DashedPolylineConnection();
        connection.setTargetDecoration(ConnectionDecorations.createTriangleDecoration());
        connection.setConnectionRouter(createConnectionRouter());
        return connection;
    }

    

}
