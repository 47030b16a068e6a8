package com.obvelin.uml.dialogs;

/**
 * A concrete realization of the UML profile.
 */
public class UmlProfileD extends UmlProfile {
	/**
	 * Runs after the base constructor has built the default model factory. Only the diagram
	 * factory differs.
	 */
	public UmlProfileD() {
		diagramFactory = new DiagramFactoryD(this);
	}

	public String getProfileId() {
		return "d";//$NON-NLS-1$
	}
}
