/*
 * Edit part for a link to a resource. UMLPreferences builds and refreshes its figure from the
 * ResourceLinkEditModel. Opening the part follows the link, and applying an edit refreshes the
 * model's label. The context menu gains an open entry built with the model's URL and display name.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.DiagramLabel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class ResourceLinkEditPart extends NodeEditPart2 {

    /**
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
     */
    protected IFigure createFigure() {
        ResourceLinkEditModel model = (ResourceLinkEditModel) getModel();
        return UMLPreferences.getDefault().createResourceLinkFigure(model);
    }

    /**
     * Add EditPolicy responsible for handling all direct editing requests (typically, this shows the cell editor)
     */
    protected void createEditPolicies() {
        // Installed before the superclass's policies, so a superclass policy for the same role
        // replaces this one.
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy());
        super.createEditPolicies();
    }

    public void onOpen() {
        ((ResourceLinkEditModel) getModel()).follow();
    }

    public void applyEdit() {
        ((ResourceLinkEditModel) getModel()).refreshLabel();
    }

    public void buildContextMenu(IMenuManager menu) {
        super.buildContextMenu(menu);
        ResourceLinkEditModel model = (ResourceLinkEditModel) getModel();
        OpenResourceAction action = new OpenResourceAction(this, Messages.getString(295), null,
                model.getUrl(), model.getDisplayName());
        // The open entry goes before "group.open", which must already be in the menu the
        // superclass built.
        menu.insertBefore("group.open", action);
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
     */
    protected void refreshVisuals() {
        // The superclass refresh runs first, and the figure must be a DiagramLabel for the
        // link-specific refresh.
        super.refreshVisuals();
        ResourceLinkEditModel model = (ResourceLinkEditModel) getModel();
        UMLPreferences.getDefault().refreshResourceLinkFigure((DiagramLabel) getFigure(), model);
    }
}
