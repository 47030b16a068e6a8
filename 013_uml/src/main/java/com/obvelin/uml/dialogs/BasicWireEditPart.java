/*
 * Wire part drawn as a DashedPolylineConnection with no end decorations and no explicit line
 * style, using the inherited connection router.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PolylineConnection;

public class BasicWireEditPart extends AbstractWireEditPart {

    @Override
    public PolylineConnection createConnectionFigure() {
        PolylineConnection connection=new DashedPolylineConnection();
        connection.setConnectionRouter(createConnectionRouter());
        return connection;
    }


}
