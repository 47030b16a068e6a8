package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPolicy;

/**
 * Plain EditPart with direct text editing.
 */
public class PlainEditPart extends WireRouteEditPart {

    /**
     * Constructor
     */
    public PlainEditPart() {
        super();
    }

    /**
     * Object that supports direct edit of the label
     * 
     * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
     */
    protected void createEditPolicies() {
        // Installed before super, so a DIRECT_EDIT_ROLE policy from a superclass would replace it.
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new TextDirectEditPolicy2());
        super.createEditPolicies();
    }
}
