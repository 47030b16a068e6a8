package com.obvelin.uml.dialogs;

/**
 * A concrete realization of the UML profile.
 */
public class UmlProfileF extends UmlProfile {
	/**
	 * Runs after the base constructor has built the default model factory. Only the diagram
	 * factory differs.
	 */
	public UmlProfileF() {
		diagramFactory = new DiagramFactoryF(this);
	}

	public String getProfileId() {
		return "f"; //$NON-NLS-1$
	}
}
