package com.obvelin.uml.dialogs;

/**
 * A concrete realization of the UML profile, also provides a customized model
 * factory
 */
public class UmlProfileH extends UmlProfile {
	/**
	 * Uses the same diagram and model factory classes as profile I. Only the profile id differs.
	 */
	public UmlProfileH() {
		diagramFactory = new DiagramFactoryHI(this);
	}

	protected UmlModelFactory createModelFactory() {
		return new ModelFactoryHI(this);
	}

	public String getProfileId() {
		return "h"; //$NON-NLS-1$
	}
}
