/*
 * Adds a direct-edit policy, wrapping a shared graphical policy instance, after the inherited
 * policies are installed.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;

public class LabelEditPart extends RefreshableAction {

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicyImpl(
				SharedGraphicalEditPolicy.INSTANCE5));
	}

}
