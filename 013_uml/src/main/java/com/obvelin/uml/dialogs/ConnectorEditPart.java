/*
 * Connector link drawn as a solid polyline with the part's router applied; without a wire model,
 * no figure is created.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;

public class ConnectorEditPart extends BaseLinkEditPart {

    @Override
    protected IFigure createFigure() {
        if (getWireModel() != null) {
            PolylineConnection conn = new DashedPolylineConnection();
            conn.setLineStyle(Graphics.LINE_SOLID);
            applyRouter(conn);
            return conn;
        }
        return null;
    }

}
