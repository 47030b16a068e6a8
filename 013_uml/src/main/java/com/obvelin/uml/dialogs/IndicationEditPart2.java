/*
 * Edit part for indication links whose figure is created by the factory, with the selection
 * feedback role cleared. Menu, action and open requests go to the wire editor action provider from
 * getConnectionActions.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class IndicationEditPart2 extends AbstractGraphicalPart {

    @Override
    protected IFigure createFigure() {
        if (getWireModel() != null) {
            IndicationEditModel model = (IndicationEditModel) getModel();
            return UMLPreferences.getFigureFactory().createFigure(model);
        }
        return null;
    }

    public static PolylineConnection createConnectionFigure(
            CreateConnectionRequest req, ModelEditPart rootPart) {
        PolylineConnection conn = new DashedPolylineConnection();
        conn.setLineStyle(Graphics.LINE_DASH);
        // Dashed feedback line for a create request that uses the root part's indication router,
        // not its default router; no end decoration is set.
        conn.setConnectionRouter(rootPart.getRouterFactory().getIndicationRouter());
        return conn;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
     */
    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        // Installed after the inherited policies with a null policy, so no policy serves the
        // selection feedback key for this part.
        installEditPolicy("Selection Feedback", null);
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        WireEditorActionProvider actionHandler = getConnectionActions().getWireEditorActionProvider();
        actionHandler.setEditPart(this);
        actionHandler.contributeMenu(menu);
    }

    public void runAction(Object actionId) {
        WireEditorActionProvider actionHandler = getConnectionActions().getWireEditorActionProvider();
        // The provider is fetched on each call, so it is bound to this part before it receives the
        // action id; updateState runs last.
        actionHandler.setEditPart(this);
        actionHandler.setInput(actionId);
        actionHandler.updateState();
    }

    @Override
    public void handleOpen() {
        WireEditorActionProvider actionHandler = getConnectionActions().getWireEditorActionProvider();
        actionHandler.setEditPart(this);
        // Opening creates the command through the provider after it is bound to this part, then
        // updateState runs.
        actionHandler.createCommand();
        actionHandler.updateState();
    }

}
