/*
 * Base edit part for diagram nodes: the constructor attaches an AnchorEditPart built on this part,
 * and createEditPolicies adds node-connection, move-feedback and selection-feedback policies after
 * the inherited ones.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;

public abstract class AbstractDiagramEditPart2 extends BaseDiagramElementPart {

	public AbstractDiagramEditPart2() {
		setAnchorProvider(new AnchorEditPart(this));
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new NodeConnectionEditPolicy());
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
				new MoveFeedbackEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new DefaultColorEditor());
	}
}
