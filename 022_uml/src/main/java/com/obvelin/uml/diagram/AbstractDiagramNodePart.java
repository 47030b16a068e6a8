/*
 * Base class for diagram node parts. Each part supplies its own anchor provider and adds
 * resize-handle feedback and connection-creation edit policies.
 */
package com.obvelin.uml.diagram;

public abstract class AbstractDiagramNodePart extends LabelEditPart2 {

	public AbstractDiagramNodePart() {
		// The anchor provider is built around this part, so connection anchors are computed from
		// this node.
		setAnchorProvider(new AnchorEditPart(this));
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("Selection Feedback", new ResizeHandlePolicy());
		installEditPolicy("GraphicalNodeEditPolicy", new NodeConnectionEditPolicy());
	}
}
