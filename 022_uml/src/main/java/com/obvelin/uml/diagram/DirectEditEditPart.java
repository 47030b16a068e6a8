/*
 * Label edit part that installs a direct-edit policy before the inherited policies and offers the
 * remove action.
 */
package com.obvelin.uml.diagram;

public class DirectEditEditPart extends LabelEditPart2 {

	@Override
	public void createEditPolicies() {
		installEditPolicy("DirectEditPolicy", new LabelDirectEditPolicy());
		super.createEditPolicies();
	}

	@Override
	public boolean showsRemoveAction() {
		return true;
	}

}
