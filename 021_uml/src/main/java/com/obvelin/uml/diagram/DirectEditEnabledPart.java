/*
 * Installs a label direct-edit policy before the superclass installs its own policies.
 */
package com.obvelin.uml.diagram;

public class DirectEditEnabledPart extends RefreshTreeItem {

	public void createEditPolicies() {
		installEditPolicy("DirectEditPolicy", new LabelDirectEditPolicy(DiagramModelPolicy.INSTANCE)); //$NON-NLS-1$
		super.createEditPolicies();
	}

}
