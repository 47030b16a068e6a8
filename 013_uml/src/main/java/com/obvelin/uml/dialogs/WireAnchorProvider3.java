/*
 * Builds connection anchors for a node, choosing the anchor class by the owner figure's type.
 * Lifeline headers, activations, actors and instances get sequence-specific anchors; other figures
 * get fixed-point or chopbox anchors. Anchors come from stored wire ends, drops, drags and points.
 * createEndModel works the other way, turning an anchor's reference point into a new wire-end
 * model. findClosestAnchor searches the source and target anchors held by the base provider.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.DropRequest;

public class WireAnchorProvider3 extends AbstractAnchorProvider {
    public WireAnchorProvider3(NodeEditPart parentEditPart) {
        super(parentEditPart);
    }

    @Override
    protected ConnectionAnchor createPointAnchor(Point p, AnchorType type, WireEditModel wire, AnchorDirection anchorContext) {
        // Actor and instance figures always get an OffsetLocator, whatever the type or point.
        if ((getOwnerFigure() instanceof ActorFigure) || (getOwnerFigure() instanceof InstanceFigure)) {
            return new OffsetLocator(getOwnerFigure());
        }
        // Only an anchor type whose value is 1 pins the anchor at p; any other value gets a
        // chopbox anchor.
        if (type.getValue() == 1) {
            return new FixedPointAnchor(getOwnerFigure(), p);
        }
        return new LocatedChopboxAnchor(getOwnerFigure());
    }

    @Override
    public ConnectionAnchor createEndAnchor(WireEndEditModel end, AnchorDirection anchorContext) {
        ConnectionAnchor anchor;
        IFigure providerFigure = getOwnerFigure();
        Point location = end.getLocation();
        // Branch order decides the result: a lifeline header comes first, then an activation
        // unless this end is a self message's target end, then the stored anchor type.
        if (providerFigure instanceof LifelineHeaderFigure) {
            OffsetLocator offsetLocator = new OffsetLocator((LifelineHeaderFigure) providerFigure);
            // Only the stored y becomes the header offset; x is dropped.
            offsetLocator.offset = location.y;
            anchor = offsetLocator;
        } else if ((providerFigure instanceof ActivationFigure) && !isSelfMessageEnd(end)) {
            ActivationAnchor activationAnchor = new ActivationAnchor(getOwnerFigure());
            activationAnchor.y = location.y;
            anchor = activationAnchor;
        } else if (end.getAnchorType().getValue() == 1) {
            // These two branches return at once, so the saved end offset below is never applied to
            // them.
            return new FixedPointAnchor(getOwnerFigure(), end.getLocation());
        } else {
            return new LocatedChopboxAnchor(getOwnerFigure());
        }
        if (anchor instanceof LocatableAnchor) {
            ((LocatableAnchor) anchor).setOffset(end.getOffset());
        }
        return anchor;
    }

    /**
     * True only when the wire is a SelfSequenceMessageEditModel and end is the same object as its
     * target end. Source ends and ends of any other wire give false.
     */
    protected boolean isSelfMessageEnd(WireEndEditModel end) {
        WireEditModel parent = (WireEditModel) end.getParentModel();
        if (!(parent instanceof SelfSequenceMessageEditModel)) {
            return false;
        }
        WireEndEditModel other = parent.getTargetEnd();
        if (other == end) {
            return true;
        }
        return false;
    }

    @Override
    public WireEndEditModel createEndModel(ConnectionAnchor anchor, WireEditModel wireModel, AnchorDirection anchorContext) {
        // The end is built by the model factory of the schema context reached from this provider's
        // edit part model, which must be a GraphicalEditModel.
        WireEndEditModel endModel = ((GraphicalEditModel) this.editPart.getModel()).getSchemaContext().getModelFactory().createWireEnd(wireModel);
        Point point = new Point(anchor.getReferencePoint());
        // The reference point is copied, then moved from the parent's coordinates into the owner
        // figure's before it is stored.
        getOwnerFigure().translateFromParent(point);
        endModel.setPosition(point);
        return endModel;
    }

    /**
     * Returns the anchor nearest p by squared distance. Only a strictly smaller distance replaces
     * the best, so ties keep the earlier anchor and source anchors win over target anchors.
     * Example: p=(0,0) with a source anchor at (3,4) and a target anchor at (5,0) gives 25 for
     * both, so the source anchor is returned. With no anchors the result is null.
     */
    public ConnectionAnchor findClosestAnchor(Point p) {
        ConnectionAnchor result = null;
        long minDistance = Long.MAX_VALUE;
        Iterator it = getSourceAnchors().iterator();
        while (it.hasNext()) {
            ConnectionAnchor anchor = (ConnectionAnchor) it.next();
            long d = p.getDistance2(anchor.getLocation(p));
            if (d < minDistance) {
                minDistance = d;
                result = anchor;
            }
        }
        Iterator it2 = getTargetAnchors().iterator();
        while (it2.hasNext()) {
            ConnectionAnchor anchor2 = (ConnectionAnchor) it2.next();
            long d2 = p.getDistance2(anchor2.getLocation(p));
            if (d2 < minDistance) {
                minDistance = d2;
                result = anchor2;
            }
        }
        return result;
    }

    public ConnectionAnchor createDropAnchor(Request request) {
        IFigure providerFigure = getOwnerFigure();
        // Copying into a PrecisionPoint keeps normalizing from changing the request's own point.
        // The request must be a DropRequest.
        Point p = new PrecisionPoint(((DropRequest) request).getLocation());
        FigureGeometry.normalizeOnFigure(getOwnerFigure(), p);
        if (providerFigure instanceof LifelineHeaderFigure) {
            boolean isLabel = false;
            // Only a CreateRequest whose new object is a LabelModel counts as a label drop; moves
            // count as non-label.
            if ((request instanceof CreateRequest) && (((CreateRequest) request).getNewObject() instanceof LabelModel)) {
                isLabel = true;
            }
            SequenceItemLocator sequenceItemLocator = new SequenceItemLocator((LifelineHeaderFigure) providerFigure, p, isLabel);
            return sequenceItemLocator;
        } else if (providerFigure instanceof ActivationFigure) {
            ActivationAnchor activationAnchor = new ActivationAnchor(getOwnerFigure());
            // An activation keeps only the normalized y; other figures get a free anchor at both
            // coordinates.
            activationAnchor.y = p.y;
            return activationAnchor;
        } else {
            FreePointAnchor freePointAnchor = new FreePointAnchor(getOwnerFigure());
            freePointAnchor.x = p.x;
            freePointAnchor.y = p.y;
            return freePointAnchor;
        }
    }

    @Override
    protected ConnectionAnchor createDragAnchor(Request request, AnchorType type, WireEditModel wire, AnchorDirection anchorContext) {
        // Drag anchors use the raw request location, without the normalizing done in
        // createDropAnchor.
        Point p = ((DropRequest) request).getLocation();
        DragAnchor dragAnchor = new DragAnchor(getOwnerFigure(), p);
        return dragAnchor;
    }
}
