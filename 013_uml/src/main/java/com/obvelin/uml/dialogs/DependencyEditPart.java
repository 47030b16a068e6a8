/*
 * Edit part for dependency links whose figure comes from the preference figure factory. Menu,
 * action and open requests all go through the model element listener from getSchemaController.
 * createConnectionFigure builds the dashed, open-arrow line shown while a new dependency is being
 * drawn.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ModelElementListener;
import com.obvelin.uml.diagram.ArrowDecorationFactory;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class DependencyEditPart extends AbstractGraphicalPart {

    @Override
    protected IFigure createFigure() {
        if (getWireModel() != null) {
            return UMLPreferences.getFigureFactory().createDependencyFigure((DependencyEditModel) getModel());
        }
        return null;
    }

    /**
     * Static, so it works before any dependency part exists; the request is never read, only the
     * root part's default router.
     */
    public static PolylineConnection createConnectionFigure(
            CreateConnectionRequest req, ModelEditPart rootPart) {
        PolylineConnection conn = new DashedPolylineConnection();
        conn.setLineStyle(Graphics.LINE_DASH);
        conn.setConnectionRouter(rootPart.getRouterFactory().getDefaultRouter());
        conn.setTargetDecoration(ArrowDecorationFactory.createOpenArrow());
        return conn;
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        ModelElementListener actionHandler = getSchemaController().getModelElementListener();
        actionHandler.setEditPart(this);
        actionHandler.buildMenu(menu);
    }

    /**
     * The listener comes from the controller, not from this part, so it is bound to this part on
     * each call before the target is set, and reset runs last.
     */
    public void runAction(Object actionId) {
        ModelElementListener actionHandler = getSchemaController().getModelElementListener();
        actionHandler.setEditPart(this);
        actionHandler.setTarget(actionId);
        actionHandler.reset();
    }

    @Override
    public void handleOpen() {
        ModelElementListener actionHandler = getSchemaController().getModelElementListener();
        actionHandler.setEditPart(this);
        actionHandler.performDefault();
        actionHandler.reset();
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
     */
    @Override
    protected void refreshVisuals() {
        DependencyEditModel model = (DependencyEditModel) getModel();
        // The factory refresh is skipped while the model reports itself selectable; the inherited
        // refresh always runs afterwards.
        if (!model.isSelectable())
            UMLPreferences.getFigureFactory().refreshDependencyFigure(getFigure(), model);
        super.refreshVisuals();
    }

}
