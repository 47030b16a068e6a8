/*
 * Edit part for primitive types under ClassifierEditPart3. The factory builds and updates a
 * ClassBoxFigure. Menu, action and open requests go to the model menu provider from
 * getNodeActions, after the inherited menu.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelPrimitiveType;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class PrimitiveTypeEditPart extends ClassifierEditPart3 implements
        IModelPrimitiveType {

    protected IFigure createFigure() {
        if (getModel() == null)
            return null;
        PrimitiveTypeEditModel model = (PrimitiveTypeEditModel) getModel();
        return UMLPreferences.getFigureFactory().createFigure(model);
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        // Inherited classifier entries are contributed first, so the model menu provider's entries
        // follow them.
        super.buildContextMenu(menu);
        ModelMenuProvider actionHandler = getNodeActions().getModelMenuProvider();
        actionHandler.setEditPart(this);
        actionHandler.contributeMenu(menu);
    }

    @Override
    public void runAction(Object actionId) {
        ModelMenuProvider actionHandler = getNodeActions().getModelMenuProvider();
        actionHandler.setEditPart(this);
        // The provider is bound to this part before the action id is set; updateState runs last.
        actionHandler.setInput(actionId);
        actionHandler.updateState();
    }

    @Override
    public void onOpen() {
        ModelMenuProvider actionHandler = getNodeActions().getModelMenuProvider();
        actionHandler.setEditPart(this);
        // Opening creates the command through the provider, then updates its state.
        actionHandler.createCommand();
        actionHandler.updateState();
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
     */
    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        PrimitiveTypeEditModel model = (PrimitiveTypeEditModel) getModel();
        // Skipped while figure updates are suspended; the cast requires a ClassBoxFigure from the
        // factory.
        if (!model.isFigureUpdateSuspended())
            UMLPreferences.getFigureFactory().updateFigure(
                    (ClassBoxFigure) getFigure(), model);
    }
}
