/*
 * Wire route edit part whose direct editing uses TransitionDirectEditPolicy.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPolicy;

public class TextEditPart extends WireRouteEditPart {

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new TransitionDirectEditPolicy());
	}

}
