/*
 * Label edit part that always allows in-place text editing, installing its direct-edit policy
 * before the inherited ones.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;

public class DirectEditEditPart extends AbstractLabelEditPart {

	public void createEditPolicies() {
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy2());
		super.createEditPolicies();
	}
	
	@Override
	public boolean isTextEditable() {
		return true;
	}

}
