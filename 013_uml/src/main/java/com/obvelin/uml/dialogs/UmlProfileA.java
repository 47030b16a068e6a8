package com.obvelin.uml.dialogs;

/**
 * A concrete realization of the UML profile.
 */
public class UmlProfileA extends UmlProfile {
	/**
	 * Runs after the base constructor has built the default model factory. Only the diagram
	 * factory differs.
	 */
	public UmlProfileA() {
		diagramFactory = new DiagramFactoryA(this);
	}

	public String getProfileId() {
		return "a"; //$NON-NLS-1$
	}
}
