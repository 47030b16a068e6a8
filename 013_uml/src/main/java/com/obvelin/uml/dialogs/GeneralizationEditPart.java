/*
 * Edit part for generalization links: the factory builds and refreshes the figure, and a
 * WireDeletePolicy takes the connection role. The target end gets a freshly built TargetAnchor.
 * Menu, action and open requests go through the handler returned by getSelectionFeedbackPolicy.
 * createConnectionFigure supplies the line shown while a generalization is being drawn.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramMarker;
import com.obvelin.uml.diagram.ArrowDecorationFactory;
import com.obvelin.uml.diagram.TargetAnchor;
import com.obvelin.uml.diagram.WireDeletePolicy;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class GeneralizationEditPart extends AbstractGraphicalPart {

    @Override
    protected IFigure createFigure() {
        if (getWireModel() != null) {
            GeneralizationEditModel model = (GeneralizationEditModel) getModel();
            return UMLPreferences.getFigureFactory().createGeneralizationFigure(model);
        }
        return null;
    }

    /**
     * Static feedback line for a create request, with a white arrow at the target and the root
     * part's default router. No dash style is set, unlike the dependency line, and the request is
     * never read.
     */
    public static PolylineConnection createConnectionFigure(
            CreateConnectionRequest req, ModelEditPart rootPart) {
        // make a connection for the create connection request
        PolylineConnection conn = new DashedPolylineConnection();

        conn.setTargetDecoration(ArrowDecorationFactory.createWhiteArrow());
        conn.setConnectionRouter(rootPart.getRouterFactory().getDefaultRouter());

        return conn;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
     */
    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        // Installed after the inherited policies, so this policy holds the connection role.
        installEditPolicy(EditPolicy.CONNECTION_ROLE,
                new WireDeletePolicy());
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        DiagramMarker actionHandler = getSchemaController().getSelectionFeedbackPolicy();
        actionHandler.setEditPart(this);
        actionHandler.buildMenu(menu);
    }

    public void runAction(Object actionId) {
        // The handler comes from the schema controller, so it is bound to this part before the
        // target is set, then reset.
        DiagramMarker actionHandler = getSchemaController().getSelectionFeedbackPolicy();
        actionHandler.setEditPart(this);
        actionHandler.setTarget(actionId);
        actionHandler.reset();
    }

    @Override
    public void handleOpen() {
        DiagramMarker actionHandler = getSchemaController().getSelectionFeedbackPolicy();
        actionHandler.setEditPart(this);
        actionHandler.performDefault();
        actionHandler.reset();
    }

    @Override
    public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart conn) {
        // A new anchor on this part's figure is built and refreshed on each call, so each
        // connecting part receives its own instance.
        TargetAnchor delegatable = new TargetAnchor(
                getFigure());
        delegatable.refresh();
        return delegatable;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
     */
    @Override
    protected void refreshVisuals() {
        // Reads the figure field rather than calling getFigure, so it relies on the figure already
        // existing. The factory refresh precedes the inherited refresh.
        UMLPreferences.getFigureFactory().refreshGeneralizationFigure(figure,
                (GeneralizationEditModel) getModel());
        super.refreshVisuals();
    }
}
