package com.obvelin.uml.dialogs;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.requests.AlignmentRequest;

/**
 * Resizable edit policy that also updates the connection line width of the
 * host when its selection is shown or hidden.
 */
public class FeedbackResizableEditPolicy extends ResizableEditPolicy {
    
    /**
     * A single helper per policy, so set and reset act on the same object.
     */
    protected ConnectionLineWidth feedback = new ConnectionLineWidth();
    
    /**
     * For a part without a parent, returns null instead of asking the superclass for an alignment
     * command.
     */
    protected Command getAlignCommand(AlignmentRequest request) {
		if (getHost().getParent() == null)
			return null;
		return super.getAlignCommand(request);
	}

    /**
     * Shows the handles first and then sets the host's connection line width. hideSelection
     * reverses both in the same order.
     */
    protected void showSelection() {
        super.showSelection();
        // Let the feedback helper set the line width for this part
        feedback.setConnectionLineWidth((GraphicalEditPart)getHost());
    }

    /**
     * @see NonResizableEditPolicy#hideSelection
     */
    
    protected void hideSelection() {
        // The host is cast to GraphicalEditPart here and in showSelection, so the policy works
        // only on such hosts.
        super.hideSelection();
        feedback.resetConnectionLineWidth((GraphicalEditPart)getHost());
    }
}
