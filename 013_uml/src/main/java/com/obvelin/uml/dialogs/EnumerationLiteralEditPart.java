/*
 * Edit part for enumeration literals as plain nodes under BaseNodeEditPart. The factory creates
 * and updates the figure. Menu, action and open requests go to the view action provider from
 * getNodeActions, and the menu holds only that provider's entries.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelEnumerationLiteral;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class EnumerationLiteralEditPart extends BaseNodeEditPart
        implements IModelEnumerationLiteral {

    protected IFigure createFigure() {
        if (getModel() == null)
            return null;
        EnumerationLiteralEditModel model = (EnumerationLiteralEditModel) getModel();
        return UMLPreferences.getFigureFactory().createFigure(model);
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        ViewActionProvider actionHandler = getNodeActions().getViewActionProvider();
        actionHandler.setEditPart(this);
        actionHandler.contributeMenu(menu);
    }

    @Override
    public void runAction(Object actionId) {
        ViewActionProvider actionHandler = getNodeActions().getViewActionProvider();
        actionHandler.setEditPart(this);
        // The action id is handed over only after the provider has been bound to this part, and
        // updateState follows.
        actionHandler.setInput(actionId);
        actionHandler.updateState();
    }

    @Override
    public void onOpen() {
        ViewActionProvider actionHandler = getNodeActions().getViewActionProvider();
        actionHandler.setEditPart(this);
        // Opening creates the command through the provider, then updateState refreshes it; both
        // rely on setEditPart having run first.
        actionHandler.createCommand();
        actionHandler.updateState();
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
     */
    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        EnumerationLiteralEditModel model = (EnumerationLiteralEditModel) getModel();
        // Inherited refresh comes first, and the factory update only runs while figure updates are
        // not suspended.
        if (!model.isFigureUpdateSuspended())
            UMLPreferences.getFigureFactory().updateFigure(getFigure(), model);
    }

}
