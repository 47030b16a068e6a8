/*
 * Supplies Draw2D connection anchors on one GEF node edit part for wire connections. The
 * request-based getters copy the drop location and translate it into the host figure's
 * coordinates. They then pass it, with an anchor type and an AnchorDirection, through getAnchorFor
 * to the subclass's createAnchor. For a ReconnectRequest the anchor type comes from the existing
 * wire's source or target end, and other requests use the preference default. createEndEditModel
 * stores an anchor's reference point in figure coordinates on a new wire end, and
 * getAnchor(WireEndEditModel) rebuilds an anchor from that stored location and type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public abstract class AbstractAnchorProvider implements WireAnchorProvider {

    public AbstractAnchorProvider(NodeEditPart sourceEditPart) {
        this.sourceEditPart = sourceEditPart;
    }

    /**
     * Built on the first call and cached in the anchors field, so the source and target getters
     * both return this same list. It holds a single chopbox anchor on the host figure unless a
     * caller changes the list or the field.
     */
    public List getAnchors() {
        if (anchors == null) {
            anchors = new ArrayList();
            LocatorChopboxAnchor anchor1 = new LocatorChopboxAnchor(sourceEditPart
                    .getFigure());
            anchors.add(anchor1);
        }
        return anchors;
    }

    public ConnectionAnchor getAnchor(Request request,
            AnchorType defaultType, WireEditModel connModel,
            AnchorDirection context) {
        // The cast requires a request that carries a location, as GEF's create and reconnect
        // requests do. The point is copied so that translating it leaves the request's own
        // location untouched.
        DropRequest dRequest = (DropRequest) request;
        Point loc = new Point(dRequest.getLocation());
        IFigure target = getFigure();
        FigureTranslator.translateToChildFigure(target, loc);
        return getAnchorFor(loc, defaultType, connModel, context);
    }

    public static AnchorType getAnchorType(Request request) {
        // Reads the source end of the wire being reconnected; any other request, including a
        // CreateConnectionRequest, gets the preference default.
        if (request instanceof ReconnectRequest) {
            WireConnection editPart = (WireConnection) ((ReconnectRequest) request)
                    .getConnectionEditPart();
            return ((WireEditModel) editPart.getModel()).getSourceEnd()
                    .getAnchorType();
        }
        return UMLPreferences.getDefaultAnchorType();
    }

    public static AnchorType getReconnectAnchorType(Request request) {
        if (request instanceof ReconnectRequest) {
            WireConnection editPart = (WireConnection) ((ReconnectRequest) request)
                    .getConnectionEditPart();
            return ((WireEditModel) editPart.getModel()).getTargetEnd()
                    .getAnchorType();
        }
        return UMLPreferences.getDefaultAnchorType();
    }

    public List getSourceAnchors() {
        return getAnchors();
    }

    public List getTargetAnchors() {
        return getAnchors();
    }

    /**
     * Compares squared distances, which rank anchors the same as true distances without a square
     * root: from (0,0), an anchor located at (3,4) scores 25. Source anchors are scanned before
     * target anchors, and the strict less-than keeps the first anchor found on a tie. With both
     * lists empty the result is null.
     */
    public ConnectionAnchor getClosestAnchor(Point myLocation,
            WireEditModel wireModel) {
        ConnectionAnchor ret = null;
        long min = Long.MAX_VALUE;

        List anchors = getSourceAnchors();
        for (Iterator iterator = anchors.iterator(); iterator.hasNext();) {
            ConnectionAnchor anchor = (ConnectionAnchor) iterator.next();
            long distance = myLocation.getDistance2(anchor.getLocation(myLocation));
            if (distance < min) {
                min = distance;
                ret = anchor;
            }
        }
        // Here both getters return the same list, so each anchor is scanned a second time, which
        // cannot change the result.
        anchors = getTargetAnchors();
        for (Iterator iterator = anchors.iterator(); iterator.hasNext();) {
            ConnectionAnchor anchor = (ConnectionAnchor) iterator.next();
            long distance = myLocation.getDistance2(anchor.getLocation(myLocation));
            if (distance < min) {
                min = distance;
                ret = anchor;
            }
        }
        return ret;
    }

    public WireEditModel getWireModel(ReconnectRequest request) {
        return (WireEditModel) ((WireConnection) request
                .getConnectionEditPart()).getModel();
    }

    /**
     * Pairs the source end's anchor type with AnchorDirection.TARGET, while the target variant
     * below pairs the target end's type with SOURCE.
     */
    public ConnectionAnchor getReconnectSourceAnchor(ReconnectRequest request) {
        return getAnchor(request, getAnchorType(request),
                getWireModel(request), AnchorDirection.TARGET);
    }

    public ConnectionAnchor getReconnectTargetAnchor(ReconnectRequest request) {
        return getAnchor(request, getReconnectAnchorType(request),
                getWireModel(request), AnchorDirection.SOURCE);
    }

    /**
     * A create request is never a ReconnectRequest, so the anchor type here is always the
     * preference default, and no wire model exists yet.
     */
    public ConnectionAnchor getCreateTargetAnchor(CreateConnectionRequest request) {
        return getAnchor(request, getReconnectAnchorType(request), null,
                AnchorDirection.SOURCE);
    }

    public IFigure getFigure() {
        return sourceEditPart.getFigure();
    }

    public Object getHostModel() {
        return sourceEditPart.getModel();
    }

    public ConnectionAnchor getCreateSourceAnchor(
            CreateConnectionRequest request) {
        return getAnchor(request, getAnchorType(request), null,
                AnchorDirection.TARGET);
    }

    /**
     * Creates the wire end model for the given anchor, located at the anchor's
     * reference point relative to the host figure.
     */
    public WireEndEditModel createEndEditModel(ConnectionAnchor anchor,
            WireEditModel wireModel, AnchorDirection context) {
        // The end model comes from the factory reached through the host model's controller, so the
        // host's model must be a GraphicalEditModel.
        WireEndEditModel endModel = ((GraphicalEditModel) sourceEditPart.getModel())
                .getController().getEditModelFactory().createWireEnd(wireModel);

        // The reference point is copied before translation so the anchor's own point is not
        // changed.
        Point loc = new Point(anchor.getReferencePoint());
        IFigure target = getFigure();
        FigureTranslator.translateToChildFigure(target, loc);
        endModel.setLocation(loc);

        return endModel;
    }

    public ConnectionAnchor getAnchor(WireEndEditModel endEditModel,
            AnchorDirection context) {
        // The end model's parent must be a WireEditModel for this cast.
        ConnectionAnchor anchor = createAnchor(endEditModel.getLocation2(),
                endEditModel.getAnchorType(),
                (WireEditModel) endEditModel.getParent(), context);

        // Only anchors that implement ConnectorLocatorAware receive the end's locator; others are
        // returned as created.
        if (anchor instanceof ConnectorLocatorAware) {
            ((ConnectorLocatorAware) anchor).setConnectorLocator(endEditModel
                    .getLocator());
        }
        return anchor;
    }

    public abstract ConnectionAnchor createAnchor(Point location,
            AnchorType defaultType, WireEditModel wireModel,
            AnchorDirection context);

    /**
     * Hook between the request-based getters and createAnchor; it passes straight through unless a
     * subclass overrides it.
     */
    public ConnectionAnchor getAnchorFor(Point location,
            AnchorType defaultType, WireEditModel wireModel,
            AnchorDirection context) {
        return createAnchor(location, defaultType, wireModel, context);
    }

    public List anchors;

    public NodeEditPart sourceEditPart;

}
