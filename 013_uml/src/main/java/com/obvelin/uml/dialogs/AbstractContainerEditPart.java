/*
 * Base edit part for model elements that hold child elements. It adds selection feedback,
 * orphaning, snapping XY layout and popup toolbar policies on top of the inherited ones. When a
 * "Model.children" property change arrives, it rebuilds its child edit parts from the
 * GraphicalEditModel's children list.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.PopupToolbar;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.gef.EditPolicy;

/**
 * Base edit part for model elements that contain child elements.
 * 
 */
public abstract class AbstractContainerEditPart extends AbstractModelEditPart {

    /**
     * Constructor
     */
    public AbstractContainerEditPart() {
        super();
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
     */
    protected void createEditPolicies() {
        // The inherited policies are installed first, so any role below that the superclass also
        // fills gets the policy set here.
        super.createEditPolicies();
        // Editing stuff
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionFeedbackPolicy());
        installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenPolicy());
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new SnapXYLayoutEditPolicy());
        // Popup bar
        installEditPolicy("PopupBarEditPolicy", new PopupToolbar());
    }

    /**
     * Refreshes children and visuals when the model's children change.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ("Model.children".equals(evt.getPropertyName())) {
            // refreshChildren reads the new list through getModelChildren before the figure is
            // refreshed.
            refreshChildren();
            refreshVisuals();
        } else {
            super.propertyChange(evt);
        }
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
     */
    protected List getModelChildren() {
        // The model must be a GraphicalEditModel, or this cast throws ClassCastException.
        return ((GraphicalEditModel) getModel()).getChildren();
    }
}
