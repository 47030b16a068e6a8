package com.obvelin.uml.usecase;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Use case node inside a subject: the use case ellipse with its name label (4004). Destroying it also
 * destroys the relationships attached to it.
 */
public class UseCaseNodeEditPart extends UseCaseEditPart {

	public static final int VISUAL_ID = 2002;

	public UseCaseNodeEditPart(View view) {
		super(view);
	}

	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new UmlRelationshipEditPolicy());
	}
}
