package com.obvelin.uml.dialogs;

/**
 * A concrete realization of the UML profile. Also provides a custom
 * UmlModelFactory
 */
public class UmlProfileK extends UmlProfile {
	public UmlProfileK() {
		diagramFactory = new DiagramFactoryK(this);
	}

	/**
	 * Called from the base constructor, before this class's constructor body runs.
	 */
	protected UmlModelFactory createModelFactory() {
		return new ModelFactoryK(this);
	}

	public String getProfileId() {
		return "k"; //$NON-NLS-1$
	}
}
