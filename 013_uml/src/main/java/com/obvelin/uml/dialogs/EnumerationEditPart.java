/*
 * Edit part for enumerations on top of ClassifierEditPart3. The figure factory builds and updates
 * the figure. Menu, action and open requests go to the class action provider from getNodeActions.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelEnumeration;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class EnumerationEditPart extends ClassifierEditPart3 implements
        IModelEnumeration {

    protected IFigure createFigure() {
        if (getModel() == null)
            return null;
        EnumerationEditModel model = (EnumerationEditModel) getModel();
        return UMLPreferences.getFigureFactory().createFigure(model);
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        // Inherited classifier entries are contributed first, so the class provider's entries
        // follow them.
        super.buildContextMenu(menu);
        ClassActionProvider actionHandler = getNodeActions().getClassActionProvider();
        actionHandler.setEditPart(this);
        actionHandler.contributeMenu(menu);
    }

    @Override
    public void runAction(Object actionId) {
        // The provider is fetched on every call, so it is bound to this part before the action id
        // is set; updateState runs last.
        ClassActionProvider actionHandler = getNodeActions().getClassActionProvider();
        actionHandler.setEditPart(this);
        actionHandler.setInput(actionId);
        actionHandler.updateState();
    }

    @Override
    public void onOpen() {
        ClassActionProvider actionHandler = getNodeActions().getClassActionProvider();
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
        EnumerationEditModel model = (EnumerationEditModel) getModel();
        // Runs after the inherited refresh and is skipped while figure updates are suspended; the
        // factory's figure must be an EnumerationFigure or the cast fails.
        if (!model.isFigureUpdateSuspended())
            UMLPreferences.getFigureFactory().updateFigure((EnumerationFigure) getFigure(),
                    model);
    }
}
