package com.obvelin.uml.dialogs;

/**
 * A concrete realization of the UML profile.
 */
public class UmlProfileG extends UmlProfile {
	/**
	 * Runs after the base constructor has built the default model factory. Only the diagram
	 * factory differs.
	 */
	public UmlProfileG() {
		diagramFactory = new DiagramFactoryG(this);
	}

	public String getProfileId() {
		return "g"; //$NON-NLS-1$
	}
}
