/*
 * Edit part for methods shown as labels: the factory builds and updates the label figure, and a
 * direct-edit policy lets the text be edited in place when the model allows it. Menu, action and
 * open requests go to the extended action provider from getNodeActions.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelMethod;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TextCellEditor;

public class MethodEditPart extends BaseNodeEditPart implements IModelMethod {

    protected IFigure createFigure() {
        if (getModel() == null)
            return null;
        MethodEditModel model = (MethodEditModel) getModel();
        return UMLPreferences.getFigureFactory().createLabelFigure(model);
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
     */
    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
                new SchemaDirectEditPolicy());
    }

    @Override
    protected void onDirectEdit() {
        MethodEditModel model = (MethodEditModel) getModel();
        // In-place editing opens only for a model that is writable, direct-editable and not
        // external; otherwise the request does nothing.
        if (!model.isReadOnly() && model.isDirectEditable() && !model.isExternal()) {
            // The factory's figure must be a Label, since the editor is placed on it and starts
            // from the model's edit text.
            Label label = (Label) getFigure();
            new LabelDirectEditManager(this, TextCellEditor.class,
                    new LabelCellEditorLocator(label), label, model.getEditText())
                    .show();
        }
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        // Only the extended provider's entries are contributed; the inherited menu is not built.
        ExtendedActionProvider actionHandler = getNodeActions().getExtendedActionProvider();
        actionHandler.setEditPart(this);
        actionHandler.contributeMenu(menu);
    }

    @Override
    public void runAction(Object actionId) {
        ExtendedActionProvider actionHandler = getNodeActions().getExtendedActionProvider();
        actionHandler.setEditPart(this);
        // The action id is set only after the provider is bound to this part; updateState runs
        // last.
        actionHandler.setInput(actionId);
        actionHandler.updateState();
    }

    @Override
    public void onOpen() {
        // The provider is bound to this part before createCommand, then updateState runs.
        ExtendedActionProvider actionHandler = getNodeActions().getExtendedActionProvider();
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
        MethodEditModel model = (MethodEditModel) getModel();
        // Skipped while the model has figure updates suspended.
        if (!model.isFigureUpdateSuspended())
            UMLPreferences.getFigureFactory().updateFigure(getFigure(), model);
    }
}
