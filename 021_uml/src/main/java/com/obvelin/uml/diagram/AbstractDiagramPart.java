/*
 * Abstract labelled node edit part whose anchors come from a provider built on the part itself,
 * with selection feedback and node-connection policies added.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;

public abstract class AbstractDiagramPart extends AbstractLabelEditPart {
	public AbstractDiagramPart() {
		setAnchorProvider(new NodeAnchorProvider(this));
	}

	@Override
	public void createEditPolicies() {
		// Runs first, so the two roles installed after it replace any policy the superclass put
		// under the same keys.
		super.createEditPolicies();
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionFeedbackPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new ConnectionEditPolicy5());
	}
}
