/*
 * Shows an interface model either as a classifier box or, for the other InterfaceKind values, as a
 * WireEndpoint figure tied to a classifier. The kind read from the model decides the bounds, the
 * installed edit policies, which way the endpoint faces and where wires anchor. updateEditPolicies
 * runs both when policies are created and on each refreshVisuals, so a kind change takes effect.
 * Context menus, requests and UI refresh go through the editor's shared ModelElementTrait, which
 * is pointed at this part before each use.
 */
package com.obvelin.uml.diagram;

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
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

public class InterfaceEditPart2 extends ClassifierEditPart2 implements
        IModelInterface {

    public InterfaceEditPart2() {
        super();
        addAnchorProvider(new WireAnchorProvider2(this));
        addAnchorProvider(new DefaultAnchorProvider());
    }

    public IFigure createFigure() {
        // Without a model no figure is built. Otherwise the figure factory from UMLPreferences
        // creates one for the interface model.
        if (getModel() == null) {
            return null;
        }
        return UMLPreferences.getFigureFactory().createFigure((InterfaceEditModel) getModel());
    }

    @Override
    public Command getCommand(Request request) {
        Command command = super.getCommand(request);
        // Only orphan requests on an attached interface get a new label from Messages. All other
        // commands come back from the superclass unchanged.
        if (request.getType() == "orphan"
                && ((InterfaceEditModel) getModel()).isAttached()) {
            command
                    .setLabel(Messages
                            .getString(1284));
        }
        return command;
    }

    public Rectangle getFigureBounds() {
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        // Classifier-kind interfaces use the normal box bounds. Other kinds require the figure to
        // be a WireEndpoint; its interface bounds are treated as model coordinates and converted
        // to absolute ones through the parent edit model.
        if (model.getKind() == InterfaceKind.CLASSIFIER) {
            return super.getFigureBounds();
        }
        Rectangle r = ((WireEndpoint) getFigure()).getInterfaceBounds();
        ModelTranslations.translateModelToAbsolute(model.getParentEditModel(), r);
        return r;
    }

    @Override
    public void createEditPolicies() {
        // The superclass installs its policies first, so the kind-specific removals and installs
        // below take precedence.
        super.createEditPolicies();
        this.updateEditPolicies();
    }

    public void updateEditPolicies() {
        InterfaceKind kind = ((InterfaceEditModel) getModel()).getKind();
        // Values 1 and 2 replace the layout and container roles with a fresh
        // LayoutCreationEditPolicy. Value 3 removes both roles. Any other value, such as 0, leaves
        // the current policies as they are.
        switch (kind.getValue()) {
        case 1:
        case 2: {
            removeEditPolicy(EditPolicy.LAYOUT_ROLE);
            removeEditPolicy(EditPolicy.CONTAINER_ROLE);
            installEditPolicy(EditPolicy.LAYOUT_ROLE,
                    new LayoutCreationEditPolicy());
            break;
        }
        case 3: {
            removeEditPolicy(EditPolicy.LAYOUT_ROLE);
            removeEditPolicy(EditPolicy.CONTAINER_ROLE);
            break;
        }
        }
    }

    @Override
    public void propertyChanged(PropertyChangeEvent event) {
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        // Endpoint-style interfaces recompute their facing before the superclass handles the
        // event, so direction and side are already current at that point.
        if (model.getKind() != InterfaceKind.CLASSIFIER) {
            this.updateAnchorSide((WireEndpoint) getFigure());
        }
        super.propertyChanged(event);
    }

    public void updateAnchorSide(WireEndpoint endpoint) {
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        GraphicalEditModel classifier = model.getClassifier();
        // With no classifier, every kind except UNATTACHED is forced to face SOUTH. An unattached
        // interface keeps its current direction.
        if (classifier == null) {
            if (model.getKind() != InterfaceKind.UNATTACHED) {
                endpoint.setDirection(PositionConstants.SOUTH);
                model.setDirection(PositionConstants.SOUTH);
            }
            return;
        }
        Point intrfCNT = model.getModelBounds().getCenter();
        Rectangle classifBnds = classifier.getModelBounds();
        Point supClaCNT = classifBnds.getCenter();
        // Draw2d y grows downward, so a smaller center y means the interface lies above the
        // classifier and faces SOUTH. For example, an interface center y of 40 against a
        // classifier center y of 100 gives SOUTH, while equal centers give NORTH. Figure and model
        // are set together so they agree.
        if (intrfCNT.y < supClaCNT.y) {
            endpoint.setDirection(PositionConstants.SOUTH);
            model.setDirection(PositionConstants.SOUTH);
        } else {
            endpoint.setDirection(PositionConstants.NORTH);
            model.setDirection(PositionConstants.NORTH);
        }
        if (model.getKind() == InterfaceKind.SIDE_ATTACHED) {
            // update the side facing the classifier
            int side = RectangleHelper.getSide(classifBnds, intrfCNT);
            endpoint.setSide(side);
            model.setSide(side);
        }
    }

    @Override
    public Point[] getAnchorPoints(Rectangle bounds,
            WireEditModel wire, int connectionStyle) {
        // The superclass points are adjusted in place. points[0] is measured relative to this
        // interface's bounds (rect) and points[1] relative to the given bounds.
        Point[] points = super.getAnchorPoints(bounds, wire,
                connectionStyle);
        Rectangle rect = getFigureBounds();
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        InterfaceKind kind = model.getKind();
        switch (kind.getValue()) {
        // Value 0 keeps the superclass points unchanged.
        case 0:
            break;
        case 2:
        case 3: {
            // Values 2 and 3 pin the interface end to the middle of its left edge for provider
            // wires and to the middle of its right edge for any other wire. With a 20 by 16 rect
            // that gives (0, 8) or (20, 8).
            if (wire instanceof InterfaceProviderEditModel) {
                points[0].x = 0;
                points[0].y = rect.height / 2;
            } else {
                points[0].x = rect.width;
                points[0].y = rect.height / 2;
            }
            break;
        }
        default: {
            // Other values shift both points to absolute coordinates, then replace the interface
            // end with the crossing that GeometryHelper.getCrossPoint finds from the interface
            // center and half its width. If no crossing is found, the old point is kept. Both
            // points are then shifted back.
            points[0].x += rect.x;
            points[0].y += rect.y;
            points[1].x += bounds.x;
            points[1].y += bounds.y;
            Point interfaceCenter = rect.getCenter();
            Point intersectPoint = GeometryHelper
                    .getCrossPoint(interfaceCenter, rect.width / 2,
                            points[1], points[0]);
            if (intersectPoint != null) {
                points[0] = intersectPoint;
            }
            points[0].x -= rect.x;
            points[0].y -= rect.y;
            points[1].x -= bounds.x;
            points[1].y -= bounds.y;
            break;
        }
        }

        return points;
    }

    /**
     * Constructs the context menu for the given object. This context menu typically manipulates the object that it represents.
     * 
     * @param mb
     *        the IMenuManager for the context menu
     */
    @Override
    public void buildContextMenu(IMenuManager mb) {
        super.buildContextMenu(mb);
        // The trait belongs to the editor and is shared, so it is bound to this part before it
        // adds menu items.
        ModelElementTrait trait = getDiagramEditor().getModelElementTrait();
        trait.setEditPart(this);
        trait.addContextMenuItems(mb);
    }

    /**
     * Forwards the given data to the model element trait of the editor.
     * 
     * @param data
     */
    @Override
    public void performRequest(Object data) {
        ModelElementTrait trait = getDiagramEditor().getModelElementTrait();
        // Bind, act, then release, in the same order refreshDiagramState uses.
        trait.setEditPart(this);
        trait.setSelection(data);
        trait.release();
    }

    /**
     * Refreshes UI State
     */
    @Override
    public void refreshDiagramState() {
        ModelElementTrait trait = getDiagramEditor().getModelElementTrait();
        trait.setEditPart(this);
        trait.refresh();
        trait.release();
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
     */
    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        // Policies are re-applied on every refresh so a kind change takes effect. Only the figure
        // update is skipped while the model suppresses refresh.
        updateEditPolicies();
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        if (!model.isRefreshSuppressed()) {
            UMLPreferences.getFigureFactory().updateFigure(getFigure(), model);
        }

    }
}
