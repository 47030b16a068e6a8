package com.obvelin.uml.dialogs;

/**
 * A concrete realization of the UML profile.
 */
public class UmlProfileE extends UmlProfile {
	/**
	 * Runs after the base constructor has built the default model factory. Only the diagram
	 * factory differs.
	 */
	public UmlProfileE() {
		diagramFactory = new DiagramFactoryE(this);
	}

	public String getProfileId() {
		return "e"; //$NON-NLS-1$
	}
}
