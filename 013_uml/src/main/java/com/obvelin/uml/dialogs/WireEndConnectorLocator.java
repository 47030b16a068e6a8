/*
 * Connector locator tied to a wire end that leaves points as they are: locate returns the given
 * point and ignores the figure, the side and the stored wire end.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

class WireEndConnectorLocator implements ConnectorLocator {
    final AbstractWireEnd wireEnd;

    WireEndConnectorLocator(AbstractWireEnd wireEnd) {
        this.wireEnd = wireEnd;
    }

    public Point locate(Point point, IFigure figure, int side) {
        return point;
    }
}
