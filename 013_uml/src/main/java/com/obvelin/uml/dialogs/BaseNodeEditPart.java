/*
 * Base for node edit parts: each instance gets an AnchorFactory as anchor provider, and drag and
 * selection-feedback policies are added on top of the inherited ones.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPolicy;

public abstract class BaseNodeEditPart extends AbstractModelEditPart {

    public BaseNodeEditPart() {
        super();
        setAnchorProvider(new AnchorFactory(this));
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
     */
    @Override
    protected void createEditPolicies() {
        // Inherited policies are installed first, and the three roles below are added after them.
        super.createEditPolicies();
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
                new GraphicalNodeEditPolicy2());

        // mouse drag handle.
        installEditPolicy("PrimaryDrag Policy",
                new SelectionFeedbackEditPolicy());

        // mouse handle when selecting a node / container
        installEditPolicy("Selection Feedback", new ColorResetEditPolicy());
    }

}
