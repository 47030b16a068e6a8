/*
 * Chooses connection anchors for wires according to the host figure. Wire endpoints get edge or
 * locator anchors, and note figures get chopbox or fixed anchors according to the anchor type.
 * Other figures get an offset or default anchor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class WireAnchorProvider2 extends ConnectionAnchorHelper {

    public WireAnchorProvider2(NodeEditPart owner) {
        super(owner);
    }

    public ConnectionAnchor resolveAnchor(Point location, AnchorType type, WireEditModel owner,
            AnchorDirection role) {
        IFigure figure = getHostFigure();
        // Only wire endpoints are handled here; every other figure falls back to the inherited
        // resolution.
        if (figure instanceof WireEndpoint) {
            return new RectangleEdgeAnchor((WireEndpoint) getHostFigure(), location);
        }
        return super.resolveAnchor(location, type, owner, role);
    }

    public ConnectionAnchor createAnchor(Point location, AnchorType anchorType, WireEditModel host,
            AnchorDirection role) {
        IFigure figure = getHostFigure();
        if (figure instanceof WireEndpoint) {
            return new WireAnchorLocator((WireEndpoint) getHostFigure(), location, host, role);
        }

        // On a note, types 0 and 2 give a chopbox anchor and type 1 a fixed anchor at the
        // location. Any other value on a note falls through to the general rules below, where type
        // 1 gives an offset anchor.
        int type = anchorType.getValue();

        if (figure instanceof NoteFigure) {
            if (type == 0 || type == 2) {
                return new NoteChopboxAnchor((NoteFigure) getHostFigure());
            } else if (type == 1) {
                return new NoteFixedAnchor((NoteFigure) getHostFigure(), location);
            }
        }

        if (type == 1) {
            return new OffsetLocator3(getHostFigure(), location);
        }

        return new ConnectorLocatedAnchor(figure);
    }
}
