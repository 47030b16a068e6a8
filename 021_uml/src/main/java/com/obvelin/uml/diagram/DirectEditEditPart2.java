/*
 * Keeps the inherited edit policies and adds TransitionLabelDirectEditPolicy for direct editing.
 */
package com.obvelin.uml.diagram;

public class DirectEditEditPart2 extends RefreshTreeItem {

	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("DirectEditPolicy", new TransitionLabelDirectEditPolicy());
	}

}
