package com.obvelin.uml.dialogs;

/**
 * A concrete realization of the UML profile. Also provides a custom
 * UmlModelFactory
 */
public class UmlProfileI extends UmlProfile {
	/**
	 * Uses the same diagram and model factory classes as profile H. Only the profile id differs.
	 */
	public UmlProfileI() {
		diagramFactory = new DiagramFactoryHI(this);
	}

	protected UmlModelFactory createModelFactory() {
		return new ModelFactoryHI(this);
	}

	public String getProfileId() {
		return "i"; //$NON-NLS-1$
	}
}
