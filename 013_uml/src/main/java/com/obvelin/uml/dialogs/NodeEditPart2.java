/*
 * Node edit part that makes an AnchorFactory bound to itself its anchor provider. It adds a
 * resize-handle selection policy and GraphicalNodeEditPolicy2 for connection requests.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ResizeHandlePolicy;

import org.eclipse.gef.EditPolicy;

public abstract class NodeEditPart2 extends LabelEditPart {

    public NodeEditPart2() {
        setAnchorProvider(new AnchorFactory(this));
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy("Selection Feedback", new ResizeHandlePolicy());
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
                new GraphicalNodeEditPolicy2());
    }
}
