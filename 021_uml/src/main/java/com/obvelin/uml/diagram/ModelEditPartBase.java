/*
 * Abstract edit part base that uses a NodeAnchorProvider and, after the superclass policies,
 * installs connection, drag and selection-feedback policies under their roles.
 */
package com.obvelin.uml.diagram;

public abstract class ModelEditPartBase extends ModelObjectEditPart {
	public ModelEditPartBase() {
		setAnchorProvider(new NodeAnchorProvider(this));
	}
	
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("GraphicalNodeEditPolicy", new ConnectionEditPolicy5());
		installEditPolicy("PrimaryDrag Policy", new SelectionFeedbackPolicy());
		installEditPolicy("Selection Feedback", new ColorPreferenceAction());
	}	
}
