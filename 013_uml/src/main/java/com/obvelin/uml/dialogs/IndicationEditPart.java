/*
 * Edit part for an indication connection. Its figure is built and restyled by the style renderer
 * that UMLPreferences returns. Context menu, property change and open handling all go through the
 * schema controller's selectable item, after that item is pointed at this part. A static helper
 * builds the dashed figure shown while a connection is still being drawn.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.SelectableItem;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

/**
 * The edit part for an indication connection.
 */
public class IndicationEditPart extends AbstractGraphicalPart {

    @Override
    protected IFigure createFigure() {
        // Without a wire model, no figure is created and null is returned.
        if (getWireModel() == null) {
            return null;
        }
        return UMLPreferences.getStyleRenderer().createIndicationFigure((IndicationEditModel) getModel());
    }

    /**
     * Creates and returns the dashed figure that is seen while the connection
     * is being created.
     * 
     * @param request
     *            The creation request.
     * @param graphicalPart
     *            The graphical edit part the connection starts from.
     * @return The generated temporary figure.
     */
    public static PolylineConnection createConnectionFigure(
            CreateConnectionRequest request, ModelEditPart graphicalPart) {
        PolylineConnection figure = new DashedPolylineConnection();

        figure.setLineStyle(Graphics.LINE_DASH);
        // The router comes from the starting part's router registry, so the preview is routed the
        // same way as that part's links.
        figure.setConnectionRouter(graphicalPart
                .getRouterFactory().getLinkRouter());
        return figure;
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        // Installing null under the selection feedback role removes whatever policy the superclass
        // put there.
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        SelectableItem provider = getSchemaController()
                .getSelectableItem();
        // The selectable item is fetched from the controller on every call and is aimed at this
        // part before it is used, here and in the two methods below.
        provider.setEditPart(this);
        provider.buildMenu(menu);
    }

    public void onPropertyChanged(Object evt) {
        SelectableItem provider = getSchemaController()
                .getSelectableItem();
        provider.setEditPart(this);
        // The event object is handed over as the item's target before the reset.
        provider.setTarget(evt);
        provider.reset();
    }

    @Override
    public void handleOpen() {
        SelectableItem provider = getSchemaController()
                .getSelectableItem();
        provider.setEditPart(this);
        provider.performDefault();
        provider.reset();
    }

    @Override
    protected void refreshVisuals() {
        // The base refresh runs first, then the renderer restyles the existing figure from the
        // current model.
        super.refreshVisuals();

        IndicationEditModel model = (IndicationEditModel) getModel();
        UMLPreferences.getStyleRenderer().refreshIndicationFigure(getFigure(), model);
    }
}
