package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPolicy;

/**
 * Default Label edit part for create its associated figure and edit policies
 */
public class DefaultLabelEditPart extends AbstractLabelEditPart {

    /**
     * Constructor
     */
    public DefaultLabelEditPart() {
        super();
    }

    /**
     * Add EditPolicy responsible for handling all direct editing requests (typically, this shows the cell editor)
     */
    protected void createEditPolicies() {
        // Installed before super, so a direct-edit policy from a superclass would replace it.
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy());
        super.createEditPolicies();
    }

    /**
     * Keeps the edit action in the context menu.
     */
    protected boolean showsEditAction() {
        return true;
    }

}
