/*
 * Edit part for interfaces whose behaviour depends on the model's kind. BOX uses the inherited
 * bounds, while other kinds take their container bounds from the interface figure, move their
 * attachment point relative to a target model whenever the part moves, and reshape automatic wire
 * anchors. Layout policies are reselected on every refresh to follow the kind. Orphan commands on
 * attached interfaces get a fixed label. Menu, action and open requests go to the state action
 * provider.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.geometry.GeometryHelper;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.model.IModelInterface;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

public class InterfaceEditPart extends ClassifierEditPart3 implements
        IModelInterface {

    /**
     * Two helpers are attached at construction, before any edit policies are created.
     */
    public InterfaceEditPart() {
        attach(new NodeAnchorEditPolicy(this));
        attach(new InterfaceWireEditPolicy());
    }

    protected IFigure createFigure() {
        if (getModel() == null)
            return null;
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        return UMLPreferences.getFigureFactory().createFigure(model);
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.EditPart#getCommand(org.eclipse.gef.Request)
     */
    @Override
    public Command getCommand(Request request) {
        // Only a non-null orphan command is relabelled, and only while the interface is attached;
        // every other command passes through unchanged.
        Command command = super.getCommand(request);
        if (command != null && request.getType() == RequestConstants.REQ_ORPHAN
                && ((InterfaceEditModel) getModel()).isAttached()) {
            command.setLabel(Messages.getString(1284));
        }
        return command;
    }

    @Override
    public Rectangle getContainerBounds() {
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        if (model.getKind() == InterfaceKind.BOX)
            return super.getContainerBounds();
        // Non-BOX kinds measure from the figure's interface shape, adjusted by the model's insets
        // through BoundsHelper before it is returned; the figure must be an InterfaceFigure.
        InterfaceFigure figure = (InterfaceFigure) getFigure();
        Rectangle bounds = figure.getInterfaceBounds();
        BoundsHelper.adjust(model.getBoundsInsets(), bounds);
        return bounds;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
     */
    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        updateLayoutPolicies();
    }

    /**
     * Installs the layout policies matching the interface kind.
     */
    protected void updateLayoutPolicies() {
        // Kind values 1 and 2 drop both the layout and container roles and install an
        // InterfaceLayoutEditPolicy. Value 3 drops both roles. Any other value, 0 included, keeps
        // the current policies.
        switch (((InterfaceEditModel) getModel()).getKind().getValue()) {
        case 1:
        case 2:
            removeEditPolicy(EditPolicy.LAYOUT_ROLE);
            removeEditPolicy("ContainerEditPolicy");
            installEditPolicy(EditPolicy.LAYOUT_ROLE,
                    new InterfaceLayoutEditPolicy());
            break;
        case 3:
            removeEditPolicy(EditPolicy.LAYOUT_ROLE);
            removeEditPolicy("ContainerEditPolicy");
            break;
        default:
            break;
        }
    }

    @Override
    protected void onLocationChanged(PropertyChangeEvent evt) {
        // Non-BOX interfaces recompute their attachment on every move, before the inherited
        // location handling.
        if (((InterfaceEditModel) getModel()).getKind() != InterfaceKind.BOX)
            placeAnchor((InterfaceFigure) getFigure());
        super.onLocationChanged(evt);
    }

    /**
     * Places the attachment of the interface figure relative to its target model.
     *
     * @param attachment the interface figure
     */
    protected void placeAnchor(InterfaceFigure attachment) {
        InterfaceEditModel interfaceEditModel = (InterfaceEditModel) getModel();

        GraphicalEditModel targetEditModel = interfaceEditModel.getTargetModel();
        if (targetEditModel != null) {
            Point interfaceCenter = interfaceEditModel.getBounds()
                    .getCenter();

            Rectangle targetBounds = targetEditModel.getBounds();
            Point targetCenter = targetBounds.getCenter();

            // An interface centre above the target centre puts the attachment at the bottom,
            // otherwise (equal heights included) at the top. For example, interface centre y 50
            // against target centre y 120 gives BOTTOM. Figure and model are set together so they
            // stay in step.
            if (interfaceCenter.y < targetCenter.y) {
                attachment.setAttachmentPosition(PositionConstants.BOTTOM);
                interfaceEditModel.setAttachmentPosition(PositionConstants.BOTTOM);
            } else {
                attachment.setAttachmentPosition(PositionConstants.TOP);
                interfaceEditModel.setAttachmentPosition(PositionConstants.TOP);
            }

            // Only SIDE_ATTACHED kinds also record which side of the target the interface centre
            // falls on.
            if (interfaceEditModel.getKind() == InterfaceKind.SIDE_ATTACHED) {
                int side = RectangleHelper.getSide(targetBounds, interfaceCenter);
                attachment.setAttachmentSide(side);
                interfaceEditModel.setAttachmentSide(side);
            }

        } else {
            // Without a target, a DETACHED interface keeps its current attachment, and any other
            // kind falls back to BOTTOM.
            if (interfaceEditModel.getKind() == InterfaceKind.DETACHED)
                return;
            attachment.setAttachmentPosition(PositionConstants.BOTTOM);
            interfaceEditModel.setAttachmentPosition(PositionConstants.BOTTOM);
        }
    }

    @Override
    public Point[] findAutoAnchors(Rectangle wireEnd, WireEditModel wire,
            int autoConstant) {
        // Index 0 is this interface's end, relative to the container bounds, and index 1 is the
        // far end, relative to wireEnd.
        Point[] anchors = super.findAutoAnchors(wireEnd, wire, autoConstant);
        Rectangle containerBounds = getContainerBounds();
        switch (((InterfaceEditModel) getModel()).getKind().getValue()) {
        case 0:
            return anchors;
        case 2:
        case 3:

            // Kind values 2 and 3 pin this end to the middle of the left edge for
            // InterfaceProviderEditModel wires and of the right edge otherwise. For example, 40 by
            // 20 container bounds give (0, 10) or (40, 10).
            if (wire instanceof InterfaceProviderEditModel) {
                anchors[0].x = 0;
                anchors[0].y = containerBounds.height / 2;
            } else {
                anchors[0].x = containerBounds.width;
                anchors[0].y = containerBounds.height / 2;
            }

            return anchors;

        default:
            // Translate model bounds to absolute bounds
            anchors[0].x += containerBounds.x;
            anchors[0].y += containerBounds.y;
            anchors[1].x += wireEnd.x;
            anchors[1].y += wireEnd.y;

            // Other values clip this end to a circle centred on the container, with radius half
            // its width, along the line to the far end. For bounds (100, 100, 40, 40), a relative
            // anchor (20, 0) becomes (120, 100), with centre (120, 120) and radius 20.
            Point source = containerBounds.getCenter();
            int radius = containerBounds.width / 2;

            Point target = anchors[1];
            Point crossPoint = GeometryHelper.getCrossPoint(source, radius, target,
                    anchors[0]);

            // With no crossing point, the translated anchor is kept and only converted back.
            if (crossPoint != null) {
                anchors[0] = crossPoint;
            }

            // Convert back to model's relative bounds
            anchors[0].x -= containerBounds.x;
            anchors[0].y -= containerBounds.y;
            anchors[1].x -= wireEnd.x;
            anchors[1].y -= wireEnd.y;

            return anchors;
        }

    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        super.buildContextMenu(menu);
        // Inherited classifier entries come first, then the state provider's.
        StateActionProvider actionHandler = getNodeActions().getStateActionProvider();
        actionHandler.setEditPart(this);
        actionHandler.contributeMenu(menu);
    }

    @Override
    public void runAction(Object actionId) {
        StateActionProvider actionHandler = getNodeActions().getStateActionProvider();
        actionHandler.setEditPart(this);
        actionHandler.setInput(actionId);
        actionHandler.updateState();
    }

    @Override
    public void onOpen() {
        StateActionProvider actionHandler = getNodeActions().getStateActionProvider();
        actionHandler.setEditPart(this);
        actionHandler.createCommand();
        actionHandler.updateState();
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
     */
    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        // Layout policies follow any kind change before the figure update, which is skipped while
        // figure updates are suspended.
        updateLayoutPolicies();
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        if (!model.isFigureUpdateSuspended())
            UMLPreferences.getFigureFactory().updateFigure(getFigure(), model);
    }
}
