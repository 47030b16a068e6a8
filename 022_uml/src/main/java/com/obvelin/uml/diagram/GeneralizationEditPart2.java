package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

/**
 * Generalization connection. Its figure and styling come from the configured style renderer.
 */
public class GeneralizationEditPart2 extends WireConnection {
    /* (non-Javadoc)
     * @see com.obvelin.uml.diagram.WireConnection#createFigure()
     */
    @Override
    public IFigure createFigure() {
        // No figure is created while the wire model is absent.
        if (getWireModel() == null)
            return null;
        return UMLPreferences.getStyleRenderer().createGeneralizationFigure(
                (GeneralizationEditModel) getModel());
    }

    /**
     * Creates the connection figure.
     * 
     * @param request the request
     * @param parentPart The parent EditPart
     * 
     * @return the polyline connection
     */
    public static PolylineConnection createConnectionFigure(
            CreateConnectionRequest request, AbstractModelEditPart parentPart) {
        // Standalone figure: a dashed line, a white arrow at the target, and the router of the
        // parent part's edit-model adapter.
        PolylineConnection connection = new DashedPolylineConnection();
        connection.setTargetDecoration(ArrowDecorationFactory
                .createWhiteArrow());
        connection
                .setConnectionRouter(parentPart
                        .toEditModelAdapter().getDefaultRouter());
        return connection;
    }

    /**
     * Method createEditPolicies.
     */
    @Override
    public void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy("ConnectionEditPolicy",
                new WireDeletePolicy());
    }

    /**
     * Method buildContextMenu.
     * 
     * @param menu IMenuManager
     */
    @Override
    public void buildContextMenu(IMenuManager menu) {
        // The transient policy is obtained from the schema controller and must be bound to this
        // part before it builds the menu.
        TransientPolicy controller = getSchemaController().getTransientPolicy();
        controller.setEditPart(this);
        controller.buildMenu(menu);
    }

    /**
     * Method setNewModel.
     * 
     * @param model Object
     */
    public void setNewModel(Object model) {
        // Binds the policy to this part, sets the new target, then resets it so no state carries
        // over to the next use.
        TransientPolicy controller = getSchemaController().getTransientPolicy();
        controller.setEditPart(this);
        controller.setTarget(model);
        controller.reset();
    }

    /**
     * Method onOpen.
     */
    @Override
    public void onOpen() {
        TransientPolicy controller = getSchemaController().getTransientPolicy();
        controller.setEditPart(this);
        controller.performDefault();
        controller.reset();
    }

    /**
     * Method getTargetConnectionAnchor.
     * 
     * @param connection ConnectionEditPart
     * 
     * @return ConnectionAnchor
     */
    @Override
    public ConnectionAnchor getTargetConnectionAnchor(
            ConnectionEditPart connection) {
        // A new anchor is made on every call and refreshed before it is returned.
        TargetAnchor targetConnectionanchor = new TargetAnchor(getFigure());
        targetConnectionanchor.refresh();
        return targetConnectionanchor;
    }

    /* (non-Javadoc)
     * @see com.obvelin.uml.diagram.WireConnection#refreshVisuals()
     */
    @Override
    public void refreshVisuals() {
        GeneralizationEditModel model = (GeneralizationEditModel) getModel();
        // Style is applied before the base refresh, which then works with the styled figure.
        UMLPreferences.getStyleRenderer().refreshGeneralizationFigure(figure, model);
        super.refreshVisuals();
    }
}
