package com.obvelin.uml.dialogs;

/**
 * A concrete realization of the UML profile. Also provides a custom
 * UmlModelFactory
 */
public class UmlProfileL extends UmlProfile {
	public UmlProfileL() {
		diagramFactory = new DiagramFactoryL(this);

	}

	/**
	 * Called from the base constructor, before this class's constructor body runs.
	 */
	protected UmlModelFactory createModelFactory() {
		return new ModelFactoryL(this);
	}

	public String getProfileId() {
		return "l"; //$NON-NLS-1$
	}
}
